package am.webex.game.fragment;

import am.webex.game.R;
import am.webex.game.activity.PurchaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.game.util.AppFlags;

import e.k.a.c_2;

/**
 * Dialog offering the upgrade; one button opens the purchase screen, the other only dismisses.
 */
public class BecomeProDialogFragment extends c_2 {

    private Button becomeProButton;
    private Button closeButton;

    private View rootView;

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the returned view is attached by the fragment host.
        rootView = inflater.inflate(R.layout.fragment_become_pro_dialog, container, false);

        // Must run after inflation, as both lookups read from rootView.
        findViews();
        bindClickListeners();

        return rootView;
    }

    private void findViews() {
        becomeProButton = rootView.findViewById(R.id.become_pro_btn);
        closeButton = rootView.findViewById(R.id.become_pro_dialog_close_btn);
    }

    private void bindClickListeners() {

        becomeProButton.setOnClickListener(view -> {
            // Set before launching so the purchase screen can tell which prompt opened it.
            AppFlags.fromBecomePro = true;
            o1(new Intent(q(), PurchaseActivity.class));
        });

        closeButton.setOnClickListener(view -> s1());
    }
}
