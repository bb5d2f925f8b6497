/*
 * Feedback page with subject and content fields and back and submit buttons, wired to listener
 * classes that receive this page. submitSuggestion needs a known network type and a non-blank
 * subject before it hides the keyboard and queues a SuggestionSubmitTask with the trimmed subject.
 * The event handler is registered on show and removed on hide, and hiding also closes the soft
 * keyboard.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.R;
import com.norteren.bgt.ui.AbstractPageView;
import com.norteren.bgt.ui.PageViewContainer;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.NetworkType;
import com.norteren.bgt.util.HttpDownloader;

class SuggestionPageView extends AbstractPageView {

	ImageView backButton;
	TextView submitButton;
	EditText subjectEdit;
	EditText contentEdit;
	
	PageViewContainer container;
	private Context context;

	private EventHandler eventHandler = new SuggestionEventHandler(this);
	
	private View.OnFocusChangeListener focusListener = new SuggestionFocusListener(this);
	
	private View.OnClickListener clickListener = new SuggestionClickListener(this);

	// checks the connection and the subject, then sends the suggestion in the background
	static void submitSuggestion(SuggestionPageView view) {
		// NetworkType.UNKNOWN is treated as having no connection.
		if(HttpDownloader.getNetworkType() == NetworkType.UNKNOWN) {
			AppUtils.showToastById(R.string.no_connection);
		} else {
			// Example: a subject of three spaces trims to empty, so the empty-subject toast shows
			// and the field is cleared.
			String subject = view.subjectEdit.getText().toString().trim();
			if(TextUtils.isEmpty(subject)) {
				AppUtils.showToastById(R.string.hint_comment_empty);
				view.subjectEdit.setText("");
			} else {
				// The cast needs the content view to have been inflated from an Activity context.
				AppUtils.hideSoftKeyboard((Activity)view.contentView.getContext());
				AppUtils.showToastById(R.string.hint_comment_sending);
				JKApp.instance.runTask(new SuggestionSubmitTask(view, subject));
			}
		}
	}
	
	SuggestionPageView(Context context, PageViewContainer container) {
		this.context = context;
		this.container = container;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.activity_suggestion, null);
		
		backButton = (ImageView)contentView.findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);
		submitButton = (TextView)contentView.findViewById(R.id.button_submit);
		submitButton.setOnClickListener(clickListener);
		
		subjectEdit = (EditText)contentView.findViewById(R.id.edit_subject);
		// Both fields share one focus listener.
		subjectEdit.setOnFocusChangeListener(focusListener);
		
		contentEdit = (EditText)contentView.findViewById(R.id.edit_content);
		contentEdit.setOnFocusChangeListener(focusListener);
		
	}

	@Override
	public final void onHide() {
		// The handler is registered with a null event list, the same value used in onShow, so
		// removal matches registration.
		EventHandler.removeEventHandler(null, eventHandler);
		
		// The subject field supplies the window token; the keyboard is hidden for that window
		// whichever field had focus.
		EditText editView = subjectEdit;
		InputMethodManager imm = (InputMethodManager)editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
	}
	
	@Override
	public final void onShow() {
		super.onShow();
		EventHandler.addEventHandler(null, eventHandler);
	}

}
