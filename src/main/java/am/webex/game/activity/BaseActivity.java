/*
 * Applies the saved locale through LocaleHelper before any layout is inflated; subclasses calling
 * super.onCreate get it before setting their own layout.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.countries.LocaleHelper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set language
        LocaleHelper.applyLocale(this);

        setContentView(R.layout.activity_base);
    }
}
