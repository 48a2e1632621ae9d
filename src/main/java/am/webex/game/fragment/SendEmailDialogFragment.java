/*
 * On confirmation, disables both buttons and reads the task code saved under "taskCode" in the
 * "SavedCode" preferences. It then posts that code with user and course details from
 * UserIdProvider and the task id from TaskSelection through the queue held by AppController. The
 * taskCode field carries the code from loadTaskCode to getParams, so loading must happen before
 * the request is queued.
 */
package am.webex.game.fragment;

import am.webex.game.R;
import am.webex.game.app.AppController;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.game.core.user.TaskSelection;
import app.game.core.user.UserIdProvider;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirmation dialog that posts the saved task code and user details, then dismisses on the
 * reply or on a failure, with a message either way.
 */
public class SendEmailDialogFragment extends DialogFragment {

    private Button yesButton;
    private Button noButton;

    private View rootView;

    private String taskCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_send_email_fragment_dialog, container, false);

        findViews();
        bindClickListeners();

        return rootView;
    }

    private void findViews() {
        yesButton = rootView.findViewById(R.id.yes_btn);
        noButton = rootView.findViewById(R.id.no_btn);
    }

    private void bindClickListeners() {

        yesButton.setOnClickListener(view -> {
            // Both buttons are disabled first so a second tap cannot queue another request while
            // one is in flight. They are never re-enabled, because every outcome below dismisses
            // the dialog.
            yesButton.setEnabled(false);
            noButton.setEnabled(false);

            loadTaskCode();

            Log.i("taskcodeeee", taskCode);

            submitTask();
        });

        noButton.setOnClickListener(view -> dismiss());
    }

    private void loadTaskCode() {
        // If no code is saved, taskCode keeps its previous value, which is null on first use. When
        // a code is saved, the second lookup returns it, so the empty-string default is not
        // reached.
        SharedPreferences savedCode = getActivity().getSharedPreferences("SavedCode", Context.MODE_PRIVATE);
        if (savedCode.getString("taskCode", null) != null) {
            taskCode = savedCode.getString("taskCode", "");
        }
    }

    private void submitTask() {
        // Volley calls getParams when it builds the POST body, so the fields are read at send time
        // and sent form-encoded. A JSON reply with "OK" true shows the sent message, and false
        // shows the retry message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://service.example/task_sender/bindex.php", response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // getBoolean throws JSONException when the key is missing; the catch then
                // dismisses with the error message.
                boolean sent = jsonObject.getBoolean("OK");

                if (sent) {
                    dismiss();
                    Toast.makeText(getContext(), getString(R.string.task_has_been_sent), Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    Toast.makeText(getContext(), getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
                }
                Log.i("responseEEe", jsonObject.toString());
                Log.i("responseEEe", sent + "");
            } catch (JSONException e) {
                e.getMessage();
                dismiss();
                Toast.makeText(getContext(), getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }

        }, err -> {
            // Network and HTTP failures reported by Volley take the same path as a rejected reply,
            // so the user sees a single retry message for every kind of failure.
            err.getMessage();
            dismiss();
            Toast.makeText(getContext(), getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", UserIdProvider.getUserId());
                params.put("user_name", UserIdProvider.getUserName());
                params.put("course_name", UserIdProvider.getCourseName());
                // The value from getLevel is turned into text by concatenation with the empty
                // string, e.g. 3 becomes "3".
                params.put("level", UserIdProvider.getLevel() + "");
                params.put("task_id", TaskSelection.getSelectedTask());
                params.put("task_code", taskCode);
                params.put("tasktoken", "YOUR_TASK_TOKEN");

                return params;
            }
        };

        // The request goes through the app-wide queue from AppController rather than one owned by
        // this dialog, so nothing here cancels it when the dialog is dismissed.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }
}
