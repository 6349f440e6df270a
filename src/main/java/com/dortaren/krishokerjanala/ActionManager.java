package com.dortaren.krishokerjanala;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dortaren.krishokerjanala.Extra.LoginActivity;
import com.dortaren.krishokerjanala.Extra.RegistrationActivity;

/**
 * Moves between screens and shows alerts for the activity it is made for. The options menu and the
 * drawer share the menu R.menu.main.
 */
public class ActionManager {
    private Activity activity;

    public ActionManager(Activity activity) {
        this.activity = activity;
    }

    /** Opens the home screen and leaves the current one. */
    public void goHome() {
        goTo(MainActivity.class);
        activity.finish();
    }

    public void goTo(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void menuHandler(int id) {
        if (id == R.id.nav_home) {
            goHome();
        } else if (id == R.id.nav_register) {
            goTo(RegistrationActivity.class);
        } else if (id == R.id.nav_login) {
            goTo(LoginActivity.class);
        }
    }

    public void navigationHandler(int id) {
        menuHandler(id);
    }
}
