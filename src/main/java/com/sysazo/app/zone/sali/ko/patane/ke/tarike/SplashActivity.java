/*
 * Splash screen that, on first run, downloads the record list from a server and stores it in the
 * local database, then lets the user choose a language and go on to MainActivity. onCreate starts
 * the StartApp SDK and the interstitial helper, then runs the main task only while SettingStore's
 * first-run flag is set and the network is up. The task builds its request URL from strings
 * produced by color_activity and a resource. onPostExecute parses the reply with JsonParser,
 * clears the flag and calls insertInToDatabase. The language dialog stores the chosen index, which
 * MainActivity's adapter reads to choose a heading.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.My_Ads;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SplashActivity extends Activity {

	Context mContext = this;
	private ArrayList<DataPackage> arrDataPackages = new ArrayList<DataPackage>();
	/**
	 * GOOGLE_API and GOOGLE_MAP_API are passed through color_activity.RGBColor in doInBackground,
	 * and the results fill GOOGLE_DRIVE_API and GOOGLE_CLOUD_API just before the URL is built.
	 */
	String GOOGLE_API = "ZeEOKe24jRowZVyLVsLxgL9JO4D8BTmD5Dx46n9Emk9Ip0/0yZ4mrMvX3HjAkzsrMDWi8fsrwldX9ynxHjqPKdBER04L62CLmo8vhdzKdCM=";
	String GOOGLE_MAP_API = "ppgXTH2XrdS1n3ncZThoiQ==";
	String GOOGLE_DRIVE_API = "";
	String GOOGLE_CLOUD_API = "";
	public static My_Ads my_Ads;
	SettingStore ss;
	Color_Activity color_activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this,
				"" + getResources().getString(R.string.startapp),
				true);
		setContentView(R.layout.splash);

		my_Ads = new My_Ads(mContext,
				mContext.getResources().getString(R.string.inter));
		my_Ads.Splash_Screen(mContext);

		ss = new SettingStore(getBaseContext());

		color_activity = Color_Activity.getDefault("Key",
				"Salt", new byte[16]);

		// Without a network only an alert is shown, and the flag stays true, so the next launch
		// tries the download again.
		if (ss.getPRE_isFirst()) {
			if (Common.isNetworkAvailable(SplashActivity.this)) {
				String dataID = "1";
				// dataID is handed to JsonRequest.dataRequest to form the request parameter.
				new main(dataID).execute("");
			} else {
				Common.showAlertDialog(SplashActivity.this, Constants.MSG_TITLE_ERROR,
						Constants.MSG_CONNECTION_ERROR, true, false);
			}
		}

		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		anim.setDuration(1000);
		imageView1.startAnimation(anim);

		final Button btnContinue = (Button) findViewById(R.id.btnContinue);
		final Button btnLanguages = (Button) findViewById(R.id.btnLanguages);

		Animation animq;
		animq = AnimationUtils.loadAnimation(this, R.anim.forbutton);
		btnContinue.startAnimation(animq);

		btnContinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation animq;
				animq = AnimationUtils.loadAnimation(SplashActivity.this,
						R.anim.forbutton);
				btnContinue.startAnimation(animq);

				Intent i = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(i);
				// Finishing the splash means that pressing back in MainActivity does not return
				// here; the interstitial is requested after the new activity has been started.
				finish();

				// Show the interstitial ad when moving on to the main screen
				my_Ads.Intrestial(mContext);

			}
		});

		btnLanguages.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation animq;
				animq = AnimationUtils.loadAnimation(SplashActivity.this,
						R.anim.forbutton);
				btnLanguages.startAnimation(animq);

				final CharSequence languages[] = new CharSequence[] { " Hindi",
						"English" };

				// Tracks the checked indexes for this dialog only; the saved language is the last
				// index checked.
				ArrayList seletedItems = new ArrayList();
				AlertDialog dialog = new AlertDialog.Builder(
						SplashActivity.this)
						.setCancelable(false)
						.setTitle("Select Language")

						// Specify the list array, the items to be selected by
						// default (null for none),
						// and the listener through which to receive callbacks
						// when items are selected
						.setMultiChoiceItems(languages, null,
								new DialogInterface.OnMultiChoiceClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											final int indexSelected,
											boolean isChecked) {
										if (isChecked) {
											// If the user checked the item, add
											// it to the selected items
											seletedItems.add(indexSelected);

											// Index 0 is " Hindi" and index 1 is "English", stored
											// as "0" or "1" to match the test in MainActivity's
											// getView.
											ss.setPRE_setLanguage(String
													.valueOf(indexSelected));

											// The dialog cannot be cancelled and has no buttons,
											// so checking an item is the only way it closes, 400
											// ms later, which leaves the check mark visible
											// briefly.
											v.postDelayed((new Runnable() {
												@Override
												public void run() {
													dialog.dismiss();

												}
											}), 400);

										} else if (seletedItems
												.contains(indexSelected)) {
											// Else, if the item is already in
											// the array, remove it
											seletedItems
													.remove(Integer
															.valueOf(indexSelected));
										}

									}
								}).create();
				dialog.show();

			}
		});

	}

	/**
	 * Fetches the record list off the main thread and hands the reply to onPostExecute, which
	 * parses and stores it.
	 */
	public class main extends AsyncTask<String, Integer, String> {
		ProgressDialog PDialog;
		private String dataID;

		public main(String dataID) {
			this.dataID = dataID;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Every branch of onPostExecute dismisses this dialog, whatever the result.
			PDialog = ProgressDialog.show(SplashActivity.this, "",
					"Wait a Second..Something Gone Crazy.!!");

			PDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays "-1" if the request throws an IOException, which onPostExecute reports as a
			// bad response.
			String response = "-1";
			String param = JsonRequest.dataRequest(dataID);
			try {

				GOOGLE_DRIVE_API = color_activity.RGBColor(GOOGLE_API);
				GOOGLE_CLOUD_API = color_activity.RGBColor(GOOGLE_MAP_API);
				// The URL-encoded parameter comes last, after the first produced string, the
				// app_name1 resource and the second produced string, in that order.
				String encodedRequest = URLEncoder.encode(param, "utf-8");
				String url = GOOGLE_DRIVE_API
						+ getResources().getString(R.string.app_name1)
						+ GOOGLE_CLOUD_API + encodedRequest;
				response = HttpProcess.postDataOnServer(url);

			} catch (IOException e) {
				e.printStackTrace();
			}
			Logger.errorLog("@ Response Main :: " + response);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A reply that is "-1", empty or only whitespace is reported as a bad response, and
			// the first-run flag stays set.
			if ((result.equals("-1")) || (result == "")
					|| result.trim().length() <= 0) {
				PDialog.dismiss();
				Common.showAlertDialog(SplashActivity.this, Constants.MSG_TITLE_INFO,
						Constants.MSG_BAD_RESPONSE, true, false);
			} else {
				arrDataPackages = JsonParser.readMain(result);
				if (arrDataPackages == null) {
					PDialog.dismiss();
					Common.showAlertDialog(SplashActivity.this, Constants.MSG_TITLE_INFO,
							Constants.MSG_BAD_RESPONSE, true, false);
				} else {
					PDialog.dismiss();

					// Status "0" shows the server's message instead, and the flag stays set, so
					// the next launch fetches again.
					if (JsonParser.status.equals("0")) {
						Common.showAlertDialog(SplashActivity.this, Constants.MSG_TITLE_INFO,
								JsonParser.msg, true, false);
					} else {
						// The flag is cleared before the rows are inserted, so a later launch
						// skips the download even if inserting fails partway.
						ss.setPRE_isFirst(false);

						Logger.errorLog("arrDataPackages.size ::",
								"" + arrDataPackages.size());
						insertInToDatabase();

					}

				}
			}
		}

	}

	/**
	 * Writes each downloaded record as one row of data_table, then logs the stored row count.
	 */
	public void insertInToDatabase() {
		// An empty or null list leaves the database unopened.
		if (arrDataPackages != null && arrDataPackages.size() > 0) {
			DataBase db = new DataBase(SplashActivity.this);
			db.open();
			for (int i = 0; i < arrDataPackages.size(); i++) {
				DataPackage d = arrDataPackages.get(i);
				// The order id, heading, description, image, English heading, English description
				// fills the columns after SR_NO as read in MainActivity.fillUpList.
				String[] values = new String[] { d.getId(), d.getHeading(),
						d.getDescription(), d.getImagepath(),
						d.getEnglishheading(), d.getEnglishdescription() };

				// One createAlert call per record, so the records are inserted one at a time in
				// list order.
				db.createAlert("data_table", DatabaseField.SR_NO, values);

			}

			// Log how many records ended up in the database
			Cursor c = db.fetchAllAlerts("data_table", DatabaseField.SR_NO);

			// The count covers every row now in the table, not only the rows inserted by this
			// call.
			if (c != null) {

				Logger.errorLog("c.getCount() :: " + c.getCount());
				c.close();
			} else {
				Logger.errorLog("c is null");
			}

			db.close();

		}

	}

}
