/*
 * Downloads the lesson code for the current level, shows it highlighted with line numbers, and
 * offers a menu to run it, edit it or leave. onCreate binds the views, sets up the menu and starts
 * fetchCode at once. A successful reply stores the code in a field that openRunCode and
 * openEditCode later pass on, and if the fetch fails, that field stays null and those actions
 * forward null.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.countries.LanguageHelper;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;

import br.ixdavio.codeview.CodeView;
import br.ixdavio.codeview.HightlightJs;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.internal.NavigationMenu;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewCode extends BaseActivity implements CodeView.OnHighlightListener {
    private CodeView codeView;
    private FabSpeedDial fabMenu;
    /**
     * Set only by a successful fetch and null until then.
     */
    private String code;
    private ProgressBar progressBar;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_code);
        bindViews();
        setupFabMenu();
        fetchCode();
    }

    private void setupFabMenu() {
        fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onPrepareMenu(NavigationMenu menu) {
                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                if (menuItem.getTitle().equals(getString(R.string.run_code))) {
                    openRunCode();
                } else if (menuItem.getTitle().equals(getString(R.string.edit_code))) {
                    openEditCode();
                } else if (menuItem.getTitle().equals(getString(R.string.go_back))) {
                    finish();

                }

                return true;

            }

            @Override
            public void onMenuClosed() {

            }
        });
    }

    /**
     * The highlighter, language, theme and display options are all set before apply, which renders
     * the code. AUTO leaves the choice of language to the highlighter.
     */
    private void displayCode(String code) {
        codeView.setSyntaxHighlighter(new HightlightJs());
        codeView.setCode(code);
        codeView.setLanguage(HightlightJs.Languages.AUTO);
        codeView.setTheme(HightlightJs.Themes.ATELIER_DUNE_DARK);
        codeView.setShowLineNumber(true);
        codeView.setTextSize(14);
        codeView.apply();
    }

    private void bindViews() {
        progressBar = findViewById(R.id.view_code_progress_bar);
        codeView = findViewById(R.id.code_view);
        fabMenu = findViewById(R.id.floating_up_arrow);
    }


    private void fetchCode() {
        // The language code and course id are read when the request is built. The token is sent
        // in the query string.
        String url = "https://lessons.example/codes_from_courses/" + LanguageHelper.getLanguageCode(ViewCode.this) +  "/training.php?my_token=YOUR_API_TOKEN&course_id="+ UserIdProvider.getCourseId();

        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {

                    Log.i("respnosedd", response);

                    try {

                        JSONObject jsonObject = new JSONObject(response);


                        // Level 5 holds a two-element array that is joined with nothing between
                        // the parts. Every other level is a single string keyed by its number. A
                        // missing key throws JSONException, handled as a failed request.
                        if(GameSelectActivity.currentLevel!=5){
                            code = jsonObject.getString(String.valueOf(GameSelectActivity.currentLevel));
                        }
                        else{
                            JSONArray codeArray = jsonObject.getJSONArray("5");
                            // The leading empty string makes + concatenate the two elements as
                            // text. get(1) throws JSONException if the array has fewer than two
                            // elements.
                            code = "" + codeArray.get(0) + codeArray.get(1);

                            }



                        displayCode(code);
                        // The bar is hidden one second after apply rather than at once.
                        new Handler().postDelayed(() ->

                                progressBar.setVisibility(View.GONE), 1000);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ViewCode.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ViewCode.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                });

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Passes the fetched code under "sourceCode" without changing any AppFlags.
     */
    private void openEditCode() {
        Intent editCodeIntent = new Intent(this, EditCode.class);
        editCodeIntent.putExtra("sourceCode", code);
        startActivity(editCodeIntent);
    }

    /**
     * Setting showSourceCode true and the other two false makes TestViewCode read "sourceCode"
     * rather than an edited-code or task extra.
     */
    private void openRunCode() {
        AppFlags.showSourceCode = true;
        AppFlags.showEditedCode = false;
        AppFlags.showTaskCode = false;
        Intent runCodeIntent = new Intent(this, TestViewCode.class);
        runCodeIntent.putExtra("sourceCode", code);
        startActivity(runCodeIntent);
    }
}
