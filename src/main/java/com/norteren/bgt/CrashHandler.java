/*
 * Becomes the process-wide uncaught-exception handler and wraps whichever handler was installed
 * before it. When AppUtils.isTablet() is false and a log directory exists, it appends each crash's
 * stack trace to exception.txt. It absorbs an OutOfMemoryError with only a garbage-collection
 * request, up to a cumulative limit. Every other throwable goes to the wrapped handler.
 */
package com.norteren.bgt;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

final class CrashHandler implements UncaughtExceptionHandler {
	private int oomCount = 0;
	/**
	 * Handler that was the default before this one was installed; may be null.
	 */
	UncaughtExceptionHandler defaultHandler;

	CrashHandler(UncaughtExceptionHandler handler) {
		defaultHandler = handler;
	}

	public final void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			boolean handled = false;
			if (!AppUtils.isTablet()) {
				if (FileStore.getLogDir() != null) {
					try {
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						String msg = sw.toString();
						Logger.writeFile(msg, "exception.txt");
					}
					catch (IOException e) {
						// ignore
					}
				}
			}
			if (ex instanceof OutOfMemoryError) {
				handled = true;
				// The check uses a post-increment, so counts 0 to 9 pass and ten errors are
				// absorbed. The eleventh resets the count to 0 and is forwarded. The count is
				// never reset by other exceptions.
				if (10 > oomCount++) {				
					System.gc();
				}
				else {
					oomCount = 0;
					handled = false;
				}
			}
			if (!handled && defaultHandler != null) {			
				// defaultHandler is null if no handler existed before; the crash then goes no further.
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}
}
