/*
 * Shows the discounted standard plan and derives its six-month total from the discounted monthly
 * price written in the layout. onCreateView inflates the layout, binds both text views from
 * rootView, parses the monthly price, writes six times that value, and only then adds a dollar
 * sign to the monthly price.
 */
package am.webex.game.fragment.plan.discount;

import am.webex.game.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class StandardDiscountFragment20 extends Fragment {

    private View rootView;

    private TextView standardDiscountedPriceText;
    private TextView standardSixMonthsDiscountedPriceText;

    private void bindStandardDiscountViews() {
        standardDiscountedPriceText = rootView.findViewById(R.id.standard_discounted_price_txt_20);
        standardSixMonthsDiscountedPriceText = rootView.findViewById(R.id.standard_six_months_discounted_price_txt_20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_standard_fragment_20, container,false);

        bindStandardDiscountViews();

        // The price text must be a plain number or parseFloat throws; e.g. "2.5" gives 15.0, shown
        // as "15.0".
        float sixMonthsDiscountedPrice = 6 * Float.parseFloat(standardDiscountedPriceText.getText().toString());
        standardSixMonthsDiscountedPriceText.setText(sixMonthsDiscountedPrice+"");
        // Appended after parsing, because parseFloat would reject the "$".
        standardDiscountedPriceText.append("$");

        return rootView;
    }

}
