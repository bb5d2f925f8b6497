/*
 * Handles messages for a LocationWorker on the handler's looper thread. A location message pushes
 * the location held by the message's ListenerRequest to every listener in the worker's requests. A
 * remove message drops the requests whose listener equals the given one, then stops the worker's
 * own manager updates once none remain. Any other message does nothing.
 */
package com.amap.mapapi.location;

import android.location.LocationListener;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class LocationHandler extends Handler {
	final LocationWorker worker;

	LocationHandler(LocationWorker worker) {
		this.worker = worker;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == LocationWorker.MSG_LOCATION) {
			Iterator iterator = this.worker.requests.iterator();

			while (iterator.hasNext()) {
				ListenerRequest request = (ListenerRequest) iterator
						.next();

				// Every listener receives the same location object, taken from msg.obj rather than
				// from its own request.
				request.listener
						.onLocationChanged(((ListenerRequest) msg.obj).location);
			}
		} else if (msg.what == LocationWorker.MSG_OTHER) {
			return;
		} else if (msg.what == LocationWorker.MSG_REMOVE) {
			LocationListener listener = (LocationListener) msg.obj;
			int i = this.worker.requests.size();

			for (int j = 0; j < i; j++) {
				ListenerRequest request = (ListenerRequest) this.worker.requests
						.get(j);
				if (listener.equals(request.listener)) {
					this.worker.requests.remove(request);
					// i shrinks with the list so get(j) stays within bounds after a removal.
					--i;
				}
			}

			if ((this.worker.locationManager != null)
					&& (this.worker.requests.size() == 0))
				this.worker.locationManager
						.removeUpdates(this.worker.listener);
		}
	}
}
