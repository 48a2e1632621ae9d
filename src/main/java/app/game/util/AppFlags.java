/*
 * Global mutable flags and counters that the screens share through static fields. All start at 0
 * or false on each process start and nothing here saves them, so a value means only what the
 * screens that set and clear it make it mean. PremiumDialog, for example, sets fromBecomePro
 * before it opens the purchase screen.
 */
package app.game.util;

/**
 * Static flags that the screens set and read to pass state between each other.
 */
public class AppFlags {
    public static int adCounter;
    public static int backNavigationCount;
    public static int launchCount;
    public static int startCount;

    public static boolean buyDiamonds;
    public static boolean buyPackage;
    public static boolean trialMode;
    public static boolean promoActive;

    public static boolean testing;
    public static boolean passed;
    public static boolean showEditedCode;
    public static boolean showSourceCode;
    public static boolean showTaskCode;

    public static boolean facebookLinkOpened;
    public static boolean instagramLinkOpened;
    public static boolean twitterLinkOpened;
    public static boolean youtubeLinkOpened;

    public static boolean loginSucceeded;

    public static boolean fromBecomePro;
    public static boolean fromPurchasePrompt;
    public static boolean fromCourseList;

    public static boolean inForeground;
    public static boolean inMultiplayer;

    public static boolean watchingTutorial;
    public static boolean taskChanged;
    public static boolean useTemplate;
    public static boolean skipAds;
}
