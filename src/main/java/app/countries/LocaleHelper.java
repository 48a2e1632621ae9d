/*
 * Keeps the chosen language code in a static field, starting at "en", and pushes it into the app
 * resources' configuration. loadSavedLocale reads the code stored under "language" in the lang
 * preferences and applies it.
 */
package app.countries;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    private static String currentLanguage = "en";

    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Below API 17 the locale is not set, but the configuration is still written back
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(currentLanguage));
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void loadSavedLocale(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("lang", Context.MODE_PRIVATE);
        currentLanguage = preferences.getString("language", currentLanguage);
        applyLocale(context);
    }

    /**
     * Only stores the code, asynchronously via apply; currentLanguage and the resources change at
     * the next loadSavedLocale call.
     */
    public static void saveLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences("lang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", language);
        editor.apply();
    }
}
