/*
 * Sends messages to the Android log, or to standard output for systemLog, and also appends each
 * message to a text file followed by a dashed line. Both switches are private and false as set
 * here, so every method returns without output. debugIntoFILE is public and still checks its own
 * flag when called directly.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger {

	public static final String FILE_URL = "/sdcard/HotAppZone.txt";
	private static String appName = "Hot App Zone";
	private static boolean debug = false;
	private static boolean debugInFile = false;

	public static void systemLog(String message) {
		if (debug) {
			System.out.println(message);
			debugIntoFILE(message);
		}
	}

	public static void errorLog(String message) {
		if (debug) {
			Log.e(appName, message);
			debugIntoFILE(message);
		}
	}

	public static void errorLog(String tag, String message) {
		if (debug) {
			Log.e(tag, message);
			debugIntoFILE(message);
		}
	}

	public static void iLog(String message) {
		if (debug) {
			Log.i(appName, message);
			debugIntoFILE(message);
		}
	}

	public static void iLog(String tag, String message) {
		if (debug) {
			Log.i(tag, message);
			debugIntoFILE(message);
		}
	}

	public static void debugIntoFILE(String msg) {
		if (debugInFile) {
			File file = new File(FILE_URL);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file, true);
				// The file is opened in append mode, so entries build up across calls and runs.
				fos.write((msg + "\n--------------------------------\n").getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
