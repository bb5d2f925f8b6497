// Stand-in for the iFlytek speech SDK's RecognizerDialogListener, which can't be had here: gets the
// recognised text, then the end of the recognition (a null error when it went well).
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	void onEnd(SpeechError error);
}
