/*
 * Posts a comment for the company shown in a CompanyPageView and reports the outcome on screen.
 * runBack stores the raw server response in result, and runFront reads it afterwards, so runFront
 * relies on runBack having run first.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;

final class CommentSubmitTask implements BackgroundTask {

	CompanyPageView view;
	String result;
	String content;
	
	CommentSubmitTask(CompanyPageView view, String content) {
		this.view = view;
		this.content = content;
	}
	
	@Override
	public void runBack() {
    	try {
    		Bundle params  = new Bundle();
    		params.putString("type", "3");
    		params.putString("typeId", view.company.mId);
    		params.putString("content", this.content);
    		
    		result = HttpDownloader.postText("http://server.example/api/addComment", params);		
		} catch (IOException e) {
			// An IOException leaves result null, which runFront reports as a request timeout.
			e.printStackTrace();
		}
	}

	@Override
	public void runFront() {
		if (TextUtils.isEmpty(result))
			AppUtils.showToastById(R.string.prompt_request_timeout);
		else {
			int r = AppUtils.parseResultCode(result);
			// Only a result code of zero counts as success, and only then is the typed comment
			// cleared.
			if (r == 0) {
				view.commentInput.setText("");
				AppUtils.showToastById(R.string.scan_comment_ok);
			} else
				AppUtils.showToastById(R.string.scan_comment_failed);
		}
	}
}
