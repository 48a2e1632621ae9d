/*
 * Dialog offering a purchase. Tapping the buy area sets AppFlags.fromPurchasePrompt and opens
 * PurchaseActivity with the user's unique id, and tapping the no-thanks area dismisses the dialog.
 * Both click targets are LinearLayouts rather than buttons, and they are looked up from the
 * inflated layout before their listeners are attached.
 */
package am.webex.game.fragment;

import am.webex.game.R;
import am.webex.game.activity.PurchaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;

import androidx.fragment.app.DialogFragment;

public class PurchasePromptFragment extends DialogFragment {

    private LinearLayout buyLayout;
    private LinearLayout noThanksLayout;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_would_you_like_to_purchase, container, false);

        buyLayout = rootView.findViewById(R.id.buy_linear_layout);
        noThanksLayout = rootView.findViewById(R.id.no_thanks_linear_layout);

        buyLayout.setOnClickListener(view -> {
            // Set before startActivity, so the flag is already true when PurchaseActivity is
            // created. The dialog is not dismissed on this path.
            AppFlags.fromPurchasePrompt = true;
            startActivity(new Intent(getContext(), PurchaseActivity.class).putExtra("unique_id", UserIdProvider.getUniqueId()));
        });

        noThanksLayout.setOnClickListener(view -> dismiss());

        return rootView;
    }
}
