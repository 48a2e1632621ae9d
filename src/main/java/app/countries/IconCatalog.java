package app.countries;

import am.webex.game.R;

import java.util.ArrayList;

public class IconCatalog {
    /**
     * These arrays are public and not final, so any caller can replace or change them. Index order
     * pairs each background with the skill at the same position.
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
     * This array holds 8 entries while backgroundIcons holds 10. Code that indexes both with one
     * value must stay below 8.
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

    static {
        new ArrayList<>();
    }

    /**
     * The ten arguments are accepted but never stored.
     */
    public IconCatalog(int icon0, int icon1, int icon2, int icon3, int icon4, int icon5, int icon6, int icon7,
            int icon8, int icon9) {

    }

    /**
     * The first call creates the single instance. Later calls return that same instance and ignore
     * their arguments. The check is not synchronized.
     */
    public static IconCatalog getInstance(int icon0, int icon1, int icon2, int icon3, int icon4, int icon5,
            int icon6, int icon7, int icon8, int icon9) {
        if (instance == null) {
            instance = new IconCatalog(icon0, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9);
        }
        return instance;
    }
}
