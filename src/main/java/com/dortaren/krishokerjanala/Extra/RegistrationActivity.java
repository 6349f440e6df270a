/*
 * Collects a user's name, email, mobile number and password, checks them on the device, and posts
 * them through a Volley queue to the URL given by JsonRequest.serviceUrl(). onCreate binds the
 * five input fields and sets up the toolbar, drawer and floating button. It creates am and queue
 * only at its end, so registerAction must not run before onCreate finishes. registerAction runs
 * its checks in a fixed order and stops at the first failure. Only input that passes every check
 * reaches attempToRegister, which shows a blocking progress dialog until the server answers or the
 * request fails.
 */
package com.dortaren.krishokerjanala.Extra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.dortaren.krishokerjanala.ActionManager;
import com.dortaren.krishokerjanala.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{

    private ActionManager am;
    private RequestQueue queue;
    /**
     * Bound in onCreate; registerAction reads all five, and a successful reply clears all five.
     */
    private EditText nameF, emailF, mobileF, passF, conPasF;
    /**
     * Created anew for each registration attempt and dismissed from either the response callback
     * or the error callback.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        nameF = findViewById(R.id.name);
        emailF = findViewById(R.id.email);
        mobileF = findViewById(R.id.mobileNumber);
        passF = findViewById(R.id.password);
        conPasF = findViewById(R.id.conPassword);

        //the toolbar and navigation
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button leads to the login screen; it does not submit the form.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLogin(view);
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState draws the drawer icon on the toolbar in the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Created last; registerAction, the menu handlers and the back button all use am, and
        // attempToRegister needs queue.
        am = new ActionManager(this);
        queue = Volley.newRequestQueue(this);
    }

    public void registerAction(View view){
        String name, email, mobile, password, conPassword;

        name = nameF.getText().toString();
        email = emailF.getText().toString();
        mobile = mobileF.getText().toString();
        password = passF.getText().toString();
        conPassword = conPasF.getText().toString();

        // Checks run top to bottom and only the first failing field gets an error. For example, a
        // 1-character name stops here even if the email is also bad. Names of 2 to 30 characters
        // pass.
        if(name.length() < 2 || name.length() > 30){
            nameF.setError("নামটি গ্রহন যোগ্য নয়");
        }else if(email.length() < 5 || email.indexOf("@gmail.com") < 0){
            emailF.setError("ইমেইল টি গ্রহন যোগ্য নয়");
        }else if(mobile.length() != 11 || !mobile.startsWith("01")){
            mobileF.setError("মোবাইল নাম্বারটি গ্রহন যোগ্য নয়");
        }else if(password.length() < 5){
            passF.setError("আরো বড় পাসওয়ার্ড ব্যবহার করুন");
        }else if(!password.equals(conPassword)){
            conPasF.setError("নিশ্চিত করন পাসওয়ার্ড টি ভুল");
        }else{
            attempToRegister(name, email, mobile, password);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise it calls am.goHome() and never calls the
        // default back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            am.goHome();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id goes to am first, and the superclass result is still returned.
        am.menuHandler(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        am.navigationHandler(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes after every selection, and returning true marks the tapped item as
        // selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    public void goLogin(View view){
        am.goTo(LoginActivity.class);
    }

    /**
     * Sends the four fields as request parameters, plus x_user_action_ set to _register_. The
     * password is sent exactly as typed.
     */
    private void attempToRegister(String name, String email, String mobile, String password) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Creating.....");
        pDialog.setIndeterminate(false);
        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses the
        // dialog.
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("x_user_action_", "_register_");
        params.put("name", name);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("password", password);

        JsonRequest req = new JsonRequest(Request.Method.POST, JsonRequest.serviceUrl(), params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Status 1 shows the server's message and empties the form. Any other
                            // status shows the message and keeps the input so it can be corrected.
                            if (response.getInt("status") == 1) {
                                am.showAlert(response.getString("message"));
                                nameF.setText("");
                                emailF.setText("");
                                mobileF.setText("");
                                passF.setText("");
                                conPasF.setText("");
                            } else {
                                am.showAlert(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that lacks status or message lands here. The exception is
                            // logged and its text is shown, and the dialog is still dismissed
                            // below.
                            Crashlytics.logException(e);
                            am.showAlert(e.getMessage());
                        }
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures dismiss the dialog first, then show the error text and
                // log the error.
                pDialog.dismiss();
                am.showAlert(error.getMessage());
                Crashlytics.logException(error);
            }
        });

        // Adding the request to the queue starts it; both callbacks run after this method has
        // returned.
        queue.add(req);
    }

}
