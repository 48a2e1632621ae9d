/*
 * Tests the plan purchase screen, which is reached two ways: from the main screen's upgrade
 * button, and from a lesson that costs more diamonds than the user has. Helpers open the main
 * screen and follow into PurchaseActivity, while tab, page, promo and buy drive the pager, read
 * the visible page's text, submit promo codes and tap buy. Tests check which pages show
 * (full-price or 20% discount), that accepted codes are stored per user on the backend, and that
 * billing results without a delivered product change nothing. Delivered products credit diamonds
 * or send an order, and the screen returns to the main screen in a cleared task.
 */
package am.webex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import am.webex.game.activity.ListViewActivity;
import am.webex.game.activity.PurchaseActivity;

import androidx.fragment.app.Fragment;

import app.game.util.SessionManager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppRun {
    private ListViewActivity main;
    private PurchaseActivity purchase;

    private void openMain(Intent intent) {
        main = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
        // The coins text filling in shows that the main screen has loaded the user's data.
        waitUntil(() -> text(main, R.id.coins_text_view).length() > 0);
    }

    private void upgrade() {
        main.findViewById(R.id.upgrade_to_pro_img).performClick();
        purchase = follow(main, PurchaseActivity.class);
    }

    private void fromUpgradeButton(String email, String password) {
        openMain(logIn(email, password));
        upgrade();
    }

    /** Aram (800 coins, 2 diamonds) taps HTML lesson 3 (900 coins = 3 diamonds) and accepts both dialogs. */
    private void fromTooFewDiamonds() {
        // With the choreographer paused, list rows are not laid out on their own frame schedule.
        ShadowChoreographer.setPaused(true);
        openMain(logIn("aram@mail.example", "aram1234"));
        ListView courses = main.findViewById(R.id.lv2);
        waitUntil(() -> courses.getChildCount() > 0);
        // Taps the first course, which lists its lessons.
        shadowOf(courses).performItemClick(0);
        ListView lessons = main.findViewById(R.id.lessonslv);
        View spinner = main.findViewById(R.id.progress_view);
        waitUntil(() -> {
            // Each poll also advances the looper by 100 ms, so the lesson load's delayed callbacks
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // At least three rows must exist, because position 2 is tapped next.
            return spinner.getVisibility() == View.GONE && lessons.getChildCount() >= 3;
        });
        shadowOf(lessons).performItemClick(2);
        // Both dialogs are accepted through the latest dialog, so the second must be showing once
        // the first is accepted.
        for (int dialog = 0; dialog < 2; dialog++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.accept_linear_layout).performClick();
        }
        purchase = follow(main, PurchaseActivity.class);
    }

    private void tab(int position) {
        ((TabLayout) purchase.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling runs the pending page switch before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plan page shown: its class and its texts. */
    private String page() {
        // Advances 100 ms so that the pager settles on its new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment page : purchase.getSupportFragmentManager().getFragments()) {
            // Returns the page whose user-visible hint is set, which the pager adapter sets on its
            // current page, or null if no page has it.
            if (page.getUserVisibleHint()) {
                return page.getClass().getSimpleName() + ": " + shadowOf(page.getView()).innerText();
            }
        }
        return null;
    }

    private String promo(String code) {
        EditText input = purchase.findViewById(R.id.promocode_edt);
        // Resetting ensures that waitForToast reports the toast for this code and not an earlier
        // one.
        ShadowToast.reset();
        input.setText(code);
        // Submits through IME_ACTION_DONE, as the keyboard's Done key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return waitForToast();
    }

    private void buy(int position) {
        tab(position);
        purchase.findViewById(R.id.btn_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent assertBackOnTheMainScreen() {
        Intent next = next(purchase, ListViewActivity.class);
        // The main screen is reopened with NEW_TASK | CLEAR_TASK. The intent is returned so that a
        // test can build that screen from it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        return next;
    }

    @Test
    public void upgradeButtonOpensThePlanPagesAndBackReturnsToTheMainScreen() {
        fromUpgradeButton("anna@mail.example", "anna1234");
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        assertEquals("FragmentOne: Basic 1.99 $ per month or 5 diamonds HTML and CSS courses", page());
        tab(1);
        assertEquals("FragmentTwo: Standard 3.99 $ per month or 60 diamonds All courses, no ads", page());
        tab(2);
        assertTrue(page().startsWith("FragmentThree: Premium 9.99 $ per month"));
        ((androidx.viewpager.widget.ViewPager) purchase.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals(0, ((TabLayout) purchase.findViewById(R.id.tabs)).getSelectedTabPosition());

        purchase.onBackPressed();
        assertBackOnTheMainScreen();
    }

    @Test
    public void tooFewDiamondsOpenThePlanPagesForTheUserWithoutThePromoCode() {
        fromTooFewDiamonds();
        assertEquals(ARAM, purchase.getIntent().getStringExtra("unique_id"));
        // On this route the promo field is hidden.
        assertEquals(View.GONE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        tab(2);
        assertTrue(page().startsWith("FragmentThree: Premium 9.99 $ per month or 200 diamonds"));
    }

    @Test
    public void buyStaysUnpaid() {
        fromUpgradeButton("anna@mail.example", "anna1234");
        for (int position = 0; position < 3; position++) {
            // Tapping buy on each of the three pages starts nothing: the status stays 0, diamonds
            // stay 5 and no order is sent.
            buy(position);
        }
        assertNull(shadowOf(purchase).getNextStartedActivity());
        assertFalse(purchase.isFinishing());
        assertEquals(0, backend.user(ANNA).get("status"));
        assertEquals(5, backend.user(ANNA).get("diamonds"));
        assertTrue(backend.orders().isEmpty());
    }

    @Test
    public void wrongThenRightPromoCodeShowsTheDiscountPages() {
        fromUpgradeButton("anna@mail.example", "anna1234");
        // "WELCOME2O" ends in the letter O, not a zero. It is refused, the field stays, and the
        // backend keeps the string "null".
        assertEquals(purchase.getString(R.string.wrong_promo_code), promo("WELCOME2O"));
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        assertEquals("null", backend.user(ANNA).get("have_prom_code"));

        assertEquals(purchase.getString(R.string.success), promo("WELCOME20"));
        assertEquals(View.GONE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        assertEquals("WELCOME20", backend.user(ANNA).get("have_prom_code"));
        // 1.99 × 0.8 = 1.592, shown as 1.59.
        assertEquals("BasicFragment20: Basic 20% off with your promo code 1.59$ per month HTML and CSS courses", page());
        tab(1);
        // 3.99 × 0.8 = 3.192 → 3.19, and 3.19 × 6 = 19.14.
        assertTrue(page().startsWith("StandardDiscountFragment20: Standard 20% off with your promo code 3.19$ per month 19.14"));
    }

    @Test
    public void storesUnpaidAnswersRecordNothing() {
        fromTooFewDiamonds();
        buy(1);
        // Uses the screen's billing request code. A cancelled result and an OK result carrying
        // only purchase data both leave the diamonds at 2 and start nothing.
        shadowOf(purchase).callOnActivityResult(32459, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        shadowOf(purchase).callOnActivityResult(32459, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"60_diamonds\",\"purchaseToken\":\"t\",\"purchaseTime\":0}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(purchase).getNextStartedActivity());
        assertEquals(2, backend.user(ARAM).get("diamonds"));
    }

    @Test
    public void anAcceptedCodeKeepsTheDiscountPagesWhenTheScreenOpensAgain() {
        fromUpgradeButton("anna@mail.example", "anna1234");
        assertEquals(purchase.getString(R.string.success), promo("FRIEND50"));
        purchase.onBackPressed();
        openMain(assertBackOnTheMainScreen());
        upgrade();
        assertEquals(View.GONE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        tab(2);
        // 9.99 × 0.8 = 7.992 → 7.99, and 7.99 × 12 = 95.88.
        assertTrue(page().startsWith("PremiumDiscountFragment20: Premium 20% off with your promo code 7.99$ per month 95.88"));
    }

    /** The discount pages follow the signed-in user's own promo code: Pierre's, entered before, and not for Anna after him. */
    @Test
    public void theDiscountPagesFollowTheSignedInUsersPromoCode() {
        fromUpgradeButton("pierre@mail.example", "pierre1234");
        assertTrue(page().startsWith("BasicFragment20:"));
        // Logs out so that the next openMain signs in a different user.
        new SessionManager(main).setLoggedIn(false);
        fromUpgradeButton("anna@mail.example", "anna1234");
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.promocode_edt).getVisibility());
        // The second user gets the full-price pages and the promo field, not the first user's
        // discount.
        assertTrue(page().startsWith("FragmentOne:"));
    }

    @Test
    public void deliveredDiamondPurchaseAddsTheDiamondsAndReturnsToTheMainScreen() {
        fromTooFewDiamonds();
        buy(1);
        // Calls the delivery callback directly, with null details, as billing would after a
        // completed purchase.
        purchase.onProductPurchased("60_diamonds", null);
        assertBackOnTheMainScreen();
        assertTrue(purchase.isFinishing());
        // The account's 2 diamonds plus the 60 bought make 62.
        waitUntil(() -> backend.user(ARAM).get("diamonds").equals(62));
        assertTrue(backend.orders().isEmpty());
    }

    @Test
    public void deliveredPlanPurchaseSendsTheOrderAndMarksThePackage() {
        fromUpgradeButton("anna@mail.example", "anna1234");
        buy(0);
        // A delivered "basic_subscribe" sends an order with plan "small1" and the user's uid, and
        // sets bought_package in the "package" preferences. The diamonds are left unchanged.
        purchase.onProductPurchased("basic_subscribe", null);
        assertBackOnTheMainScreen();
        waitUntil(() -> !backend.orders().isEmpty());
        Map<String, Object> order = backend.orders().get(0);
        assertEquals("small1", order.get("plan"));
        assertEquals(ANNA, order.get("order_id"));
        assertTrue(purchase.getSharedPreferences("package", 0).getBoolean("bought_package", false));
        assertEquals(5, backend.user(ANNA).get("diamonds"));
    }
}
