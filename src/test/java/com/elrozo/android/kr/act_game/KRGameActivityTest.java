/*
 * Checks the game-facing calls of KRGameActivity: services made by id, routing of calls to them,
 * request status, parameters, back handling, hashing, currency, save names, store links, game path
 * choice and crash logging. The tests use id 1 for analytics, 2 for purchases, 3 for licensing,
 * and 9 as an id no service has.
 */
package com.elrozo.android.kr.act_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.elrozo.android.kr.service.KRRequest;

import org.junit.Before;
import org.junit.Test;
import org.love2d.android.GameActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

public class KRGameActivityTest extends GameTest {
    @Before
    public void setUp() {
        start(null);
    }

    @Test
    public void lifecycleReachesTheServicesItMade() {
        assertTrue(activity.initService(2));
        idle();
        assertEquals(1, activity.getServiceStatus(2));
        // Destroying must reach service 2: its status drops from 1 to 0.
        controller.pause().stop().destroy();
        assertEquals(0, activity.getServiceStatus(2));
    }

    @Test
    public void aServiceIsMadeOnceAndReportsItsStatus() {
        // Status is asked before initService and is already 1.
        assertEquals(1, activity.getServiceStatus(3));
        assertTrue(activity.initService(3));
        activity.createRequestCheckLicense(3);
        idle();
        assertEquals(2, activity.getLicenseStatus(3));
        // An id that no service has: init returns false and status is -1.
        assertFalse(activity.initService(9));
        assertEquals(-1, activity.getServiceStatus(9));
    }

    @Test
    public void callsReachTheServiceOfTheirIdOrAnswerUnavailable() {
        activity.initService(1);
        // A call answers only on the id of its own kind: analytics gives an empty uid, the license
        // id gives null, and other kinds answer -1 or false.
        assertEquals("", activity.getAnalyticsUID(1));
        assertNull(activity.getAnalyticsUID(3));
        assertEquals(-1, activity.createRequestCheckLicense(1));
        assertEquals(-1, activity.createRequestPushCloudFile(3, "f", "data", true));
        assertFalse(activity.isAuth(2));
        // A void call on the wrong id must simply not throw.
        activity.showAchievements(3);
    }

    @Test
    public void aNullParamKeyIsDroppedAndANullValueRemovesTheKey() throws Exception {
        // Reflection gives the live table, so the later calls show in it.
        Hashtable<?, ?> params = (Hashtable<?, ?>) field(activity, KRGameActivity.class, "mServiceParams");
        activity.setServiceParam(null, "x");
        activity.setServiceParam("k", "v");
        // The null key was dropped, leaving only k.
        assertEquals("{k=v}", params.toString());
        activity.setServiceParam("k", null);
        // A null value removes the key instead of being stored; a Hashtable cannot hold null
        // values.
        assertTrue(params.isEmpty());
    }

    @Test
    public void aRequestIsPendingThenDoneOrFailedAndUnknownOnceDeleted() {
        activity.initService(2);
        activity.initService(3);
        int check = activity.createRequestCheckLicense(3);
        // Still pending: the license answer waits on the main looper.
        assertEquals(KRRequest.STATUS_PENDING, activity.getRequestStatus(check));
        idle();
        assertEquals(KRRequest.STATUS_DONE, activity.getRequestStatus(check));
        int buy = activity.createRequestPurchaseProduct(2, "gems");
        // No idle needed: the purchase fails at once because gems was never synced.
        assertEquals(KRRequest.STATUS_FAILED, activity.getRequestStatus(buy));
        assertEquals("product not synced: gems", activity.getRequestErrorMessage(buy));
        activity.deleteRequest(buy);
        // Once deleted, the status is -1 and the message null.
        assertEquals(-1, activity.getRequestStatus(buy));
        assertNull(activity.getRequestErrorMessage(buy));
    }

    @Test
    public void backThatNoServiceTakesGoesToTheEngine() {
        activity.initService(3);
        activity.onBackPressed();
        // Service 3 does not take the back press, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void md5OfAStringAndOfAFile() throws Exception {
        // A string and a file of the same bytes give the same lowercase hex digest; a missing file
        // gives null rather than throwing.
        assertEquals("5d41402abc4b2a76b9719d911017c592", activity.getStringMD5("hello"));
        File file = new File(activity.getFilesDir(), "hello.txt");
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        assertEquals("5d41402abc4b2a76b9719d911017c592", activity.getFileMD5(file.getPath()));
        assertNull(activity.getFileMD5(file.getPath() + ".missing"));
    }

    @Test
    public void currencySaveFileNameAndStorePage() {
        // The expected text follows the default locale of the test run, with the symbol before the
        // amount.
        assertEquals("€4.99", activity.getFormattedCurrency(4.99, "EUR"));
        // A save name resolves inside the app's files dir.
        assertEquals(activity.getFilesDir().getAbsolutePath() + "/slot1.sav",
                KRGameActivity.generateSaveFileName(activity, "slot1.sav"));
        activity.launchMarket();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void gamePathIsTheIntentsElseTheExpansionFileElseTheGamePacksElseTheDefault() throws Exception {
        // Order traced: with nothing present gamePath is null; an assetpacks/game dir gives its
        // game.love; a main.0.<package>.obb in the obb dir wins over that; an intent's file URI
        // wins over all.
        assertNull(field(activity, GameActivity.class, "gamePath"));
        File pack = new File(activity.getFilesDir(), "assetpacks/game");
        assertTrue(pack.mkdirs());
        // Each start(null) builds a new activity, so files made since are seen.
        assertEquals(pack + "/game.love", field(start(null), GameActivity.class, "gamePath"));
        ShadowEnvironment.addExternalDir("sdcard");
        File main = new File(activity.getObbDir(), "main.0." + activity.getPackageName() + ".obb");
        assertTrue(main.createNewFile());
        assertEquals(main.getPath(), field(start(null), GameActivity.class, "gamePath"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/other.love"));
        // The file is never created: the path comes from the URI alone.
        assertEquals("/sdcard/other.love", field(start(intent), GameActivity.class, "gamePath"));
    }

    @Test
    public void aCrashWritesItsLogLineFirst() {
        activity.setCrashCustomKey("level", "3");
        try {
            // crashWithLog must throw a RuntimeException with the message; reaching fail means it
            // did not.
            activity.crashWithLog("boom");
            fail();
        } catch (RuntimeException e) {
            assertEquals("boom", e.getMessage());
        }
        // The custom key set earlier is logged first, then the crash's log line.
        assertEquals("key level=3", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
        assertEquals("log boom", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(1).msg);
    }
}
