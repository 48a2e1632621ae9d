package am.webex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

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
    public void javaScriptProgressOpensTheOfficeSceneAndBackReturnsToTheMainScreen() {
        ShadowChoreographer.setPaused(true);
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class,
                logIn("pierre@mail.example", "pierre1234")).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_action_game, 0);
        UnityPlayerActivity office = follow(main, UnityPlayerActivity.class);
        assertArrayEquals(new String[] {"Main Camera", "Offise", ""}, UnityPlayer.getLastMessage());
        UnityPlayer player = (UnityPlayer) ((ViewGroup) office.findViewById(android.R.id.content)).getChildAt(0);

        office.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(office.isFinishing());
        assertTrue(player.isQuit());
        assertNull(shadowOf(office).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
