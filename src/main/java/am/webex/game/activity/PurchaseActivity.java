/*
 * Sells subscription plans and diamond packs through an in-app BillingProcessor, and also handles
 * promo codes. Three tabs drive a ViewPager of plans. The buy button maps the current page to a
 * plan and starts a purchase whose product id depends on the shared AppFlags.promoActive and
 * AppFlags.buyDiamonds flags. When the billing library reports a purchase, onProductPurchased
 * either tells the backend about the plan order and marks the trial as used, or records the
 * diamond count. It then restarts the app at ListViewActivity. A valid promo code sets
 * AppFlags.promoActive and refreshes the pager.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import game.adapters.ModePagerAdapter;
import app.countries.LocaleHelper;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    private ModePagerAdapter pagerAdapter;
    private BillingProcessor billing;
    private TabLayout tabLayout;
    private Button buyButton;
    private TextView termsText;
    /**
     * Set by the buy button (5, 60 or 200) only when diamonds are being bought, and sent later by
     * recordDiamondPurchase.
     */
    private int diamondCount;
    private EditText promoInput;
    private boolean trialChecking;
    private String userId;
    private String promoCode;
    /**
     * Starts true and is replaced by the server's "error" value after each promo request.
     */
    private boolean promoFailed = true;
    /**
     * Set by the buy button to "small1", "small2" or "small3". onProductPurchased uses it to pick
     * the backend page for the order.
     */
    private String planId;

    private void applyPromoCode(String code) {
        StringRequest promoRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/index.php",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        promoFailed = jsonObject.getBoolean("error");
                        Log.i("errorRR", "" + promoFailed);
                        if (!promoFailed) {
                            // AppFlags.promoActive is a shared flag, so a success here changes
                            // which product ids the buy button uses and hides the promo field when
                            // this screen is opened again.
                            AppFlags.promoActive = true;
                            // Tells the adapter its data changed, so the pager refreshes its pages
                            // now that the promo is active.
                            pagerAdapter.notifyDataSetChanged();
                            Toast.makeText(PurchaseActivity.this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                            promoInput.setVisibility(View.GONE);
                        } else
                            Toast.makeText(PurchaseActivity.this, getString(R.string.wrong_promo_code), Toast.LENGTH_SHORT).show();
                    } catch (final JSONException e) {
                    }
                },
                error -> {

                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                // The user id comes from UserIdProvider, not from the "unique_id" extra that the
                // other requests use.
                params.put("uid_promo_code", UserIdProvider.getUserId());
                params.put("code", code);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(promoRequest);
    }

    private void setupPromoInput() {
        promoInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                promoCode = promoInput.getText().toString();
                // Sends the typed text as entered, including an empty string. The field is then
                // cleared whatever the outcome.
                applyPromoCode(promoCode);
                promoInput.setText("");
            }
            // Returning false leaves the Done action unconsumed, so the keyboard's own Done
            // handling still runs.
            return false;
        });

    }

    private void bindViews() {
        buyButton = findViewById(R.id.btn_one);
        tabLayout = findViewById(R.id.tabs);
        termsText = findViewById(R.id.textView);
        promoInput = findViewById(R.id.promocode_edt);
    }

    private String planName(int index) {
        // Maps the pager index to a plan name. Example: index 1 gives "standard". Any index
        // outside 0 to 2 gives "", which matches no case in the buy handler, so nothing is bought.
        switch (index) {
            case 0:
                return "basic";
            case 1:
                return "standard";
            case 2:
                return "premium";
            default:
                return "";
        }
    }

    private void markTrialUsed() {
        // Writes two flags in separate preference files: TRIAL/needCheck becomes false and
        // package/bought_package becomes true. apply() saves them in the background.
        SharedPreferences shref = getSharedPreferences("TRIAL", MODE_PRIVATE);
        SharedPreferences.Editor editor = shref.edit();
        editor.putBoolean("needCheck", false);
        editor.apply();
        SharedPreferences boughtChecker = getSharedPreferences("package", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = boughtChecker.edit();
        editor1.putBoolean("bought_package", true);
        editor1.apply();
    }

    private void recordDiamondPurchase() {
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://backend.example/android_test/manageDiamonds.php",
                response -> {

                    try {
                        Log.i("resik2", response);
                        JSONObject jsonObject = new JSONObject(response);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("coins2", "sdsd");
                    }

                }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                // diamondCount holds the value set when the buy button was pressed.
                params.put("count", "" + diamondCount);
                params.put("operation", "buy_diamonds");
                Log.i("params2", params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    private void sendOrderRequest(String planId, String uniqueUser) {
        int min = 100;
        int max = 999;

        Random r = new Random();
        // nextInt(900) gives 0 to 899, so adding 100 gives a number from 100 to 999. For example,
        // a draw of 357 with user "u1" makes orderNumber "N457-u1".
        int orderNum = r.nextInt((max - min) + 1) + min;
        String orderNumber = "N" + orderNum + "-" + uniqueUser;
        // planId chooses the backend page (for example "small2" gives small2.php). Both query
        // values are wrapped in literal double quotes.
        String url = "https://backend.example/android_test/" + planId + ".php?orderNumber=\"" + orderNumber + "\"&orderId=\"" + uniqueUser + "\"";
        StringRequest purchaseRequest = new StringRequest(Request.Method.GET, url,
                response -> {

                },
                error -> {

                });
        AppController.getInstance().addToRequestQueue(purchaseRequest);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // AppFlags.buyDiamonds decides the purpose of the purchase: plan purchases report the
        // order and mark the trial used, diamond purchases only record the count.
        if (!AppFlags.buyDiamonds) {
            sendOrderRequest(planId, userId);
            markTrialUsed();
            Log.i("testT", "mtav else");
        } else {
            Log.i("testT", "mtav if");
            recordDiamondPurchase();
        }
        finish();
        // Clearing the task after finish() makes ListViewActivity the only activity left.
        startActivity(new Intent(PurchaseActivity.this, ListViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles its own purchase result first. Only results it does not
        // claim go to the default handling.
        if (!billing.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called. Back instead restarts at ListViewActivity, and clearing the task
        // removes this screen as well.
        startActivity(new Intent(PurchaseActivity.this, ListViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved locale is loaded before the layout is inflated, so the tab titles and other
        // strings use that language.
        LocaleHelper.loadSavedLocale(this);
        setContentView(R.layout.activity_purchase);
        bindViews();
        setupPromoInput();
        if (AppFlags.promoActive) {
            promoInput.setVisibility(View.GONE);
        }

        // Promo codes are not offered when diamonds are being bought, just as when a promo is
        // already active.
        if (AppFlags.buyDiamonds)
            promoInput.setVisibility(View.GONE);
        Intent intent = getIntent();
        userId = intent.getStringExtra("unique_id");
        trialChecking = intent.getBooleanExtra("isTrialVersionChecking", false);
        // The licence key comes from resources and is passed to BillingProcessor, which uses it
        // for the purchases started below.
        String SL = getResources().getString(R.string.licence_key);
        billing = new BillingProcessor(this, SL, this);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        ViewPager viewPager = findViewById(R.id.pager);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_unselected_text_color), ContextCompat.getColor(this, R.color.tab_selected_text_color));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.frag_one)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.frag_two)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.frag_three)));
        // The adapter is sized from the tab count, so the three tabs must be added before it is
        // created. trialChecking comes from the "isTrialVersionChecking" extra, which defaults to
        // false.
        pagerAdapter = new ModePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), trialChecking);
        viewPager.setAdapter(pagerAdapter);
        buyButton.setOnClickListener(v -> {
            // The current pager page decides the plan. Example: page 2 gives "premium" and planId
            // "small3", plus the 200-diamond product when buying diamonds.
            String plan = planName(viewPager.getCurrentItem());
            switch (plan) {
                case "basic":
                    if (AppFlags.promoActive) {
                        billing.purchase(this, "basic_promo_code_20");
                        billing.consumePurchase("basic_promo_code_20");
                        Log.i("mtavVV", "1");
                    } else {
                        billing.purchase(this, "basic_subscribe");
                        billing.consumePurchase("basic_subscribe");
                        Log.i("mtavVV", "2");
                    }
                    planId = "small1";
                    if (AppFlags.buyDiamonds) {
                        billing.purchase(this, "5_diamonds");
                        billing.consumePurchase("5_diamonds");
                        diamondCount = 5;
                        Log.i("mtavVV", "3");
                    }
                    break;
                case "standard":
                    if (AppFlags.promoActive) {
                        billing.purchase(this, "standard_promo_code_20");
                        billing.consumePurchase("standard_promo_code_20");
                    } else {
                        billing.purchase(this, "normal_subscribe");
                        billing.consumePurchase("normal_subscribe");
                    }
                    planId = "small2";
                    if (AppFlags.buyDiamonds) {
                        billing.purchase(this, "60_diamonds");
                        billing.consumePurchase("60_diamonds");
                        diamondCount = 60;
                    }
                    break;
                case "premium":
                    if (AppFlags.promoActive) {
                        billing.purchase(this, "premium_promo_code_20");
                        billing.consumePurchase("premium_promo_code_20");
                    } else {
                        billing.purchase(this, "premium_subscribe");
                        billing.consumePurchase("premium_subscribe");
                    }
                    planId = "small3";
                    if (AppFlags.buyDiamonds) {
                        billing.purchase(this, "200_diamonds");
                        billing.consumePurchase("200_diamonds");
                        diamondCount = 200;
                    }
                    break;
            }

        });
        // Together with the tab listener below, this keeps the tabs and pages in sync in both
        // directions: swiping selects a tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (billing != null) {
            // Releases the billing connection. The null check covers an activity destroyed before
            // onCreate created the processor.
            billing.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
