// Stand-in for the Unity player (com.unity3d.player.UnityPlayer from a Unity export's
// unity-classes.jar), not the real engine: a plain view that shows the scene it was sent, with the
// members UnityPlayerActivity calls. UnitySendMessage records the last message (read it with
// getLastMessage(): {gameObject, methodName, message}); lifecycle and input calls do no work;
// isQuit() tells whether quit() was called.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {

    private static String[] lastMessage;
    private static UnityPlayer current;

    private final TextView label;
    private boolean quit;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("Unity");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = this;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        lastMessage = new String[]{gameObject, methodName, message};
        if (current != null) {
            current.label.setText("Unity: " + methodName);
        }
    }

    public static String[] getLastMessage() {
        return lastMessage;
    }

    public boolean isQuit() {
        return quit;
    }

    /**
     * Only sets a flag here, while the Unity player shuts the engine down.
     */
    public void quit() {
        quit = true;
        if (current == this) {
            current = null;
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
