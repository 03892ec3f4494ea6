package com.elrozo.android.kr.service;

import android.app.Activity;

import java.util.Hashtable;

/**
 * A service that KRGameActivity makes by its id and hands the game's parameters.
 */
public interface IKRService {
    int getServiceStatus();

    boolean initService(Hashtable<String, String> serviceParams, Activity activity);
}
