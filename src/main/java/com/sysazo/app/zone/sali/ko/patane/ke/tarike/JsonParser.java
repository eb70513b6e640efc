package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {
	// Status
	public static String status = "";
	public static String msg = "";

	/**
	 * Expects {"res":{"status":..,"msg":..,"database":[..]}}. Returns null if "res" or "database"
	 * is missing, the array is empty, or parsing fails. status and msg are updated only when both
	 * "status" and "msg" exist.
	 */
	public static ArrayList<DataPackage> readMain(String response) {
		ArrayList<DataPackage> arrDataPackages = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("res")) {
				JSONObject objRes = object.getJSONObject("res");
				if (objRes.has("status") && objRes.has("msg")) {
					status = objRes.getString("status");
					msg = objRes.getString("msg");
				}
				JSONArray jsonArray = objRes.getJSONArray("database");
				if (jsonArray != null && jsonArray.length() > 0) {
					arrDataPackages = new ArrayList<DataPackage>();
					for (int i = 0; i < jsonArray.length(); i++) {
						try {
							arrDataPackages.add(new DataPackage(jsonArray.getJSONObject(i)));
						} catch (Exception e) {
							// Null keeps list indexes aligned with the array positions.
							arrDataPackages.add(null);
							Logger.errorLog("Error in readMain() inside for :" + e.toString());
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.errorLog("Error in readMain() :" + e.toString());
		}

		return arrDataPackages;
	}
}
