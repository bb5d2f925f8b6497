// Stand-in for the iFlytek speech SDK's SpeechError, which can't be had here: the error a recognition
// ends with. The stand-in dialog never fails, so it only names the type its listener receives.
package com.iflytek.speech;

public class SpeechError {
}
