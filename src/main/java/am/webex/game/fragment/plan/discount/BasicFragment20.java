/*
 * Shows the basic plan page of the 20 discount set with no logic: onCreateView inflates
 * fragment_basic_fragment_20 unattached and returns it.
 */
package am.webex.game.fragment.plan.discount;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BasicFragment20 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basic_fragment_20,container,false);
    }



}
