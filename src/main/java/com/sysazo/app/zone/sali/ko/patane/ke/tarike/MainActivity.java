/*
 * Shows the records stored in the local "data_table" as a scrolling list of headings, picking the
 * heading or the English heading from the language saved in SettingStore. Every onResume reloads
 * the rows through DataBase into the static dataPackages list and binds them with dataListAdapter.
 * When the query yields no rows, a single "No record Found" row is shown and the first-run flag is
 * set to true, so SplashActivity fetches data again on its next launch. Tapping a row sends its
 * position to FullInfoOfPosition, and the back key is handed to the ad service.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.impliment.ads.My_Ads_Service;

import java.util.ArrayList;

public class MainActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Picks the entry animation that getView plays on each row; 6 is the only value with a case,
	 * and it loads push_up_in.
	 */
	private int mode = 6;
	private DisplayMetrics metrics;
	private ListView ivMain;
	/**
	 * Public and static, so the list outlives this activity; a cursor with no rows leaves any list
	 * from an earlier load untouched.
	 */
	public static ArrayList<DataPackage> dataPackages;
	SettingStore ss;
	TextView tvAppName;
	Context context = this;
	public static My_Ads_Service my_Ads_Service;
	Context mContext = this;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// A new ad service is built on every onCreate and replaces the shared static instance that
		// onBackPressed uses.
		my_Ads_Service = new My_Ads_Service(mContext,
				mContext.getPackageName());
		RelativeLayout Start_Ads = (RelativeLayout) findViewById(R.id.Start_Ads);
		my_Ads_Service.Enter_Ads(mContext, Start_Ads);

		tvAppName = (TextView) findViewById(R.id.tvAppName);
		tvAppName.setText(getResources().getString(R.string.app_name));
		// Selecting the title lets it scroll when its layout sets marquee ellipsizing.
		tvAppName.setSelected(true);

		ss = new SettingStore(getBaseContext());
		ivMain = (ListView) findViewById(R.id.ivMain);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means rows written while another screen was on top
		// appear when this one returns.
		fillUpList();

	}

	public void fillUpList() {
		DataBase d = new DataBase(this);
		d.open();

		// Any exception while reading is only printed, and the code still goes on to choose
		// between the list and the placeholder below.
		try {
			Cursor c = d.fetchAllAlerts("data_table", DatabaseField.SR_NO);

			if (c != null && c.getCount() > 0) {
				dataPackages = new ArrayList<DataPackage>();
				c.moveToFirst();
				while (c.isAfterLast() == false) {
					DataPackage dataPackage = new DataPackage();
					// The columns come in DatabaseField's order, which matches the order of the
					// values array in SplashActivity.insertInToDatabase.
					dataPackage.setSr_no(c.getInt(DatabaseField.SR_NO));
					dataPackage.setId(c.getString(DatabaseField.ID));
					dataPackage.setDescription(c.getString(DatabaseField.DESCRIPTION));
					dataPackage.setHeading(c.getString(DatabaseField.HEADING));
					dataPackage.setImagepath(c.getString(DatabaseField.IMAGEPATH));
					dataPackage.setEnglishheading(c.getString(DatabaseField.ENGLISHHEADING));
					dataPackage.setEnglishdescription(c.getString(DatabaseField.ENGLISHDESCRIPTION));
					dataPackages.add(dataPackage);
					c.moveToNext();
				}
				c.close();
			} else if (c != null)
				c.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dataPackages != null && dataPackages.size() > 0) {
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			ivMain.setFadingEdgeLength(0);
			ivMain.setAdapter(new dataListAdapter(this, dataPackages, metrics));
			ivMain.setOnItemClickListener(this);

		} else {
			// With no data, a one-row placeholder replaces the adapter, and the click listener is
			// cleared so tapping it does nothing.
			ivMain.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					new String[] { "No record Found" }));
			ivMain.setOnItemClickListener(null);
			// Setting the first-run flag back to true makes SplashActivity start the download
			// again on its next launch, provided the network is available.
			ss.setPRE_isFirst(true);
		}

		d.close();
	}

	/**
	 * Binds each DataPackage to a list_item row, reusing views through a Holder kept in the view's
	 * tag.
	 */
	public class dataListAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		ArrayList<DataPackage> DataPackages = new ArrayList<DataPackage>();
		DisplayMetrics metrics_;
		String str;

		public dataListAdapter(Context c,
				ArrayList<DataPackage> dataPackages, DisplayMetrics metrics) {
			this.context = c;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.DataPackages = dataPackages;
			this.metrics_ = metrics;
		}

		@Override
		public int getCount() {
			return DataPackages.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The id equals the position, so the id that onItemClick receives matches the list
			// index.
			return position;
		}

		private class Holder {
			public TextView textview;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The setting is the index chosen in SplashActivity's language dialog: "0" selects the
			// heading and "1" selects the English heading.
			if (ss.getPRE_setLanguage().equalsIgnoreCase("0"))
				str = DataPackages.get(position).getHeading().toString().trim();
			else if (ss.getPRE_setLanguage().equalsIgnoreCase("1"))
				str = DataPackages.get(position).getEnglishheading()
						.toString().trim();

			final Holder holder;

			// Only a fresh view is inflated and looked up; a recycled view gets its Holder back
			// from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item, null);
				holder = new Holder();
				holder.textview = (TextView) convertView
						.findViewById(R.id.textview12);
				convertView.setTag(holder);
			} else
				holder = (Holder) convertView.getTag();

			holder.textview.setText(str);
			Animation animation = null;
			// A new animation is loaded on every bind, so recycled rows also slide in as they
			// scroll into view, each over 800 ms.
			switch (mode) {
			case 6:
				animation = AnimationUtils.loadAnimation(context,
						R.anim.push_up_in);
				break;
			}
			animation.setDuration(800);
			convertView.startAnimation(animation);

			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, FullInfoOfPosition.class);
		intent.putExtra("POSITION", position);
		// The tapped position is passed two ways, as the "POSITION" extra and through
		// mitu_preff.setpositions; it indexes dataPackages in the order the cursor returned.
		mitu_preff.setpositions(context, position);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so leaving this screen is left to the ad service.
		my_Ads_Service
				.Back_Function(mContext, mContext.getString(R.string.app_name));

	}

}
