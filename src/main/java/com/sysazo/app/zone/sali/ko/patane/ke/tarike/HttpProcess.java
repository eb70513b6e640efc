/*
 * Runs HTTP requests and hands back the response body as a string. GET requests go through a
 * recursive helper that retries on blank bodies, and POST requests send form-encoded pairs.
 * Failures come back as return values instead of being thrown: "" when the URL or connection fails
 * on GET, and "-1" when reading fails or any POST step fails.
 */
package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpProcess {

	/**
	 * Despite the name, this sends a GET. It starts doit with counter 2, which allows the first
	 * attempt plus up to two retries on a blank body.
	 */
	public static String postDataOnServer(final String GETRequest) throws IOException {
		return (HttpProcess.doit(GETRequest, 2));
	}

	/**
	 * The counter falls 2, 1, 0 across calls. At 0 the body is returned even when it is blank. A
	 * retry's own "" or "-1" is passed straight back up.
	 */
	private static String doit(final String GETRequest, final int counter) throws IOException {
		String s = "";
		HttpURLConnection con;
		URL url = null;
		try {
			try {
				url = new URL(GETRequest);
			} catch (IOException e) {
				Logger.errorLog("IOException : ", e.toString());
				return "";
			}
			try {
				con = (HttpURLConnection) url.openConnection();
				// setting the connection info
				con.setRequestMethod("GET");
				con.setDoInput(true);
				con.setDoOutput(false);
				con.connect();
			} catch (IOException e) {
				Logger.errorLog("IOException : ", e.toString());
				return "";
			}
			// read data from webserver
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			StringBuffer ans = new StringBuffer();
			// Reads in chunks of up to 1000 chars. read returns -1 at end of stream, which the len
			// <= 0 test ends on.
			char[] chBuff = new char[1000];
			int len;
			try {
				while (true) {
					len = in.read(chBuff);
					if (len <= 0)
						break;
					ans.append(new String(chBuff, 0, len));
				}
			} finally {
				in.close();
			}
			s = ans.toString();
			if (counter > 0) {
				// s comes from toString and cannot be null here. Trimming makes a whitespace-only
				// body such as " \n" count as empty and trigger a retry.
				if (!((s == null) || s.trim().equals(""))) {
					return s;
				}
				// retry on an empty response while attempts remain
				s = HttpProcess.doit(GETRequest, counter - 1);
			}
		} catch (Exception e) {
			Logger.errorLog("HTTP Process Error 2 :" + e.toString());
			return "-1";
		}
		return s;
	}

	public static String postDataOnServerPOST(String urlString, List<NameValuePair> nameValuePairs) {
		String responseStr = "";
		HttpClient httpClient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// The connection timeout is 30000 ms, which is 30 seconds.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpPost post = new HttpPost(urlString);
			
		
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse res = httpClient.execute(post);
			BufferedReader in = new BufferedReader(new InputStreamReader(res.getEntity().getContent()), 8000);
			String decodedString;
			// readLine strips line terminators, so a multi-line body comes back joined without
			// them: "a\nb" becomes "ab".
			while ((decodedString = in.readLine()) != null) {
				responseStr = responseStr.concat(decodedString);
			}
			in.close();
		} catch (Exception e) {
			// Any failure, including a bad URL, an encoding error or a network error, gives "-1".
			// A successful but empty body gives "".
			responseStr = "-1";
		} finally {
			// Shutting down the client's connection manager also closes its open connections.
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		return responseStr;
	}


}
