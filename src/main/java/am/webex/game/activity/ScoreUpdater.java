package am.webex.game.activity;

import android.view.View;

/**
 * Shows the current opponent mark of a running count.
 */
class ScoreUpdater implements Runnable {
    final CountLoop countLoop;

    ScoreUpdater(final CountLoop thisCountLoop) {
        countLoop = thisCountLoop;
    }

    @Override
    public void run() {
        // opponentMark is read when this runs, so it can show a value past the step that posted
        // it.
        countLoop.game.pointsTextView.setText("" + countLoop.game.opponentMark);
        if (countLoop.game.opponentMark == countLoop.end) {
            // Count finished: hide the increment view
            countLoop.game.pointsIncrementTextView.setVisibility(View.INVISIBLE);
        }
    }
}
