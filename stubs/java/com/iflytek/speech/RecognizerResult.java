// Stand-in for the iFlytek speech SDK's RecognizerResult, which can't be had here: one piece of
// recognised text.
package com.iflytek.speech;

public class RecognizerResult {
	public String text;
}
