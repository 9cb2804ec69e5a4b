// Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud): no engine and no sound. It walks
// through the text in ten steps on the main thread, reporting begin, progress and completion.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class SpeechSynthesizer {
    private static final int STEPS = 10;
    private static final long STEP_MS = 300;
    private static final int ERROR_EMPTY_TEXT = 1; // stand-in code: nothing to read

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mText;
    private SynthesizerListener mListener;
    private int mStep;
    private boolean mPaused;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int length = mText.length();
            if (mStep == 0) {
                mListener.onSpeakBegin();
            } else {
                mListener.onSpeakProgress(mStep * 100 / STEPS, length * (mStep - 1) / STEPS, length * mStep / STEPS);
            }
            if (mStep++ < STEPS) {
                mHandler.postDelayed(this, STEP_MS);
            } else {
                SynthesizerListener listener = mListener;
                stopSpeaking();
                listener.onCompleted(null);
            }
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        listener.onInit(0);
        return new SpeechSynthesizer();
    }

    // No engine, so the voice settings have nothing to configure.
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (TextUtils.isEmpty(text)) {
            return ERROR_EMPTY_TEXT;
        }
        stopSpeaking();
        mText = text;
        mListener = listener;
        mHandler.post(mNext);
        return 0;
    }

    public void pauseSpeaking() {
        if (mListener != null && !mPaused) {
            mPaused = true;
            mHandler.removeCallbacks(mNext);
            mListener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (mPaused) {
            mPaused = false;
            mListener.onSpeakResumed();
            mHandler.postDelayed(mNext, STEP_MS);
        }
    }

    /** Test hook: read only by the tests. */
    public boolean isSpeaking() {
        return mListener != null && !mPaused;
    }

    public void stopSpeaking() {
        mHandler.removeCallbacks(mNext);
        mText = null;
        mListener = null;
        mStep = 0;
        mPaused = false;
    }

    // Nothing is held but the current text, so the synthesizer stays usable afterwards.
    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
