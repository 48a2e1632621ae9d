/*
 * Fragment holding a single Button field, frButton, which MoviePosterFragment_ViewBinding fills
 * from the R.id.frButton view.
 */
package am.webex.game.fragment;

import am.webex.game.R;

import android.widget.Button;

import butterknife.BindView;

import androidx.fragment.app.Fragment;

public class MoviePosterFragment extends Fragment {
    @BindView(R.id.frButton)
    Button frButton;

}
