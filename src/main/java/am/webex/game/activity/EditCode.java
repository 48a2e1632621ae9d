/*
 * Lets the user edit source code passed in the launching intent and run the edited text in
 * TestViewCode. onCreate binds the editor and the button, then copies the "sourceCode" extra into
 * the editor. A button tap sets showEditedCode, clears testing and passed in AppFlags, and starts
 * TestViewCode with the text as the "editedCode" extra.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.game.util.AppFlags;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class EditCode extends BaseActivity {

    /**
     * The Edit text code.
     */
    private EditText editTextCode;

    /**
     * The Source code.
     */
    private String sourceCode;

    /**
     * The Floating code test button.
     */
    private FloatingTextButton floatingCodeTestButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_code);

        bindViews();
        readSourceCode();

        editTextCode.setText(sourceCode);

        floatingCodeTestButton.setOnClickListener(view -> {
            runCode();
        });
    }

    private void bindViews(){
        editTextCode = findViewById(R.id.edit_view_code_edt);
        floatingCodeTestButton = findViewById(R.id.floating_code_test_button);
    }

    private void readSourceCode(){
        Intent intent = getIntent();
        // Without the extra, sourceCode stays null, a toast is shown, and setText(null) leaves the
        // editor empty.
        if (intent.getStringExtra("sourceCode") != null) {
            sourceCode = intent.getStringExtra("sourceCode");
        } else {
            Toast.makeText(this, getString(R.string.no_code), Toast.LENGTH_SHORT).show();
        }
    }

    private void runCode(){
        // These static flags are shared with other screens, so they are set before startActivity
        // for TestViewCode to read.
        AppFlags.showEditedCode = true;
        AppFlags.testing = false;
        AppFlags.passed = false;
        String editedCode = editTextCode.getText().toString();
        Log.i("editCodeee", editedCode);
        Intent runCodeIntent = new Intent(EditCode.this, TestViewCode.class);
        runCodeIntent.putExtra("editedCode", editedCode);
        startActivity(runCodeIntent);
    }
}
