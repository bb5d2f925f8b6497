package com.norteren.bgt.activity;

import android.os.Bundle;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

/**
 * Sends the feedback (the subject field and the second field, the contact) and, when the server
 * took it, says so and leaves the page.
 */
final class SuggestionSubmitTask implements BackgroundTask {
	final SuggestionPageView view;
	final String subject;
	final String contact;
	String result;

	SuggestionSubmitTask(SuggestionPageView view, String subject) {
		this.view = view;
		this.subject = subject;
		// The contact is read here on the calling thread, so runBack never touches the view.
		contact = view.contentEdit.getText().toString().trim();
	}

	@Override
	public final void runBack() {
		try {
			Bundle params = new Bundle();
			params.putString("content", subject);
			params.putString("contact", contact);
			result = HttpDownloader.postText("http://service.example/api/feedback", params);
		} catch (Exception e) {
			// Any failure leaves result null for runFront to judge.
			result = null;
		}
	}

	@Override
	public final void runFront() {
		// Only code 0 counts as sent; otherwise the page stays open with its text.
		if (AppUtils.parseResultCode(result) == 0) {
			AppUtils.showToastById(R.string.feedback_sent);
			view.container.popPage();
		} else {
			AppUtils.showToastById(R.string.feedback_failed);
		}
	}
}
