/*
 * Holds one registered location listener with its last fix, timestamp and update thresholds (10 s
 * and 5 m by default). Equality and hash depend only on the listener, so two requests wrapping
 * equal listeners compare equal.
 */
package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;

public final class ListenerRequest {
	public boolean active = true;
	public Location location = null;
	public long lastTime;
	public LocationListener listener;
	public long minTime = 10000L;
	public float minDistance = 5.0f;

	public ListenerRequest(LocationListener listener) {
		this.listener = listener;
	}

	@Override
	public final int hashCode() {
		// The hash is 31 plus the listener's hash, so equal requests hash alike; a null listener
		// gives 31.
		return 31
				+ (this.listener == null ? 0 : this.listener.hashCode());
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal = true;
		if (this != obj) {
			if (obj == null) {
				equal = false;
			} else if (getClass() != obj.getClass()) {
				equal = false;
			} else {
				ListenerRequest other = (ListenerRequest) obj;
				if (this.listener == null) {
					if (other.listener != null)
						equal = false;
				} else if (!this.listener.equals(other.listener)) {
					equal = false;
				}
			}
		}

		return equal;
	}
}
