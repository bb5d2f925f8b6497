/*
 * Feeds telephony events into LocationState's shared static fields. A cell change passes the new
 * cell location and the neighbouring cells to LocationState.updateCellLocation. A signal change
 * stores a dBm value and notifies the first listener of the kind that matches networkType.
 * Exceptions from the telephony calls are swallowed, so a failed query does not break the
 * callback.
 */
package com.elvenia.location.core;

import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.util.List;

final class CellStateListener extends PhoneStateListener {
	@Override
	public final void onCellLocationChanged(final CellLocation location) {
		if (LocationState.telephonyManager != null) {
			try {
				List<NeighboringCellInfo> cells = LocationState.telephonyManager
						.getNeighboringCellInfo();
				LocationState.updateCellLocation(location, cells);
			} catch (Exception e) {
			}
		}
		if (location != null) {
			try {
				super.onCellLocationChanged(location);
			} catch (Exception e) {
			}

		}
	}

	@Override
	public final void onServiceStateChanged(final ServiceState serviceState) {

		super.onServiceStateChanged(serviceState);
	}

	@Override
	public final void onSignalStrengthsChanged(
			final SignalStrength signalStrength) {
		// GSM signal strength (ASU) converted to dBm
		LocationState.signalStrength = signalStrength
				.getGsmSignalStrength() * 2 - 113;
				// networkType 1 notifies the first SignalStrengthListener and 2 the first
				// SignalLevelListener; for example, ASU 15 gives 15*2-113 = -83 dBm to either one.
				if (LocationState.networkType == 1
						&& LocationState.signalStrengthListeners.size() > 0) {
					((SignalStrengthListener) LocationState.signalStrengthListeners
							.get(0)).onStrengthChanged(LocationState.signalStrength);
				} else if (LocationState.networkType == 2
						&& LocationState.signalLevelListeners.size() > 0) {
					((SignalLevelListener) LocationState.signalLevelListeners
							.get(0)).onLevelChanged(LocationState.signalStrength);
				}

				super.onSignalStrengthsChanged(signalStrength);
	}
}
