package am.webex.game.expand;

import android.content.Context;

import app.game.model.MultiplayerUser;
import game.adapters.MultiplayerUsersAdapter;

import java.util.ArrayList;

/**
 * The multiplayer room list: the same rows as MultiplayerUsersAdapter, built with the list first.
 */
public class UserListAdapter extends MultiplayerUsersAdapter {

    /**
     * Hands the same arguments to the parent, context first.
     */
    public UserListAdapter(ArrayList<MultiplayerUser> users, Context context) {
        super(context, users);
    }
}
