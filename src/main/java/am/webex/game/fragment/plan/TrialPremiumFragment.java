/*
 * Shows the premium trial plan and fills in its twelve-month total from the monthly price written
 * in the layout. onCreateView inflates the layout first, since bindPremiumViews looks both text
 * views up in rootView, then reads the price, multiplies it and writes the total back.
 */
package am.webex.game.fragment.plan;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TrialPremiumFragment extends androidx.fragment.app.Fragment {
    private View rootView;

    private TextView premiumPriceText;
    private TextView premiumTwelveMonthsPriceText;

    private void bindPremiumViews() {
        premiumPriceText = rootView.findViewById(R.id.premium_price_txt);
        premiumTwelveMonthsPriceText = rootView.findViewById(R.id.premium_twelve_months_price_txt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trial_premium, container, false);

        bindPremiumViews();

        // The layout's price text must be a plain number or parseFloat throws; e.g. "4.5" gives
        // 54.0, shown as "54.0" by float-to-string concatenation.
        float twelveMonthsPrice = 12 * Float.parseFloat(premiumPriceText.getText().toString());
        premiumTwelveMonthsPriceText.setText(twelveMonthsPrice + "");

        return rootView;
    }


}
