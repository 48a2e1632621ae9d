/*
 * Returns "arm" when the armenian_language flag in the choose_languages preferences is true, and
 * "eng" when it is false or unset.
 */
package app.countries;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageHelper {

    public static String getLanguageCode(Context context) {
        SharedPreferences sPref;
        boolean armenianLanguage;
        sPref = context.getSharedPreferences("choose_languages", Context.MODE_PRIVATE);
        armenianLanguage = sPref.getBoolean("armenian_language", false);
        return armenianLanguage ? "arm" : "eng";
    }
}
