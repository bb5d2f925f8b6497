package com.amap.mapapi.location;

import android.location.LocationListener;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class LocationHandler extends Handler {
	final LocationWorker worker;

	LocationHandler(LocationWorker paramLocationWorker) {
		this.worker = paramLocationWorker;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Every registered request receives the location carried in the message, not its own
		// stored location.
		if (paramMessage.what == LocationWorker.MSG_LOCATION) {
			Iterator localIterator = this.worker.requests.iterator();

			while (localIterator.hasNext()) {
				ListenerRequest localListenerRequest1 = (ListenerRequest) localIterator
						.next();

				localListenerRequest1.listener
						.onLocationChanged(((ListenerRequest) paramMessage.obj).location);
			}
		} else if (paramMessage.what == LocationWorker.MSG_OTHER) {
			return;
		} else if (paramMessage.what == LocationWorker.MSG_REMOVE) {
			LocationListener localLocationListener = (LocationListener) paramMessage.obj;
			int i = this.worker.requests.size();

			// Removing an item shifts the later ones left and the loop still advances j, so the
			// element after a removed match is skipped; the size is decreased to stay in bounds.
			for (int j = 0; j < i; j++) {
				ListenerRequest localListenerRequest2 = (ListenerRequest) this.worker.requests
						.get(j);
				if (localLocationListener.equals(localListenerRequest2.listener)) {
					this.worker.requests.remove(localListenerRequest2);
					--i;
				}
			}

			// The worker's system listener is detached only once no requests remain.
			if ((this.worker.locationManager != null)
					&& (this.worker.requests.size() == 0))
				this.worker.locationManager
						.removeUpdates(this.worker.listener);
		}
	}
}
