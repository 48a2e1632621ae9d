/*
 * Shows the discounted premium plan and derives its twelve-month total from the discounted monthly
 * price written in the layout. onCreateView inflates the layout, binds both text views from
 * rootView, parses the monthly price, writes a five-character twelve-month total, and only then
 * adds a dollar sign to the monthly price. Both values are also written to the log.
 */
package am.webex.game.fragment.plan.discount;

import am.webex.game.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PremiumDiscountFragment20 extends Fragment {

    private View rootView;

    private TextView premiumDiscountedPriceText;
    private TextView premiumTwelveMonthsDiscountedPriceText;

    private void bindPremiumDiscountViews() {
        premiumDiscountedPriceText = rootView.findViewById(R.id.premium_discounted_price_txt_20);
        premiumTwelveMonthsDiscountedPriceText = rootView.findViewById(R.id.premium_twelve_months_discounted_price_txt_20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_premium_fragment_20, container, false);

        bindPremiumDiscountViews();

        // The discounted price text must be a plain number here, or parseFloat throws.
        float twelveMonthsDiscountedPrice = 12 * Float.parseFloat(premiumDiscountedPriceText.getText().toString());

        // Keeps the first five characters of the float's text, e.g. "12.5" gives 150.0, shown as
        // "150.0"; a result of 1234.5 would be shown as "1234.".
        String twelveMonthsDiscountedPriceText = String.valueOf(twelveMonthsDiscountedPrice).substring(0,5);
        premiumTwelveMonthsDiscountedPriceText.setText(twelveMonthsDiscountedPriceText);
        // The dollar sign is added only after the price was parsed above, since parseFloat would
        // reject text ending in "$".
        premiumDiscountedPriceText.append("$");
        Log.i("inFFFo",premiumDiscountedPriceText+"");
        Log.i("inFFFo",twelveMonthsDiscountedPrice+"");

        return rootView;
    }
}
