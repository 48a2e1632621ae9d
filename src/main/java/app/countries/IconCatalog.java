/*
 * Keeps two static tables of drawable resource ids, backgroundIcons with ten entries and icons
 * with eight, for other code to read by index. It also keeps a lazily created shared instance that
 * carries no state.
 */
package app.countries;

import am.webex.game.R;

public class IconCatalog {
    /**
     * Entries 7 to 9 all point to the same react background drawable, and indices 8 and 9 have no
     * counterpart in icons.
     */
    public static int[] backgroundIcons = new int[]{
            R.drawable.html_background_icon,
            R.drawable.css_background_icon,
            R.drawable.bootstrap_background_icon,
            R.drawable.javascript_background_icon,
            R.drawable.jquery_background_icon,
            R.drawable.php_background_icon,
            R.drawable.mysql_background_icon,
            R.drawable.react_background_icon,
            R.drawable.react_background_icon,
            R.drawable.react_background_icon
    };

    /**
     * Only indices 0 to 7 are valid here, two fewer than in backgroundIcons.
     */
    public static int[] icons = new int[]{
            R.drawable.html_icon,
            R.drawable.css_icon,
            R.drawable.angular_icon,
            R.drawable.javascript_icon,
            R.drawable.jquery_icon,
            R.drawable.php_icon,
            R.drawable.mysql_icon2,
            R.drawable.react_icon
    };
    private static IconCatalog instance = null;

    /**
     * Stores none of its ten arguments.
     */
    public IconCatalog(int levelCount0, int levelCount1, int levelCount2, int levelCount3, int levelCount4, int levelCount5, int levelCount6, int levelCount7,
            int levelCount8, int levelCount9) {

    }

    public static IconCatalog getInstance(int levelCount0, int levelCount1, int levelCount2, int levelCount3, int levelCount4, int levelCount5,
            int levelCount6, int levelCount7, int levelCount8, int levelCount9) {
        // The first call creates the instance; later calls return that same object and their
        // arguments have no effect.
        if (instance == null) {
            instance = new IconCatalog(levelCount0, levelCount1, levelCount2, levelCount3, levelCount4, levelCount5, levelCount6, levelCount7, levelCount8, levelCount9);
        }
        return instance;
    }
}
