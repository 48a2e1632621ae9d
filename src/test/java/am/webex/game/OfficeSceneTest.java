/*
 * Checks the main screen's game menu action: it opens the Unity scene activity with the scene name
 * and user id extras, and the scene is sent its launch message. Back then quits the player and
 * finishes only that activity, starting nothing new and leaving the main screen open.
 */
package am.webex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.unity.UnityPlayerActivity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class OfficeSceneTest extends AppRun {

    @Test
    public void javaScriptProgressOpensTheOfficeSceneAndBackReturnsToTheMainScreen() {
        // With the choreographer paused, frame callbacks do not run by themselves while the
        // activities are set up.
        ShadowChoreographer.setPaused(true);
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class,
                logIn("pierre@mail.example", "pierre1234")).setup().get();
        menu(main, R.id.menu_action_game);
        UnityPlayerActivity office = follow(main, UnityPlayerActivity.class);
        assertEquals("LoadOffise", office.getIntent().getStringExtra("game_name"));
        assertEquals(PIERRE, office.getIntent().getStringExtra("unique_id"));
        // The expected message has the shape of a Unity send-message call: object "Main Camera",
        // method "Offise" and an empty argument.
        assertArrayEquals(new String[] {"Main Camera", "Offise", ""}, UnityPlayer.getLastMessage());
        // The player view is taken as the first child of the content frame.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) office.findViewById(android.R.id.content)).getChildAt(0);

        office.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(office.isFinishing());
        assertTrue(player.isQuit());
        // Back starts no other screen, and the main screen stays unfinished beneath.
        assertNull(shadowOf(office).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
