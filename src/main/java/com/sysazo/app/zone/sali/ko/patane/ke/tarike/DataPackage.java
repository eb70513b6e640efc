/*
 * Holds one content record: an id, a serial number, a heading and description, an image path, and
 * an English heading and description. It can be built empty and filled through setters, built from
 * all values at once, or built from a JSON object. The JSON route reads each text key on its own,
 * so one key that cannot be read only empties that field. Being Serializable, a record can be put
 * whole into an Intent or Bundle.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import java.io.Serializable;

import org.json.JSONObject;

public class DataPackage implements Serializable {
	private String id;
	private String heading;
	private String description;
	/**
	 * Asset name without its extension; the viewer appends ".PNG" or ".jpg" and trims it before
	 * opening.
	 */
	private String imagepath;
	private String englishheading;
	private String englishdescription;
	/**
	 * Never set by the JSON constructor, so records parsed from JSON keep the int default 0.
	 */
	private int sr_no;

	/**
	 * Default constructor
	 * */
	public DataPackage() {
	}

	/**
	 * Parametrised constructor
	 */
	public DataPackage(int sr_no, String id, String heading, String description, String imgpath, String eng_heading,
			String eng_debscription) {
		this.sr_no = sr_no;
		this.id = id;
		this.heading = heading;
		this.description = description;
		this.imagepath = imgpath;
		this.englishheading = eng_heading;
		this.englishdescription = eng_debscription;
	}

	public DataPackage(JSONObject obj) {
		super();
		// Each key has its own try, so a missing key empties only that field; for example
		// {"id":"7"} gives id "7" and "" for the other five texts. Fields read from JSON are
		// therefore never null, which the viewer relies on when it calls toString() on them.
		try {
			setId(obj.getString("id"));
		} catch (Exception e) {
			this.setId("");
		}
		try {
			this.setHeading(obj.getString("heading"));
		} catch (Exception e) {
			this.setHeading("");

		}
		try {
			this.setDescription(obj.getString("description"));
		} catch (Exception e) {
			this.setDescription("");
		}
		try {
			this.setImagepath(obj.getString("imagepath"));
		} catch (Exception e) {
			this.setImagepath("");
		}
		try {
			this.setEnglishheading(obj.getString("englishheading"));
		} catch (Exception e) {
			this.setEnglishheading("");
		}
		try {
			this.setEnglishdescription(obj.getString("englishdescription"));
		} catch (Exception e) {
			this.setEnglishdescription("");
		}
	}

	public int getSr_no() {
		return sr_no;
	}

	public void setSr_no(int sr_no) {
		this.sr_no = sr_no;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getEnglishheading() {
		return englishheading;
	}

	public void setEnglishheading(String englishheading) {
		this.englishheading = englishheading;
	}

	public String getEnglishdescription() {
		return englishdescription;
	}

	public void setEnglishdescription(String englishdescription) {
		this.englishdescription = englishdescription;
	}	
}
