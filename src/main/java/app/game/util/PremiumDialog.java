package app.game.util;

import am.webex.game.R;
import am.webex.game.activity.PurchaseActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.game.core.user.UserIdProvider;

/**
 * The "become premium" dialog for hosts without support fragments (a plain Activity): one button
 * opens the purchase screen, the other closes the dialog. BecomeProDialogFragment is the fragment
 * form of the same offer, with the same layout.
 */
public class PremiumDialog {

    public static void showPremiumDialog(Context context, LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_become_pro_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.become_pro_btn).setOnClickListener(v -> {
            // Set before startActivity, so it is already true when PurchaseActivity starts.
            AppFlags.fromBecomePro = true;
            dialog.dismiss();
            // Passes the current user id as "unique_id". It is null if no id has been set.
            context.startActivity(new Intent(context, PurchaseActivity.class).putExtra("unique_id", UserIdProvider.getUniqueId()));
        });
        view.findViewById(R.id.become_pro_dialog_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
