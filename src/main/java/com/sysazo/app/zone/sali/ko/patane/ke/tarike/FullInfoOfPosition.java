/*
 * Shows the records in MainActivity.dataPackages in a swipeable pager that opens at the index read
 * from mitu_preff, with previous, next, copy and share buttons. onCreate builds the adapter and
 * sets a page listener. That listener and onClick both keep currentPosition and the visibility of
 * the previous and next buttons in step with the pager. Copy and share always act on
 * pager.getCurrentItem() and choose plain or English fields by the value of getPRE_setLanguage().
 * On create it fills two layouts through MainActivity.my_Ads_Service and SplashActivity.my_Ads,
 * and page changes periodically call SplashActivity.my_Ads.Intrestial.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FullInfoOfPosition extends ActionBarActivity implements View.OnClickListener {

	Context mContext = FullInfoOfPosition.this;
	ViewPager pager;
	/**
	 * Tracks the pager's selected index. onPageSelected sets it, and the buttons change it before
	 * calling setCurrentItem, so both paths leave it equal to the shown page.
	 */
	int currentPosition;
	SettingStore ss;
	Button btnPrevious, btnCopy, btnShare, btnNext;
	ArrayList<DataPackage> DataPackages;

	/**
	 * Counts page selections between Intrestial calls. With adLimit 7, selections 1 to 7 raise the
	 * count to 7, and the 8th resets it to 0 and makes the call, so the call comes on every 8th
	 * selection.
	 */
	int adCounter = 0;
	int adLimit = 7;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_info_position);

		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();

		RelativeLayout Slider_Layout = (RelativeLayout) findViewById(R.id.Slider_Layout);
		MainActivity.my_Ads_Service.Button_Ads(mContext, Slider_Layout);
		RelativeLayout nativeAdLayout = (RelativeLayout) findViewById(R.id.XXX);
		SplashActivity.my_Ads.Native_Medium(nativeAdLayout, mContext, mContext.getResources().getString(R.string.ntv_med));

		ss = new SettingStore(getBaseContext());
		getIntent();
		// Index of the page the pager opens on. The visibility checks below also use it.
		int pos = mitu_preff.getpositions(mContext);
		// Requires MainActivity.dataPackages to be non-empty. Without it, as after a process
		// restart, this screen closes and the list below it loads the records again.
		if (MainActivity.dataPackages != null && MainActivity.dataPackages.size() > 0) {
			DataPackages = MainActivity.dataPackages;
		} else {
			finish();
			return;
		}
		pager = (ViewPager) findViewById(R.id.view_pager);

		FragmentManager fm = getSupportFragmentManager();
		MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm, DataPackages);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pos);
		btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnCopy = (Button) findViewById(R.id.btnCopy);
		btnShare = (Button) findViewById(R.id.btnShare);
		btnNext = (Button) findViewById(R.id.btnNext);

		btnPrevious.setOnClickListener(this);
		btnCopy.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		currentPosition = pos;

		// Hides next on the last record and previous on the first. With 5 records and pos 4 only
		// next is hidden, and with a single record both are hidden.
		if (pos >= DataPackages.size() - 1) {
			btnNext.setVisibility(View.INVISIBLE);
		}
		if (pos <= 0) {
			btnPrevious.setVisibility(View.INVISIBLE);
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (adCounter == adLimit) {
					adCounter = 0;
					SplashActivity.my_Ads.Intrestial(mContext);
				} else {
					adCounter++;
				}
				// setCurrentItem calls made from onClick also arrive here when the page changes,
				// so button moves count toward adCounter just as swipes do.
				currentPosition = position;
				// Recomputes both buttons on every selection, because a swipe can land on an end
				// page that the button handlers never saw.
				if (currentPosition >= DataPackages.size() - 1) {
					btnNext.setVisibility(View.INVISIBLE);
				} else {
					btnNext.setVisibility(View.VISIBLE);
				}
				if (currentPosition <= 0) {
					pager.setCurrentItem(0);
					btnPrevious.setVisibility(View.INVISIBLE);
				} else {
					btnPrevious.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Tries the asset imagepath + ".PNG", then imagepath + ".jpg". If both fail, or the image is not
	 * saved, the IOException leads to a text-only share. The text depends on the language setting:
	 * "0" sends heading and description, "1" the English ones, and any other value adds no text.
	 */
	public void sharePositionImage() {
		AssetManager assetManager = getAssets();
		InputStream istr;
		try {
			try {
				istr = assetManager.open(DataPackages.get(pager.getCurrentItem()).getImagepath().toString().trim()+ ".PNG");
			} catch (Exception e) {
				istr = assetManager.open(DataPackages.get(pager.getCurrentItem()).getImagepath().toString().trim()+ ".jpg");
			}
			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
			// The saved file name is built only from the app name, so it is the same for every
			// record.
			File file = Common.saveImage(this.getResources().getString(R.string.app_name) + ".png", bitmap, this);
			if (file == null) {
				throw new IOException("image not saved");
			}
			// The saved image goes into EXTRA_STREAM as a file URI. The language-specific text
			// rides along as EXTRA_TEXT.
			Uri uri = Uri.fromFile(file);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			if (ss.getPRE_setLanguage().equalsIgnoreCase("0")) {
				// The text is the heading, a blank line, the description, then a store link built
				// from getPackageName().
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, DataPackages.get(pager.getCurrentItem()).getHeading().toString().trim() + "\n\n" + DataPackages.get(pager.getCurrentItem()).getDescription().toString().trim() + "\n\n\n" + "Find App From Here " + "\n" + " https://play.google.com/store/apps/details?id=" + getPackageName());
			} else if (ss.getPRE_setLanguage().equalsIgnoreCase("1")) {
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, DataPackages.get(pager.getCurrentItem()).getEnglishheading().toString().trim() + "\n\n" + DataPackages.get(pager.getCurrentItem()).getEnglishdescription().toString().trim() + "\n\n\n" + "Find App From Here " + "\n" + " https://play.google.com/store/apps/details?id=" + getPackageName());
			}
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent, "Share Via"));
		} catch (IOException e) {
			e.printStackTrace();
			// Text-only fallback. It uses the same language rule and message layout as the image
			// share, but sends no stream.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			if (ss.getPRE_setLanguage().equalsIgnoreCase("0")) {
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						DataPackages.get(pager.getCurrentItem()).getHeading().toString().trim()
								+ "\n\n"
								+ DataPackages.get(pager.getCurrentItem())
										.getDescription().toString().trim()
								+ "\n\n\n"
								+ "Find App From Here "
								+ "\n"
								+ " https://play.google.com/store/apps/details?id="
								+ getPackageName());
			} else if (ss.getPRE_setLanguage().equalsIgnoreCase("1")) {
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						DataPackages.get(pager.getCurrentItem()).getEnglishheading().toString().trim()
								+ "\n\n"
								+ DataPackages.get(pager.getCurrentItem())
										.getEnglishdescription().toString().trim()
								+ "\n\n\n"
								+ "Find App From Here "
								+ "\n"
								+ " https://play.google.com/store/apps/details?id="
								+ getPackageName());
			}
			startActivity(Intent.createChooser(sharingIntent, "Share Via"));

		}
	}

	@Override
	public void onClick(View v) {

		// Buttons are matched by identity against the fields. Each branch first plays
		// R.anim.forbutton on the pressed button.
		if (v == btnNext) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnNext.startAnimation(anim);
			// A forward move always leaves a record behind the current one, so previous is shown
			// unconditionally.
			btnPrevious.setVisibility(View.VISIBLE);
			// When already at the last index, this only re-asserts the last page and hides next.
			// Otherwise it steps one forward: with 5 records, 3 becomes 4, and next is then
			// hidden.
			if (currentPosition >= DataPackages.size() - 1) {
				pager.setCurrentItem(DataPackages.size()-1);
				btnNext.setVisibility(View.INVISIBLE);
			}
			else {
				currentPosition += 1;
				pager.setCurrentItem(currentPosition);
				if (currentPosition >= DataPackages.size()-1) {
					btnNext.setVisibility(View.INVISIBLE);
				}
			}
		}
		if (v == btnPrevious) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnPrevious.startAnimation(anim);
			// Mirror of the next branch. Stepping back always reveals next, and reaching index 0
			// hides previous.
			btnNext.setVisibility(View.VISIBLE);
			if (currentPosition <= 0) {
				pager.setCurrentItem(0);
				btnPrevious.setVisibility(View.INVISIBLE);
			} else {
				currentPosition -= 1;
				pager.setCurrentItem(currentPosition);
				if (currentPosition <= 0) {
					btnPrevious.setVisibility(View.INVISIBLE);
				}
			}
		}
		if (v == btnCopy) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnCopy.startAnimation(anim);
			// Copies the heading and the description, joined by a blank line. Unlike sharing, it
			// adds no store link.
			copyToClipBoard();
		}
		if (v == btnShare) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnShare.startAnimation(anim);
			sharePositionImage();
		}
	}

	@SuppressLint("NewApi")
	private void copyToClipBoard() {
		ClipboardManager ClipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (ss.getPRE_setLanguage().equalsIgnoreCase("0")) {
			ClipMan.setText(DataPackages.get(pager.getCurrentItem()).getHeading().toString().trim()
					+ "\n\n"
					+ DataPackages.get(pager.getCurrentItem()).getDescription().toString().trim());
		} else if (ss.getPRE_setLanguage().equalsIgnoreCase("1")) {
			ClipMan.setText(DataPackages.get(pager.getCurrentItem()).getEnglishheading().toString().trim()
					+ "\n\n"
					+ DataPackages.get(pager.getCurrentItem()).getEnglishdescription().toString().trim());
		}
		// The toast appears even when the language value is neither "0" nor "1", in which case
		// nothing was put on the clipboard.
		Toast.makeText(this, R.string._data_copied_sucessfully, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
