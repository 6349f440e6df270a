/*
 * Logs a user in by posting the typed email and password to the service and showing its answer in
 * an alert. onCreate must run before loginAction, since it finds the two fields and makes the
 * Volley queue the post goes through. loginAction shows a progress dialog, builds the form params
 * and queues a JsonRequest; whichever listener Volley calls dismisses that dialog and shows either
 * the answer's message or the error.
 */
package com.dortaren.krishokerjanala.Extra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.ActionManager;
import com.dortaren.krishokerjanala.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login screen. It posts the email and password to the service endpoint and shows its answer.
 */
public class LoginActivity extends AppCompatActivity {

    private ActionManager am;
    private RequestQueue queue;
    private EditText emailF, passF;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailF = findViewById(R.id.email);
        passF = findViewById(R.id.password);
        am = new ActionManager(this);
        // One queue per screen; every login post from this screen goes through it.
        queue = Volley.newRequestQueue(this);
    }

    public void loginAction(View view) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Logging in.....");
        // Not cancelable, so the dialog stays up until one of the two listeners below dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        // Marks the post as a login for the service; AccountTest's local service answers it with
        // "Welcome" or "Wrong email or password".
        params.put("x_user_action_", "_login_");
        params.put("email", emailF.getText().toString());
        params.put("password", passF.getText().toString());

        queue.add(new JsonRequest(Request.Method.POST, JsonRequest.serviceUrl(), params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        // optString gives an empty string when the answer has no "message" key, so
                        // the alert is then blank rather than failing.
                        am.showAlert(response.optString("message"));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // An answer that is not JSON arrives here as the ParseError made in
                        // JsonRequest, and an unreachable service as a connection error; both are
                        // shown and logged.
                        am.showAlert(error.getMessage());
                        Crashlytics.logException(error);
                    }
                }));
    }
}
