/*
 * Builds the JSON text {"req":{"dataID":<dataID>}} and logs it. If a put fails, the error is
 * logged and the partly built object is returned.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import org.json.JSONObject;

public class JsonRequest {

	public static String dataRequest(String dataID) {
		JSONObject object = new JSONObject();
		try {
			JSONObject reqObj = new JSONObject();
			reqObj.put("dataID", dataID);
			object.put("req", reqObj);
		} catch (Exception e) {
			Logger.errorLog("Error in dataRequest() :" + e.toString());
		}
		Logger.errorLog("dataRequest() :  " + object.toString());
		return object.toString();
	}
}
