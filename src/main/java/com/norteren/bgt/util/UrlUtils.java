package com.norteren.bgt.util;

/**
 * Builds a request URL of the app's server.
 */
public final class UrlUtils {

	/**
	 * Returns the given url unchanged; nothing is added to it.
	 */
	public static String build(String url) {
		return url;
	}
}
