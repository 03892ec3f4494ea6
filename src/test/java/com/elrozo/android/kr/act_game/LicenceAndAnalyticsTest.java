/*
 * Checks the license service (id 3) and the analytics service (id 1). Analytics results are read
 * back from the log lines that Robolectric's ShadowLog keeps under the FirebaseAnalytics tag.
 */
package com.elrozo.android.kr.act_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrozo.android.kr.service.KRRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class LicenceAndAnalyticsTest extends GameTest {
    @Before
    public void setUp() {
        start(null);
    }

    /**
     * Only the message text is kept, so assertions compare the lines in order.
     */
    private static List<String> analyticsLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void aLicenceCheckEndsDoneAndRefused() {
        activity.initService(3);
        int id = activity.createRequestCheckLicense(3);
        idle();
        assertEquals(KRRequest.STATUS_DONE, activity.getRequestStatus(id));
        // A refused check: status 2, with null payload and data.
        assertEquals(2, activity.getLicenseStatus(3));
        assertNull(activity.getLicensePayload(3));
        assertNull(activity.getLicenseData(3));
    }

    @Test
    public void enforcingShowsThePaywallAndFinishes() {
        activity.initService(3);
        activity.enforceLicense(3);
        idle(); // the process exit that follows 1000 ms later stays queued: the clock does not move
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCheckBeforeInitOrWithoutAKeyIsNoRequest() throws Exception {
        // Before initService a check makes no request and returns -1.
        assertEquals(-1, activity.createRequestCheckLicense(3));
        // Removing developer_public_key from the manifest meta-data makes init run without a key,
        // so the check again returns -1 and the status stays -1.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("developer_public_key");
        activity.initService(3);
        assertEquals(-1, activity.createRequestCheckLicense(3));
        idle();
        assertEquals(-1, activity.getLicenseStatus(3));
    }

    @Test
    public void eventsAreLoggedWithTheirParameters() {
        activity.initService(1);
        activity.logAnalyticsEvent(1, "level_up", "level", "3");
        // An empty or null option drops the parameter; only the event name is logged.
        activity.logAnalyticsEvent(1, "empty", "", "3");
        activity.logAnalyticsEvent(1, "none", null, "3");
        // Traced: "level==3;;mode" is expected to log level=3 and mode=., so a key with no value
        // is logged with ".".
        activity.logAnalyticsEventMultiparam(1, "level_end", "level==3;;mode");
        assertEquals("[event level_up level=3, event empty, event none, event level_end level=3 mode=.]",
                analyticsLog().toString());
    }

    @Test
    public void aFourCharacterConsentModeSetsEachTypeAndAnyOtherKeepsTheFlag() {
        activity.initService(1);
        // The four digits set AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION and ANALYTICS_STORAGE
        // in order, 1 granting and 0 denying whatever the flag; "12" is not four characters, so
        // the true flag grants all four.
        activity.setAnalyticsConsent(1, false, "1120");
        activity.setAnalyticsConsent(1, true, "12");
        assertEquals("[consent AD_STORAGE=GRANTED, consent AD_USER_DATA=GRANTED, consent AD_PERSONALIZATION=DENIED,"
                + " consent ANALYTICS_STORAGE=DENIED, consent AD_STORAGE=GRANTED, consent AD_USER_DATA=GRANTED,"
                + " consent AD_PERSONALIZATION=GRANTED, consent ANALYTICS_STORAGE=GRANTED]", analyticsLog().toString());
    }
}
