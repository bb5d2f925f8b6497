/*
 * Starts a Wi-Fi scan on LocationState's shared WifiManager from a separate thread.
 */
package com.elvenia.location.core;

final class ScanThread extends Thread {
	@Override
	public final void run() {
		LocationState.wifiManager.startScan();
	}
}
