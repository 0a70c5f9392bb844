/*
 * Holds the inputs of one page fetch and hands them to HttpRequest, which does the GET with
 * percent-encoding, timeouts and a status check.
 */
package com.valrerel.app.loader;

import android.content.Context;

import com.valrerel.app.util.HttpRequest;

import java.util.HashMap;

/**
 * A page fetched with the given request headers (null for none).
 */
public class PageRequest {
	final Context context;
	final String url;
	final HashMap<String, String> headers;

	public PageRequest(Context context, String url, HashMap<String, String> headers) {
		this.context = context;
		this.url = url;
		this.headers = headers;
	}

	/**
	 * The body, or null when the request fails.
	 */
	public byte[] fetch() {
		// The network request runs synchronously on the calling thread.
		HttpRequest request = new HttpRequest(url);
		// The map reference is shared, not copied, so later changes to it affect this fetch.
		request.headers = headers;
		return request.getBytes();
	}
}
