package com.elrozo.android.kr.service;

import android.content.Intent;

/**
 * A service that hears the activity's lifecycle. onBackPressed is true when the service took it.
 */
public interface IKRServiceActivityEvents {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    boolean onBackPressed();
}
