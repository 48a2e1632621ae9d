/*
 * Shows a static plan page: onCreateView inflates fragment_three without attaching it, so the
 * fragment manager adds the returned view itself.
 */
package am.webex.game.fragment.plan;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentThree extends  androidx.fragment.app.Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_three,container, false);
    }
}
