package am.webex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import am.webex.game.activity.GameSelectActivity;
import am.webex.game.activity.ListViewActivity;
import am.webex.game.unity.UnityPlayerActivity;

import com.google.android.material.navigation.NavigationView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class OfficeSceneTest extends AppRun {

    @Test
    public void javaScriptProgressOpensTheOfficeSceneAndBackReturnsToTheHub() {
        ShadowChoreographer.setPaused(true);
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class,
                logIn("pierre@mail.example", "pierre1234")).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_action_game, 0);
        UnityPlayerActivity office = follow(main, UnityPlayerActivity.class);
        assertArrayEquals(new String[] {"Main Camera", "Offise", ""}, UnityPlayer.getLastMessage());

        office.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent hub = nextStarted(office);
        assertEquals(GameSelectActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("5e1a0d7c8a4f2", hub.getStringExtra("unique_id"));
        assertEquals("7", hub.getStringExtra("game_id"));
        assertEquals("Offise", hub.getStringExtra("gameName"));
        assertTrue(hub.getBooleanExtra("boolik", false));
        assertTrue(office.isFinishing());
    }
}
