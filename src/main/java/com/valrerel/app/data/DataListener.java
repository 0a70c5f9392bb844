/*
 * A load reports either an error message or that it finished.
 */
package com.valrerel.app.data;

public interface DataListener {
	void onError(String error);

	void onLoaded();
}
