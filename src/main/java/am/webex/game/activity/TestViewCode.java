/*
 * Renders HTML from an intent extra in a WebView, and a floating button closes the screen. Which
 * extra is read depends on the global AppFlags set by the screen that launched this one.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import app.game.util.AppFlags;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TestViewCode extends BaseActivity {

    private WebView webView;
    private FloatingActionButton backButton;
    private String loadedCode;

    private void setupBackButton() {
        backButton.setOnClickListener(view -> finish());
    }

    private void bindViews() {
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.floating_back_btn);
    }

    /**
     * Reads "editedCode", and when that extra is absent, a no_code toast is shown instead of a
     * page.
     */
    private void showEditedCode() {
        Log.i("mtavvvv1", "Mtav EditCode");

        Intent intent = getIntent();
        if (intent.getStringExtra("editedCode") != null) {
            String editedCode = intent.getStringExtra("editedCode");

            // Loaded as a document, not a data URL, so "#" and "%" in the code show as written.
            webView.loadDataWithBaseURL(null, editedCode, "text/html", "UTF-8", null);


        } else {
            Toast.makeText(this, R.string.no_code, Toast.LENGTH_SHORT).show();
        }
    }

    private void showTaskCode() {

        Log.i("mtavvvv1", "Mtav StartTask");
        Intent taskIntent = getIntent();
        // "taskEdt" is the key StartTask uses for its editor text.
        if (taskIntent.getStringExtra("taskEdt") != null) {
            loadedCode = taskIntent.getStringExtra("taskEdt");
            webView.loadDataWithBaseURL(null, loadedCode, "text/html", "UTF-8", null);

        } else {
            Toast.makeText(this, "Nothing to display", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads "sourceCode", the key ViewCode uses when it runs fetched lesson code. A null value,
     * such as after a failed fetch, shows a toast instead.
     */
    private void showSourceCode() {
        Log.i("mtavvvv1", "Mtav ViewCode");
        Intent intent = getIntent();
        if (intent.getStringExtra("sourceCode") != null) {
            loadedCode = intent.getStringExtra("sourceCode");
            webView.loadDataWithBaseURL(null, loadedCode, "text/html", "UTF-8", null);

        } else {
            Toast.makeText(this, "Nothing to display", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flags are checked in the order edited, source, task, so an earlier true flag wins over
     * later ones. With none set, the WebView stays blank.
     */
    private void showCodeByMode() {
        if (AppFlags.showEditedCode) {
            showEditedCode();
        } else if (AppFlags.showSourceCode) {
            showSourceCode();
        } else if (AppFlags.showTaskCode) {
            showTaskCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_view_code);
        bindViews();
        setupBackButton();
        showCodeByMode();
    }
}
