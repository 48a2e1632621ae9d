package am.webex.game.fragment;

import am.webex.game.R;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.b.a;

/**
 * Pairs with MoviePosterFragment and fills its annotated field from the root view passed at
 * construction.
 */
public class MoviePosterFragment_ViewBinding implements Unbinder {

    public MoviePosterFragment_ViewBinding(MoviePosterFragment moviePosterFragment, View view) {
        // Looks the button up by id in the given root view and assigns it to the field, so the
        // layout must contain frButton.
        moviePosterFragment.frButton = a.c(view, R.id.frButton, "field 'frButton'", Button.class);
    }

}
