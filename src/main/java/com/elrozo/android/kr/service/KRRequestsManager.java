package com.elrozo.android.kr.service;

import java.util.HashMap;

/**
 * Holds the requests that the game has not deleted, by id.
 */
public class KRRequestsManager {
    private static final KRRequestsManager sInstance = new KRRequestsManager();

    private final HashMap<Integer, KRRequest> mRequests = new HashMap<>();
    private int mLastId = 0;

    public static KRRequestsManager getInstance() {
        return sInstance;
    }

    /** The service id and request type name the call; the request needs only its id. */
    public synchronized KRRequest createRequest(int serviceId, int type) {
        KRRequest request = new KRRequest(++mLastId);
        mRequests.put(request.mId, request);
        return request;
    }

    public synchronized KRRequest getRequest(int id) {
        return mRequests.get(id);
    }

    public synchronized void deleteRequest(int id) {
        mRequests.remove(id);
    }
}
