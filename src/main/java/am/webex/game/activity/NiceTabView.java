package am.webex.game.activity;

import am.webex.game.R;

import android.os.Bundle;
import android.os.PersistableBundle;

import app.game.cards.CardsFragment;

import e.k.a.d_2;
import e.k.a.o_2;

public class NiceTabView extends BaseActivity {
    private CardsFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nice_tab_view);
        if (savedInstanceState == null) {
            o_2 trx = p().a();
            contentFragment = CardsFragment.newInstance();
            trx.b(R.id.root, contentFragment);
            trx.g();
        } else {
            d_2 findFragmentById = p().c(R.id.root);
            if (findFragmentById instanceof CardsFragment)
                contentFragment = (CardsFragment) findFragmentById;
        }
    }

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
        d_2 startingFan = p().c(R.id.root);
        if (startingFan instanceof CardsFragment)
            contentFragment = (CardsFragment) startingFan;
        if (contentFragment != null && contentFragment.M())
            if (contentFragment.closeFanIfOpen())
                return;
        super.onBackPressed();
    }
}
