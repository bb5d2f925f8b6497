/*
 * Runs a batch of BackgroundTasks on AsyncTask. Each runBack runs in order on the worker thread.
 * After all of them finish, each runFront runs in order on the main thread. Every phase of every
 * task is timed and logged.
 */
package com.norteren.bgt;

import android.os.AsyncTask;

final class TaskRunner extends AsyncTask {
	public TaskRunner() {
	}
	protected final Object doInBackground(Object[] params) {
		return runTasks((BackgroundTask[])params);
	}
	protected final void onPostExecute(Object rawtask) {
		 BackgroundTask [] tasks = (BackgroundTask[])rawtask;
		 for (BackgroundTask task : tasks) {
			 long t = System.currentTimeMillis();
			 task.runFront();
			 Logger.debug(String.format("[front: %d] %s", System.currentTimeMillis()- t, task.toString()));
		 }
	}
	private static Object runTasks(BackgroundTask ... tasks) {
		for (BackgroundTask task : tasks) {
			 long t = System.currentTimeMillis();
			 task.runBack();
			 Logger.debug(String.format("[back: %d] %s", System.currentTimeMillis()- t, task.toString()));
		 }
		// Returns the same array so onPostExecute gets the tasks for the front phase.
		return tasks;
	}
}
