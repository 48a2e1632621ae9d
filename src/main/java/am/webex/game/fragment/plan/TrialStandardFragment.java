/*
 * Shows the standard trial plan and fills in its six-month total from the monthly price written in
 * the layout. onCreateView inflates the layout first, since bindStandardViews looks both text
 * views up in rootView, then reads the price, multiplies it and writes the total back.
 */
package am.webex.game.fragment.plan;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TrialStandardFragment extends androidx.fragment.app.Fragment {

    private View rootView;

    private TextView standardPriceText;
    private TextView sixMonthsPriceText;

    private void bindStandardViews() {
        standardPriceText = rootView.findViewById(R.id.standard_price_txt);
        sixMonthsPriceText = rootView.findViewById(R.id.six_months_price_txt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trial_standard, container, false);

        bindStandardViews();

        // The price text must be a plain number or parseFloat throws; e.g. "2.5" gives 15.0, shown
        // as "15.0".
        float sixMonthsPrice = 6 * Float.parseFloat(standardPriceText.getText().toString());
        sixMonthsPriceText.setText(sixMonthsPrice + "");

        return rootView;
    }


}
