package com.elvenia.location.core;

/**
 * Told the signal level (network type 2).
 */
interface SignalLevelListener {
	/**
	 * Called for each level change while networkType is 2.
	 */
	void onLevelChanged(int level);
}
