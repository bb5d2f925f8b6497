/*
 * Calls one subscriber's callback by reflection and logs how long it took. Any failure is logged
 * and then rethrown wrapped in a RuntimeException, including one thrown inside the callback.
 */
package com.norteren.bgt;

import java.lang.reflect.Method;

final class EventRunnable implements Runnable  {
	final Method method;
	final EventHandler handler;
	final Object[] args;
	final Event event;

	EventRunnable(Method m, EventHandler h, Object[] params, Event e) {
		method = m;
		handler = h;
		args = params;
		event = e;
	}
	public final void run() {
		try {
			long t = System.currentTimeMillis();
			method.invoke(handler, args);
			Logger.debug(String.format("[evt: %d] %s", System.currentTimeMillis()- t, event.name()));
		}
		catch (Throwable e) {
			Logger.error("bad evt: " + event.name());
			Logger.logException(e);
			throw new RuntimeException(e);
		}
	}
};
