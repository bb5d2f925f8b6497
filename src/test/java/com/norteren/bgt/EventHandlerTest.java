/*
 * Checks the static EventHandler registry: handlers added for an event array receive notifyEvent()
 * calls, and calls records the thread each call ran on.
 */
package com.norteren.bgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {
	final List<Thread> calls = new ArrayList<Thread>();
	final EventHandler handler = new EventHandler() {
		@Override
		public void onToushuListChanged() {
			calls.add(Thread.currentThread());
		}
	};
	final Event[] events = { Event.onToushuListChanged };

	@Test
	public void aBackgroundEventReachesTheHandlerOnTheMainThread() throws Exception {
		EventHandler.addEventHandler(events, handler);
		Thread sender = new Thread(() -> EventHandler.notifyEvent(Event.onToushuListChanged));
		sender.start();
		sender.join();
		// The background notify is only queued; nothing runs until the main looper is idled, after
		// which exactly one call arrives on the main thread.
		assertEquals(0, calls.size());
		ShadowLooper.idleMainLooper();
		assertEquals(1, calls.size());
		assertSame(Looper.getMainLooper().getThread(), calls.get(0));
	}

	@Test
	public void aRemovedHandlerIsNotCalled() {
		EventHandler.addEventHandler(events, handler);
		EventHandler.removeEventHandler(events, handler);
		EventHandler.notifyEvent(Event.onToushuListChanged);
		assertEquals(0, calls.size());
	}

	@Test
	public void aHandlerMayRemoveItselfWhileCalled() {
		EventHandler.addEventHandler(events, new EventHandler() {
			@Override
			public void onToushuListChanged() {
				EventHandler.removeEventHandler(events, this);
			}
		});
		EventHandler.addEventHandler(events, handler);
		// Nothing is idled, so a notify from the main thread must reach handlers at once; the
		// first handler's self-removal must not skip the second, which counts both notifies.
		EventHandler.notifyEvent(Event.onToushuListChanged);
		EventHandler.notifyEvent(Event.onToushuListChanged);
		assertEquals(2, calls.size());
	}
}
