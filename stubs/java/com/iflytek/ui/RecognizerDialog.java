// Stand-in for the iFlytek speech SDK's RecognizerDialog, which can't be had here (it records speech
// and has it recognised by iFlytek's servers). Here the dialog holds a text field: what is typed there
// stands for what was said. OK hands the text to the listener as the one and last result, then ends the
// recognition without error. The app id and the engine settings have nothing to set up here.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.speech.RecognizerResult;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
	private RecognizerDialogListener listener;
	private final EditText spoken;

	public RecognizerDialog(Context context, String initParams) {
		super(context);
		setTitle("Voice input");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView prompt = new TextView(context);
		prompt.setText("Type what you would say:");
		layout.addView(prompt);
		spoken = new EditText(context);
		layout.addView(spoken);
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RecognizerResult result = new RecognizerResult();
				result.text = spoken.getText().toString();
				ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
				results.add(result);
				if (listener != null) {
					listener.onResults(results, true);
					listener.onEnd(null);
				}
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}

	public void setEngine(String engine, String params, String grammar) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}
}
