/*
 * Hands the result of an asynchronous load, typed as Object, back to its caller.
 */
package com.jalnorix.bbs.http.callback;

public interface ConnectionCallback {
	void result(Object obj);
}
