// Stand-in for zxing's Barcode Scanner screen (com.google.zxing.client.android.CaptureActivity, as the
// app bundled it), which can't be had here: it reads a code through the camera. Here the code typed in
// the text field stands for what the camera read; "OK" returns it as RESULT_OK with the extra
// "SCAN_RESULT" (nothing typed: nothing read yet, the screen stays), and the "Manual entry" button returns
// "SCAN_RESULT" = "manual_scanner", the answer of the bundled screen's manual-entry button. Back cancels.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
	private EditText code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView prompt = new TextView(this);
		prompt.setText("Type the code the camera would read:");
		layout.addView(prompt);
		code = new EditText(this);
		code.setSingleLine(true);
		layout.addView(code);
		Button ok = new Button(this);
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = code.getText().toString().trim();
				if (text.length() > 0) {
					finishWith(text);
				}
			}
		});
		layout.addView(ok);
		Button manual = new Button(this);
		manual.setText("Manual entry");
		manual.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishWith("manual_scanner");
			}
		});
		layout.addView(manual);
		setContentView(layout);
	}

	void finishWith(String result) {
		Intent data = new Intent("com.google.zxing.client.android.SCAN");
		data.putExtra("SCAN_RESULT", result);
		setResult(RESULT_OK, data);
		finish();
	}
}
