package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class Common {

	/**
	 * Returns the external cache directory when external storage is mounted, else the internal
	 * cache directory, creating it if absent. The returned path has no trailing separator.
	 */
	public static String getBaseURL(Context context) {
		String root = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File folderForFile = new File(context.getExternalCacheDir(), "");
			root = folderForFile.getPath();
			Logger.errorLog("context.getExternalCacheDirs() : " + root);
		} else {
			root = context.getCacheDir().getAbsolutePath();
			Logger.errorLog("context.getCacheDir()" + context.getCacheDir());
		}
		File myDir = new File(root + "/");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		return myDir.getAbsolutePath();
	}
	
	
	/**
	 * Writes the bitmap as a PNG and returns that file, or null on any exception. imgName is
	 * appended to the directory path as is, with no separator added.
	 */
	public static File saveImage(String imgName, Bitmap b, Context context) {

		try {
				
			File root = new File(getBaseURL(context));
			if (!root.exists()) {
				root.mkdirs();
			}
			Logger.errorLog("In save img", root.getAbsolutePath() + imgName);
			File finalFile = new File(root.getAbsolutePath() + imgName);
			finalFile.createNewFile();

			FileOutputStream out = new FileOutputStream(root.getAbsolutePath() + imgName);
	
			try {
				// PNG is lossless, so Bitmap.compress ignores the quality value 90.
				b.compress(Bitmap.CompressFormat.PNG, 90, out);
			} finally {
				out.close();
			}
			return finalFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}



	/**
	 * Check if Network Connection is Available Or Not
	 *
	 * @param act
	 * @return boolean State of network
	 */
	public static boolean isNetworkAvailable(Context act) {
		// True only when the mobile or wifi network reports CONNECTED; other network types are not
		// checked.
		ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// devices without a mobile or wifi radio report no info for that type
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
	}
	

	/**
	 * For showing alerts and information popup pause
	 * 
	 * @param act
	 *            (Activity name from which you want to show alert)
	 * @param title
	 *            (Title of the alert)
	 * @param msg
	 *            (Message that you want to show in alert)
	 * @param needToClose
	 *            (you want activity to close after clicking the ok button of
	 *            alert)
	 * @param isCancelable
	 *            (set to true if you want alert to be remove on clicking out
	 *            side it)
	 */

	public static void showAlertDialog(final Activity act, String title,
			String msg, final boolean needToClose, boolean isCancelable) {

		AlertDialog alert = new AlertDialog.Builder(act).setPositiveButton(
				"OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (needToClose)
							act.finish();
					}
				}).create();
		// A null title or message leaves that part of the dialog unset.
		if (title != null)
			alert.setTitle(title);
		if (msg != null)
			alert.setMessage(msg);
		alert.show();
		alert.setCancelable(isCancelable);
	}

}
