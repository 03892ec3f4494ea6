/*
 * Checks how save data shipped among the assets is restored when the activity is created. ship
 * zips saves/slot1.sav, puts that zip as an asset inside a zip APK, and adds the APK to the app's
 * assets before start.
 */
package com.elrozo.android.kr.act_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** com.save restores the save data that ships among the app's assets when the activity is created. */
public class SaveTest extends GameTest {
    /**
     * Arguments alternate name and content; ISO-8859-1 maps each char to one byte, so zip bytes
     * round-trip through a String unchanged.
     */
    private static byte[] zip(String... namesAndData) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndData.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndData[i]));
                zip.write(namesAndData[i + 1].getBytes("ISO-8859-1"));
            }
        }
        return bytes.toByteArray();
    }

    /** Ships a save zip holding saves/slot1.sav as the given asset. */
    private static void ship(String asset) throws Exception {
        // The "saves/" entry with empty content is the folder entry.
        String save = new String(zip("saves/", "", "saves/slot1.sav", "level=3"), "ISO-8859-1");
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "assets.apk");
        Files.write(apk.toPath(), zip("assets/" + asset, save));
        app.getAssets().addAssetPath(apk.getPath());
    }

    @Test
    public void data0IsRestoredIntoTheDataDirOnTheFirstStartOnly() throws Exception {
        ship("data0");
        File slot = new File(start(null).getApplicationInfo().dataDir, "saves/slot1.sav");
        assertEquals("level=3", new String(Files.readAllBytes(slot.toPath()), "UTF-8"));
        // After the restored file is deleted, a second start does not restore it again.
        assertTrue(slot.delete());
        start(null);
        assertFalse(slot.exists());
    }

    @Test
    public void aMissingAssetIsSkippedAndData2GoesToTheObbDir() throws Exception {
        // No data0 here, so nothing reaches the data dir; data2 lands in the obb dir, for which
        // shared storage is added.
        ShadowEnvironment.addExternalDir("sdcard");
        ship("data2");
        start(null);
        assertFalse(new File(activity.getApplicationInfo().dataDir, "saves").exists());
        assertTrue(new File(activity.getObbDir(), "saves/slot1.sav").isFile());
    }
}
