/*
 * Base of the Robolectric activity tests. start drives KRGameActivity to resumed and keeps the
 * controller for later lifecycle steps. idle runs queued main-thread work, which service answers
 * need. errorCode and field read state that the activity calls do not return.
 */
package com.elrozo.android.kr.act_game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elrozo.android.kr.service.KRRequestsManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Starts KRGameActivity as the program's start does; the tests call it as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<KRGameActivity> controller;
    protected KRGameActivity activity;

    protected KRGameActivity start(Intent intent) {
        controller = Robolectric.buildActivity(KRGameActivity.class, intent);
        // Each call replaces controller and activity, so a test that restarts goes on with the new
        // instance.
        return activity = controller.create().start().resume().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int errorCode(int requestId) {
        // getRequest gives null for a deleted or unknown id, so this throws NullPointerException
        // there.
        return KRRequestsManager.getInstance().getRequest(requestId).mErrorCode;
    }

    protected static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
