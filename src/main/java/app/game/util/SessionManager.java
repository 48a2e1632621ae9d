/*
 * Wraps a private SharedPreferences file named "session" that holds a logged-in flag and five user
 * strings. Writes use apply, so they reach memory at once and disk later.
 */
package app.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the login state and the signed-in user in the app's preferences.
 */
public class SessionManager {
    private static final String PREFS = "session";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    /**
     * Order matters: saveUser pairs these keys with its parameters by index, so name, email, uid,
     * created_at and last_name must stay in this order.
     */
    private static final String[] USER_KEYS = {"name", "email", "uid", "created_at", "last_name"};

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void saveUser(String name, String email, String uid, String createdAt, String lastName) {
        String[] values = {name, email, uid, createdAt, lastName};
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < USER_KEYS.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        editor.apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            // Keys that were never saved come back as null values, so the map always has all five
            // keys.
            user.put(key, preferences.getString(key, null));
        }
        return user;
    }

    /**
     * Removes only the user strings; is_logged_in keeps its value.
     */
    public void clearUser() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
