/*
 * Fills MoviePosterFragment.frButton from a given view when constructed and clears it again on
 * unbind. It keeps the fragment as its target only until then.
 */
package am.webex.game.fragment;

import am.webex.game.R;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoviePosterFragment_ViewBinding implements Unbinder {
    private MoviePosterFragment target;

    public MoviePosterFragment_ViewBinding(MoviePosterFragment moviePosterFragment, View view) {
        target = moviePosterFragment;
        moviePosterFragment.frButton = Utils.findRequiredViewAsType(view, R.id.frButton, "field 'frButton'", Button.class);
    }

    @Override
    public void unbind() {
        MoviePosterFragment moviePosterFragment = target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (moviePosterFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        moviePosterFragment.frButton = null;
    }

}
