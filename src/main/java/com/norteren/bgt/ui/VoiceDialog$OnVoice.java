package com.norteren.bgt.ui;

/**
 * Receives the recognized text once per successful recognition.
 */
public interface VoiceDialog$OnVoice {
    public abstract void onVoiceResult(String text);
}
