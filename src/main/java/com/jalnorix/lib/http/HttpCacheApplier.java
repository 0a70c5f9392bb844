/*
 * Fetches an address as bytes, writes them under a cache name and returns them as UTF-8 text. When
 * the fetch gives nothing, it reads the kept copy instead.
 */
package com.jalnorix.lib.http;

import com.valrerel.app.util.DataUtil;
import com.valrerel.app.util.HttpRequest;

import java.nio.charset.StandardCharsets;

/**
 * Fetches pages as text and keeps a copy of each, which answers when the network fails.
 */
public class HttpCacheApplier {

	/**
	 * The body of the address, its kept copy when the request fails, or null when there is neither.
	 */
	public String get(String url) {
		// The name comes from the address's hash in hex: a hash of 255 gives "http_ff", and -1
		// gives "http_ffffffff". Addresses with equal hashes share one copy.
		return get(url, "http_" + Integer.toHexString(url.hashCode()));
	}

	/**
	 * The same, with the copy kept under the given name.
	 */
	public String get(String url, String name) {
		byte[] body = new HttpRequest(url).getBytes();
		if (body != null) {
			// Written before returning, so the copy always holds the last body fetched.
			DataUtil.writeFile(body, DataUtil.getCachePath(name));
			return new String(body, StandardCharsets.UTF_8);
		}
		String cache = DataUtil.readCache(name);
		return "" == cache ? null : cache;
	}
}
