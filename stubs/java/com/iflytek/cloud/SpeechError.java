// Stand-in for iFlytek's SpeechError (com.iflytek.cloud): a synthesis error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /**
     * withCode is ignored here; iFlytek's SpeechError appends the error code to the text when it
     * is true.
     */
    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
