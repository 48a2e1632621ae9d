package am.webex.game.activity;

/**
 * Older lesson-video screen; only its static fields are in use: the user and level that the level
 * screen copies here, and a server response read by the multiplayer game.
 */
public class YoutubeSampleActivity {
    /**
     * Static, so every value set here lasts for the process and is shared by all readers.
     */
    public static String uniqueId;
    public static String courseName;
    public static int courseId;
    public static int level;
    public static String videoLink;
    public static String serverResponse;
}
