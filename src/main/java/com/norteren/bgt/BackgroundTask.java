/*
 * Two-phase unit of work that TaskRunner drives: runBack runs on a worker thread, then runFront
 * runs on the main thread.
 */
package com.norteren.bgt;

public interface BackgroundTask {
	public void runFront();
	public void runBack();
}
