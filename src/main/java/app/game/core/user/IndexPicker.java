package app.game.core.user;

/**
 * Picks the index of the feed entry the jobs screen writes to its log.
 */
public class IndexPicker {

    /** The first entry. */
    public static int pick() {
        // Always 0, so the caller's feed must hold at least one entry.
        return 0;
    }
}
