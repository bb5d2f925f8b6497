package com.elvenia.location.core;

/**
 * Told the signal strength in dBm (network type 1).
 */
interface SignalStrengthListener {
	/**
	 * Called for each strength change while networkType is 1.
	 */
	void onStrengthChanged(int dbm);
}
