/*
 * Process-wide static holder for the signed-in user's identity and credentials, and for the
 * course, level and video now chosen: one screen calls a setter and later screens read the value.
 * Values live only in memory, so after a process restart every field is null, and level is 0,
 * until a setter runs again. flagUrl can be set but has no getter here.
 */
package app.game.core.user;

/**
 * Holds the signed-in user and the course and level being played, for every screen.
 */
public class UserIdProvider {
    private static String uniqueId;
    private static String email;
    private static String password;
    private static String userName;
    private static String country;
    private static String flagUrl;
    /**
     * Kept as text, while YoutubeSampleActivity.courseId is an int, so code copying between the
     * two has to convert.
     */
    private static String courseId;
    private static String courseName;
    /**
     * Starts at 0, which a reader cannot tell apart from a level that was set to 0.
     */
    private static int level;
    private static String videoLink;

    public static String getUniqueId() {
        return uniqueId;
    }

    /**
     * getUserId reads this same field, so setting it changes what both getters return.
     */
    public static void setUniqueId(String uniqueId) {
        UserIdProvider.uniqueId = uniqueId;
    }

    /** The same id as getUniqueId. */
    public static String getUserId() {
        return uniqueId;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        UserIdProvider.email = email;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserIdProvider.password = password;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        UserIdProvider.userName = userName;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        UserIdProvider.country = country;
    }

    public static void setFlagUrl(String flagUrl) {
        UserIdProvider.flagUrl = flagUrl;
    }

    public static String getCourseId() {
        return courseId;
    }

    public static void setCourseId(String courseId) {
        UserIdProvider.courseId = courseId;
    }

    public static String getCourseName() {
        return courseName;
    }

    public static void setCourseName(String courseName) {
        UserIdProvider.courseName = courseName;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        UserIdProvider.level = level;
    }

    /** The video of the level being played. */
    public static String getVideoLink() {
        return videoLink;
    }

    public static void setVideoLink(String videoLink) {
        UserIdProvider.videoLink = videoLink;
    }
}
