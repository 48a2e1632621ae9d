/*
 * Looks up the active network and shows a long toast when there is none or it is not connected. It
 * only warns and returns nothing, so callers carry on either way.
 */
package app.game.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells the user when the device has no network connection.
 */
public class ConnectionChecker {

    public static void check(Context context, Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no connection.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(activity, "There is no internet connection!", Toast.LENGTH_LONG).show();
        }
    }
}
