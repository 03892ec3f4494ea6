package com.elrozo.android.kr.act_game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * The program's start: KRGameActivity under Robolectric as Android runs it (create, start, resume),
 * then the game scripts' calls on standard input, one a line ("initService 3"; a Context parameter
 * takes the activity). Each runs on the main thread, which then idles; it prints what the call
 * returns or throws, the activities that it started, and when the activity finishes. At the end of
 * input the activity pauses, stops and is destroyed. The device has shared storage, with the obb dir;
 * -Dobb=FILE puts FILE there first, and -Dassets=APK adds the assets/ folder of the zip APK to the
 * app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("obb") != null) {
            File file = new File(System.getProperty("obb"));
            Files.copy(file.toPath(), new File(app.getObbDir(), file.getName()).toPath());
        }
        if (System.getProperty("assets") != null) {
            app.getAssets().addAssetPath(System.getProperty("assets"));
        }
        ActivityController<KRGameActivity> controller = Robolectric.buildActivity(KRGameActivity.class);
        KRGameActivity activity = controller.create().start().resume().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean finishing = false;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            System.out.println("< " + call(activity, line.trim()));
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + started.getAction() + " " + started.getDataString());
            }
            if (activity.isFinishing() && !finishing) {
                finishing = true;
                System.out.println("the activity is finishing");
            }
        }
        controller.pause().stop().destroy();
    }

    private static String call(KRGameActivity activity, String line) {
        String name = line.split("\\s+", 2)[0];
        for (Method method : KRGameActivity.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int given = 0;
            for (Class<?> type : types) {
                given += type.isInstance(activity) ? 0 : 1;
            }
            String[] words = line.split("\\s+", given + 1);
            if (!method.getName().equals(name) || words.length != given + 1) {
                continue;
            }
            try {
                Object[] args = new Object[types.length];
                for (int i = 0, word = 1; i < types.length; i++) {
                    args[i] = types[i].isInstance(activity) ? activity : value(types[i], words[word++]);
                }
                method.setAccessible(true);
                Object result = method.invoke(activity, args);
                return method.getReturnType() == void.class ? "(void)" : String.valueOf(result);
            } catch (InvocationTargetException e) {
                return "threw " + e.getCause();
            } catch (Exception e) {
                return "can't call: " + e;
            }
        }
        return "no such call: " + line;
    }

    private static Object value(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == double.class) {
            return Double.parseDouble(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return type == String.class && !word.equals("null") ? word : null;
    }
}
