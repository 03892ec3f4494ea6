package com.elrozo.android.kr.service;

/**
 * An asynchronous call of a service, known to the game by mId. It is pending until decPending has
 * answered each of its mPending parts, then done; setError makes it failed. As a Runnable it
 * answers one part, so it can wait on a connection.
 */
public class KRRequest implements Runnable {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 2;

    public final int mId;
    public int mPending = 1;
    public int mStatus = STATUS_PENDING;
    public int mErrorCode;
    public String mErrorMessage;

    KRRequest(int id) {
        mId = id;
    }

    public synchronized void decPending() {
        if (mStatus == STATUS_PENDING && --mPending <= 0) {
            mStatus = STATUS_DONE;
        }
    }

    public synchronized void setError(int code, String message) {
        mStatus = STATUS_FAILED;
        mErrorCode = code;
        mErrorMessage = message;
    }

    @Override
    public void run() {
        decPending();
    }
}
