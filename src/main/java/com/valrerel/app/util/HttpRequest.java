/*
 * Does a blocking GET with HttpURLConnection. It encodes the non-ASCII characters of the address,
 * adds any headers, and reads the whole body into memory when the status is 200. Every failure,
 * including a bad address or a timeout, is logged and turned into null.
 */
package com.valrerel.app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A GET request. Characters outside ASCII in the address are sent percent-encoded as UTF-8.
 */
public class HttpRequest {
	private final String url;
	/** Request headers, or null for none. **/
	public Map<String, String> headers;

	public HttpRequest(String url) {
		this.url = url;
	}

	/**
	 * The response body, or null when the request fails or the status is not 200.
	 */
	public byte[] getBytes() {
		try {
			StringBuilder address = new StringBuilder();
			for (char c : url.toCharArray()) {
				// Characters below 128 pass unchanged, so existing percent signs and spaces stay
				// as they are; é becomes %C3%A9.
				address.append(c < 128 ? String.valueOf(c) : URLEncoder.encode(String.valueOf(c), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
			// Ten-second limits on connecting and on each read make a stalled server yield null
			// instead of blocking.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			// getResponseCode sends the request, so headers must be set before it; any status but
			// 200, such as 204 or 404, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads to the end of the stream in 8 KB chunks and holds the whole body in memory.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			LogUtil.logException(e);
			return null;
		}
	}
}
