/*
 * Stand-in for iFlytek MSC's SpeechError (the SDK is not served by any registry): an error code
 * and its description, as the stand-in engines report them.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }
}
