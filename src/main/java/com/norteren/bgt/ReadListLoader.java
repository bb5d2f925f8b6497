/*
 * Loads the two persisted read lists into ScreenInfo on a worker thread, using an empty list when
 * nothing loads. After each list it notifies its own event so screens can refresh. ScreenInfo's
 * static initializer queues it.
 */
package com.norteren.bgt;

import com.norteren.bgt.util.FileStore;

import java.util.ArrayList;

final class ReadListLoader implements BackgroundTask {
	public final void runFront() {		
	}
	public final void runBack() {
		ScreenInfo.readEvents = (ArrayList)FileStore.loadObject(FileStore.HAS_READ_KEY, ArrayList.class);
		if (ScreenInfo.readEvents == null) {
			ScreenInfo.readEvents = new ArrayList();
		}
		EventHandler.notifyEvent(Event.onListEventHasReadChanged);
		
		ScreenInfo.readDongtai = (ArrayList)FileStore.loadObject(FileStore.BAOGUANG_HAS_READ_KEY, ArrayList.class);
		if (ScreenInfo.readDongtai == null) {
			ScreenInfo.readDongtai = new ArrayList();
		}
		EventHandler.notifyEvent(Event.onListDongtaiHasReadChanged);		
	}
}
