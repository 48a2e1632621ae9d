package am.webex.game.fragment;

import am.webex.game.R;

import android.widget.Button;

import butterknife.BindView;

import e.k.a.d_2;

/**
 * Holds one button bound by the generated view binding class; no other state or behaviour.
 */
public class MoviePosterFragment extends d_2 {
    @BindView(R.id.frButton)
    Button frButton;

}
