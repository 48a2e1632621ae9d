/*
 * Dialog with two buttons: one sets AppFlags.fromBecomePro and opens PurchaseActivity, passing the
 * user's unique id as the "unique_id" extra, and the other dismisses the dialog. onCreateView
 * inflates the layout, then looks up both buttons, then attaches listeners. That order matters
 * because bindClickListeners reads the button fields that findViews fills.
 */
package am.webex.game.fragment;

import am.webex.game.R;
import am.webex.game.activity.PurchaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;

import androidx.fragment.app.DialogFragment;

public class BecomeProDialogFragment extends DialogFragment {

    private Button becomeProButton;
    private Button closeButton;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_become_pro_dialog, container, false);

        findViews();
        bindClickListeners();

        return rootView;
    }

    private void findViews() {
        becomeProButton = rootView.findViewById(R.id.become_pro_btn);
        closeButton = rootView.findViewById(R.id.become_pro_dialog_close_btn);
    }

    private void bindClickListeners() {

        // The flag is set before startActivity, so it is already true when PurchaseActivity is
        // created. The dialog is not dismissed here, so it stays open behind the activity.
        becomeProButton.setOnClickListener(view -> {
            AppFlags.fromBecomePro = true;
            startActivity(new Intent(getContext(), PurchaseActivity.class).putExtra("unique_id", UserIdProvider.getUniqueId()));
        });

        closeButton.setOnClickListener(view -> dismiss());
    }
}
