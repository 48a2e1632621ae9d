/*
 * Hosts a single CardsFragment in the R.id.root container and lets it handle back presses first.
 * The fragment is created only on first launch; after recreation, the instance restored by the
 * FragmentManager is looked up instead.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.os.Bundle;
import android.os.PersistableBundle;

import app.game.cards.CardsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class NiceTabView extends BaseActivity {
    private CardsFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nice_tab_view);
        // Adding the fragment only when there is no saved state keeps a second fragment from
        // stacking on top of the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            contentFragment = CardsFragment.newInstance();
            trx.add(R.id.root, contentFragment);
            trx.commit();
        } else {
            Fragment rootFragment = getSupportFragmentManager().findFragmentById(R.id.root);
            if (rootFragment instanceof CardsFragment)
                contentFragment = (CardsFragment) rootFragment;
        }
    }

    /**
     * The persistable overloads only delegate to super.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onBackPressed() {
        // Let the content fragment consume the back press first
        Fragment rootFragment = getSupportFragmentManager().findFragmentById(R.id.root);
        // Looked up again on each press, so the field refers to whatever fragment currently sits
        // in root.
        if (rootFragment instanceof CardsFragment)
            contentFragment = (CardsFragment) rootFragment;
        // If closeFanIfOpen returns true, the fragment has handled the press and the activity
        // stays; otherwise the default back navigation runs.
        if (contentFragment != null && contentFragment.isAdded())
            if (contentFragment.closeFanIfOpen())
                return;
        super.onBackPressed();
    }
}
