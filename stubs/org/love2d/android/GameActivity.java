package org.love2d.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the game engine's activity, which is not rebuilt here: instead of running the game
 * archive in gamePath it shows that path in a plain view, and logs it.
 */
public class GameActivity extends Activity {
    /** The game archive to run; null is the engine's default, the game among the app's assets. */
    protected String gamePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(gamePath == null ? "assets/game.love" : gamePath);
        setContentView(view);
        Log.i("GameActivity", "running " + view.getText());
    }

    /** The engine's answer to the system's back gesture: the platform's back. */
    protected void onSystemBackInvoked() {
        super.onBackPressed();
    }
}
