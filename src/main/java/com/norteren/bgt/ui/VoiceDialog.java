/*
 * A speech-to-text dialog built on the iFlytek RecognizerDialog. show refuses to open without a
 * network, onResults gathers result texts into one buffer, and onEnd passes the joined text to the
 * OnVoice callback when recognition finishes without an error.
 */
package com.norteren.bgt.ui;

import android.content.Context;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.util.ArrayList;

public class VoiceDialog extends RecognizerDialog implements RecognizerDialogListener {

    public interface OnVoice {
        public abstract void onVoiceResult(String text);
    }
    
    private StringBuffer resultBuffer;
    
    private OnVoice listener;
    
    public VoiceDialog(Context context, OnVoice listener) {
        super(context, "appid=" + context.getString(R.string.xunfei_appid));
        this.listener = listener;
        resultBuffer = new StringBuffer();
        setEngine("sms", "asr_ptt=0", null);
        setListener(this);
    }
    
    @Override
    public void onEnd(SpeechError error) {
        // When there is an error, the callback is skipped and this code does not dismiss the
        // dialog.
        if (error == null) {
            if (listener != null) {
                listener.onVoiceResult(resultBuffer.toString());
            }
            Analytics.onEvent("voice");
            dismiss();
        }
    }
    
    @Override
    public void onResults(ArrayList results, boolean isLast) {
        if (results != null) {
            for (RecognizerResult result : (ArrayList<RecognizerResult>) results) {
                // Results can arrive in several batches; each result's text is appended in arrival
                // order, and a null batch is ignored.
                resultBuffer.append(result.text);
            }
        }
    }
    
    @Override
    public void show() {
        
        // 网络状态判断
        if (HttpDownloader.getNetworkType() == NetworkType.UNKNOWN) {
            AppUtils.showToastById(R.string.network_error);
            dismiss();
        } else {
            super.show();
            // 清理识别结果的缓存
            resultBuffer.delete(0, resultBuffer.length());
        }
    }
    
}
