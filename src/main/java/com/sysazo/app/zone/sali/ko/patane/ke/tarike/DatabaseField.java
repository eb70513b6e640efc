/*
 * Indexes 0 to 6 for a record's seven fields, in the same order as the parameters of DataPackage's
 * full constructor.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

public class DatabaseField {

	public static final int SR_NO = 0;
	public static final int ID = 1;
	public static final int HEADING = 2;
	public static final int DESCRIPTION = 3;
	public static final int IMAGEPATH = 4;
	public static final int ENGLISHHEADING = 5;
	public static final int ENGLISHDESCRIPTION = 6;
}
