/*
 * Runs the app's main jobs end to end under Robolectric against a Python records server, started
 * once per class on PORT. The helpers chain the screens: splash builds the splash with its
 * download run inline, continueToList clicks Continue and builds MainActivity from the started
 * intent, openRow taps a row and builds FullInfoOfPosition, and page fetches a pager fragment's
 * view. Each test starts from a fresh splash and relies on the three records the server returns.
 * ErrorPathsTest reuses PORT, splash and continueToList.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;

/** One test a job, each from the app's start, with the records server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** The port of the string app_name1, where the records server runs. */
	static final int PORT = 8765;
	/**
	 * Used only by the direct POST test at the end.
	 */
	static final String URL = "http://127.0.0.1:" + PORT + "/records";
	/**
	 * Shared by every test in the class; startServer starts it and stopServer kills it.
	 */
	static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The script path is relative, so it resolves against the working directory. inheritIO
		// sends the server's output to the test log.
		server = new ProcessBuilder("python3", "stubs/records_server.py").inheritIO().start();
		// Polls up to 100 times, 100 ms apart (about 10 seconds), until a TCP connect succeeds.
		// Returning inside try-with-resources still closes the probe socket.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", PORT)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		// Reached only when all 100 attempts failed.
		throw new IllegalStateException("records server did not start");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.destroy();
		// Waiting for the process to exit frees the port before another class binds it, as
		// ErrorPathsTest does.
		server.waitFor();
	}

	@Before
	public void runTasksInline() {
		// Inline execution makes each activity's background work finish inside setup();
		// dataPackages is cleared so no list carries over from another test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity.dataPackages = null;
	}

	static SplashActivity splash() {
		// setup() runs create, start and resume; with inline tasks, the download and the storing
		// of records finish before this returns.
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	static MainActivity continueToList(SplashActivity splash) {
		splash.findViewById(R.id.btnContinue).performClick();
		// Takes the intent the click started; the class check fails if another screen was opened.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static FullInfoOfPosition openRow(MainActivity main, int position) {
		shadowOf((ListView) main.findViewById(R.id.ivMain)).performItemClick(position);
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FullInfoOfPosition.class, next).setup().get();
	}

	static View page(FullInfoOfPosition full, int position) {
		// Runs pending fragment transactions; without this the lookup can return null.
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
		shadowOf(Looper.getMainLooper()).idle();
		return full.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
	}

	static String rowText(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.ivMain);
		// Builds the row with no recycled view, reading the adapter's output without any layout
		// pass.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.textview12)).getText().toString();
	}

	@Test
	public void firstStartStoresEveryRecordAndTheListShowsThem() {
		SplashActivity splash = splash();
		// A successful first download sets getPRE_isFirst to false.
		assertFalse(new SettingStore(splash).getPRE_isFirst());
		DataBase db = new DataBase(splash);
		db.open();
		// DatabaseField constants serve both as the order argument here and as column indexes in
		// getInt and getString below.
		Cursor c = db.fetchAllAlerts("data_table", DatabaseField.SR_NO);
		assertEquals(3, c.getCount());
		c.moveToLast();
		assertEquals(3, c.getInt(DatabaseField.SR_NO));
		assertEquals("Cook together", c.getString(DatabaseField.ENGLISHHEADING));
		assertEquals("khana", c.getString(DatabaseField.IMAGEPATH));
		c.close();
		db.close();

		MainActivity main = continueToList(splash);
		assertEquals(3, ((ListView) main.findViewById(R.id.ivMain)).getAdapter().getCount());
		// With no language chosen, the list shows the Hindi heading.
		assertEquals("सालगिरह की बधाई", rowText(main, 0));
	}

	@Test
	public void englishChosenOnTheSplashShowsEnglishTexts() {
		SplashActivity splash = splash();
		splash.findViewById(R.id.btnLanguages).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is " Hindi" with a leading space; choosing item 1 stores "1".
		assertEquals(" Hindi", dialog.getListView().getAdapter().getItem(0).toString());
		shadowOf(dialog).clickOnItem(1);
		assertEquals("1", new SettingStore(splash).getPRE_setLanguage());
		// Advances the clock by 400 ms so a delayed dismiss has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(dialog.isShowing());

		MainActivity main = continueToList(splash);
		assertEquals("Sweet words", rowText(main, 1));
		FullInfoOfPosition full = openRow(main, 0);
		assertEquals("Send flowers and a short letter in the morning.",
				((TextView) page(full, 0).findViewById(R.id.tvDescription)).getText().toString());
	}

	@Test
	public void continueOpensTheListAndClosesTheSplash() {
		SplashActivity splash = splash();
		continueToList(splash);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tappingARowOpensItsPage() {
		FullInfoOfPosition full = openRow(continueToList(splash()), 2);
		// The tapped position is stored, and the pager opens on it.
		assertEquals(2, mitu_preff.getpositions(full));
		assertEquals(2, full.pager.getCurrentItem());
		assertEquals("साथ में खाना", ((TextView) page(full, 2).findViewById(R.id.tvHeading)).getText().toString());

		// Recreated with no list in memory, as after a process restart: the page closes.
		MainActivity.dataPackages = null;
		// The page depends on MainActivity.dataPackages; when it is null, the activity finishes
		// during setup.
		assertTrue(Robolectric.buildActivity(FullInfoOfPosition.class, full.getIntent()).setup().get().isFinishing());
	}

	@Test
	public void aPageShowsItsImageFromAssetsAndHidesAMissingOne() {
		FullInfoOfPosition full = openRow(continueToList(splash()), 1);
		ImageView none = (ImageView) page(full, 1).findViewById(R.id.ivPosImage);
		// Record 1 has no image, so its view is GONE; records 0 and 2 load a png and a jpg from
		// assets.
		assertEquals(View.GONE, none.getVisibility());
		assertEquals("हर दिन एक अच्छी बात कहें।",
				((TextView) page(full, 1).findViewById(R.id.tvDescription)).getText().toString());
		ImageView png = (ImageView) page(full, 0).findViewById(R.id.ivPosImage);
		ImageView jpg = (ImageView) page(full, 2).findViewById(R.id.ivPosImage);
		assertEquals(View.VISIBLE, png.getVisibility());
		assertNotNull(png.getDrawable());
		assertNotNull(jpg.getDrawable());
	}

	@Test
	public void nextAndPreviousStepThroughPagesAndHideAtTheEnds() {
		FullInfoOfPosition full = openRow(continueToList(splash()), 0);
		// Page 0 hides Previous; two Next clicks reach the last page (2), where Next hides.
		assertEquals(View.INVISIBLE, full.btnPrevious.getVisibility());
		full.btnNext.performClick();
		full.btnNext.performClick();
		assertEquals(2, full.pager.getCurrentItem());
		assertEquals(View.INVISIBLE, full.btnNext.getVisibility());
		assertEquals(View.VISIBLE, full.btnPrevious.getVisibility());
		full.btnPrevious.performClick();
		assertEquals(1, full.pager.getCurrentItem());
		assertEquals(View.VISIBLE, full.btnNext.getVisibility());
		// Setting the page directly also updates the buttons, so visibility follows page changes,
		// not only clicks.
		full.pager.setCurrentItem(0);
		assertEquals(View.INVISIBLE, full.btnPrevious.getVisibility());
	}

	@Test
	public void copyPutsThePageTextOnTheClipboard() {
		FullInfoOfPosition full = openRow(continueToList(splash()), 1);
		full.btnCopy.performClick();
		ClipboardManager clip = (ClipboardManager) full.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard text is the heading, a blank line, then the description.
		assertEquals("मीठी बातें\n\nहर दिन एक अच्छी बात कहें।", clip.getText().toString());
		assertEquals(full.getString(R.string._data_copied_sucessfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheImageWithTextOrTheTextAlone() {
		FullInfoOfPosition full = openRow(continueToList(splash()), 0);
		full.btnShare.performClick();
		// The share starts a chooser; the actual send intent is its EXTRA_INTENT.
		Intent send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		// The image was written to a non-empty file.
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("सालगिरह की बधाई\n\n"));

		// Page 1 has no image, so only text is sent.
		full.btnNext.performClick();
		full.btnShare.performClick();
		send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("मीठी बातें\n\nहर दिन"));

		// The image can't be saved, as a folder stands at its path: the text alone is shared.
		File saved = new File(Common.getBaseURL(full) + full.getString(R.string.app_name) + ".png");
		// The delete succeeds only if the first share saved the png; then a folder is made at the
		// same path.
		assertTrue(saved.delete() && saved.mkdir());
		full.btnPrevious.performClick();
		full.btnShare.performClick();
		send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("सालगिरह की बधाई\n\n"));
	}

	@Test
	public void backOnTheListClosesIt() {
		MainActivity main = continueToList(splash());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void postSendsFormPairsAndReturnsTheBodyOrMinusOne() throws Exception {
		// Posts one form pair, "req", and parses the returned body with JsonParser.readMain.
		String body = HttpProcess.postDataOnServerPOST(URL, Arrays.asList(
				new BasicNameValuePair("req", JsonRequest.dataRequest("1"))));
		assertEquals("Sweet words", JsonParser.readMain(body).get(1).getEnglishheading());
		// Nothing listens on port 1, so the failed connection yields the string "-1" instead of an
		// exception.
		assertEquals("-1", HttpProcess.postDataOnServerPOST("http://127.0.0.1:1/", Arrays.asList()));
	}
}
