/*
 * Drives the splash screen through failing downloads and checks the alert it shows, plus the
 * list's empty case. Each test runs AsyncTask work inline, so the download and its alert are
 * finished when the activity's setup returns. serve starts a local HttpServer on JobsTest.PORT
 * that answers every path the same way and counts requests, and stopServer shuts it after each
 * test. alertAfterStart starts the splash, returns the latest alert's message and asserts
 * getPRE_isFirst still returns true.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The error paths of the first start's download and of the list, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

	/**
	 * Compared exactly with assertEquals, so any change to the app's text breaks these tests.
	 */
	static final String BAD_RESPONSE = "Bad response form server. Please try again.";
	HttpServer server;
	final AtomicInteger requests = new AtomicInteger();

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears MainActivity's static list so a list left by an earlier test can't leak into this
		// one.
		MainActivity.dataPackages = null;
	}

	@After
	public void stopServer() {
		// Not every test calls serve, so server may still be null here.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Answers every request on the port of app_name1 with the given status and body. */
	void serve(int code, String body) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", JobsTest.PORT), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body; 0 would mean a chunked body of unknown length. So ""
			// sends -1 and the zero-byte write adds nothing.
			exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	static String alertAfterStart() {
		SplashActivity splash = JobsTest.splash();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(new SettingStore(splash).getPRE_isFirst());
		return shadowOf(alert).getMessage().toString();
	}

	@Test
	public void noNetworkShowsAnErrorAndOkClosesTheSplash() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network info for mobile or wifi, the app sees no connection.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		SplashActivity splash = JobsTest.splash();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to access server. Please try again later", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the main looper so anything the OK handler posted runs before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void serverDownShowsBadResponse() {
		// serve is not called, so nothing listens on the port and the connection fails.
		assertEquals(BAD_RESPONSE, alertAfterStart());
	}

	@Test
	public void emptyBodyIsAskedForThreeTimesThenShowsBadResponse() throws Exception {
		serve(200, "");
		assertEquals(BAD_RESPONSE, alertAfterStart());
		// Three requests show the empty body is retried twice before the alert appears.
		assertEquals(3, requests.get());
	}

	@Test
	public void serverErrorAndUnparsableRepliesShowBadResponse() throws Exception {
		serve(500, "{}");
		assertEquals(BAD_RESPONSE, alertAfterStart());
		// Frees the port first; binding it again while bound would throw. The second splash takes
		// the first-start path again because the flag stayed true.
		server.stop(0);
		serve(200, "<html>not json</html>");
		assertEquals(BAD_RESPONSE, alertAfterStart());
	}

	@Test
	public void statusZeroShowsTheServersMessageAndStoresNothing() throws Exception {
		serve(200, "{\"res\":{\"status\":\"0\",\"msg\":\"Try again tomorrow\",\"database\":[{\"id\":\"9\"}]}}");
		assertEquals("Try again tomorrow", alertAfterStart());
		DataBase db = new DataBase(RuntimeEnvironment.getApplication());
		db.open();
		// The status "0" reply carried a database array, yet no row was stored.
		assertEquals(0, db.fetchAllAlerts("data_table", DatabaseField.SR_NO).getCount());
		db.close();
	}

	@Test
	public void anEmptyTableListsNoRecordAndMarksTheNextStartFirst() {
		SettingStore ss = new SettingStore(RuntimeEnvironment.getApplication());
		// With the flag false and no server, the splash leads straight to a list read from an
		// empty table.
		ss.setPRE_isFirst(false);
		MainActivity main = JobsTest.continueToList(JobsTest.splash());
		ListView list = (ListView) main.findViewById(R.id.ivMain);
		// An empty table yields one placeholder row, not zero rows.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("No record Found", list.getAdapter().getItem(0));
		// Reading an empty table sets the flag back to true.
		assertTrue(ss.getPRE_isFirst());
	}
}
