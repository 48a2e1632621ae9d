package app.game.model;

/**
 * Works out the points that a share of a game's maximum is worth.
 */
public class ScorePercentCalculator {

    public int percentOf(int total, int percent) {
        // Integer division rounds toward zero, so percentOf(45, 50) is 22. total × percent must
        // stay within int range.
        return total * percent / 100;
    }
}
