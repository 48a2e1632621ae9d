/*
 * Shows the basic trial plan page with no extra logic: onCreateView inflates fragment_trial_basic
 * unattached, stores the root in rootView and returns it.
 */
package am.webex.game.fragment.plan;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TrialBasicFragment extends androidx.fragment.app.Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trial_basic, container, false);

        return rootView;
    }


}
