package am.webex.game.activity;

import java.util.concurrent.TimeUnit;

/**
 * Counts opponentMark from start to end, one step every 3 ms. Each step posts a ScoreUpdater to
 * the UI thread, so the counting never blocks the UI.
 */
class CountLoop implements Runnable {
    final int start;
    final int end;

    final MultiPlayerActivityAlphabetGame game;

    CountLoop(final MultiPlayerActivityAlphabetGame thisGame, final int thisStart, final int thisEnd) {
        game = thisGame;
        start = thisStart;
        end = thisEnd;
    }

    /**
     * Counts the opponent's mark from start up to end, refreshing the view on the UI thread at each step.
     */
    @Override
    public void run() {
        game.opponentMark = start;

        // A posted ScoreUpdater reads opponentMark when it runs, not when it is posted. For
        // example, 0 to 100 takes about 300 ms.
        while (game.opponentMark < end) {
            game.runOnUiThread(new ScoreUpdater(this));
            game.opponentMark++;
            try {
                TimeUnit.MILLISECONDS.sleep(3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
