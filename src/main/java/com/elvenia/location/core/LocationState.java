package com.elvenia.location.core;

import android.location.Location;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the location core knows of the device: its radio managers, the serving and neighbouring
 * cells, the signal strength, and the last fix of the system's network provider.
 */
final class LocationState {
	/**
	 * All state here is static and unsynchronized, shared by the whole location core.
	 */
	static TelephonyManager telephonyManager;
	static WifiManager wifiManager;
	static Location lastLocation;
	/** in dBm */
	static int signalStrength;
	/** 1: strength goes to the SignalStrengthListeners, 2: to the SignalLevelListeners */
	static int networkType;
	static List signalStrengthListeners = new ArrayList();
	static List signalLevelListeners = new ArrayList();
	static CellLocation cellLocation;
	static List<NeighboringCellInfo> neighboringCells;

	/**
	 * Both are set in one call so the neighbour list stays paired with the serving cell it was
	 * read with.
	 */
	static void updateCellLocation(CellLocation location, List<NeighboringCellInfo> cells) {
		cellLocation = location;
		neighboringCells = cells;
	}
}
