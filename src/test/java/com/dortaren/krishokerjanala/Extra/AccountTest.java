/*
 * Tests registration and login end to end against a local HTTP service. Before each test a
 * ServiceStandIn server starts and the "service.url" property points JsonRequest at it; after each
 * test the server stops and the property is cleared, so later tests fall back to the default URL.
 * Tests fill the registration form, call the action directly and wait for the alert that replaces
 * the progress dialog.
 */
package com.dortaren.krishokerjanala.Extra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;

import com.dortaren.krishokerjanala.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import service.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * FIELDS and VALID are parallel: VALID[i] is typed into FIELDS[i].
     */
    private static final int[] FIELDS = {R.id.name, R.id.email, R.id.mobileNumber, R.id.password, R.id.conPassword};
    private static final String[] VALID = {"করিম", "karim@gmail.com", "01712345678", "secret", "secret"};
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        server = ServiceStandIn.start(0);
        // The port is read back from the server's address, so the URL uses whatever port the
        // server got.
        System.setProperty("service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/admin/_apps/_service.php");
    }

    @After
    public void stopService() {
        server.stop(0);
        System.clearProperty("service.url");
    }

    private static EditText field(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static RegistrationActivity fill(String... values) {
        RegistrationActivity screen = Robolectric.setupActivity(RegistrationActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            field(screen, FIELDS[i]).setText(values[i]);
        }
        return screen;
    }

    /** Waits for the alert after the progress dialog, which must have closed, and gives its message. */
    private static String answer() throws InterruptedException {
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress instanceof ProgressDialog);
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == progress; i++) {
            Thread.sleep(20);
            // Volley delivers its answer on the main looper; idling it runs the listeners queued
            // by the network thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void registerClearsTheFormAndTheSameEmailAgainIsRefused() throws Exception {
        RegistrationActivity screen = fill(VALID);
        screen.registerAction(null);
        assertEquals("Registration complete", answer());
        for (int id : FIELDS) {
            assertEquals("", field(screen, id).getText().toString());
        }

        screen = fill(VALID);
        screen.registerAction(null);
        // The same email a second time is refused and, unlike a success, the form keeps its
        // values.
        assertEquals("This email is already registered", answer());
        assertEquals("karim@gmail.com", field(screen, R.id.email).getText().toString());
    }

    @Test
    public void checksStopAtTheFirstFailureAndPostNothing() {
        String[] invalid = {"ক", "karim@yahoo.com", "0171234567", "abcd", "other"};
        // For failing = k, fields before k stay valid and k onward get invalid values, so only
        // field k may show an error; for k = 2 name and email stay valid and only the 10-digit
        // mobile number is flagged.
        for (int failing = 0; failing < FIELDS.length; failing++) {
            String[] values = VALID.clone();
            for (int i = failing; i < FIELDS.length; i++) {
                values[i] = invalid[i];
            }
            RegistrationActivity screen = fill(values);
            screen.registerAction(null);
            for (int i = 0; i < FIELDS.length; i++) {
                assertEquals(i == failing, field(screen, FIELDS[i]).getError() != null);
            }
        }
        // No dialog at all means no post was started, since posting shows the progress dialog
        // first.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void answerThatIsNotJsonAndStoppedServiceShowAlerts() throws Exception {
        // Answers with the plain text hello, which JsonRequest cannot parse as JSON.
        server.createContext("/admin/_apps/_service.php", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        RegistrationActivity screen = fill(VALID);
        screen.registerAction(null);
        assertTrue(answer().contains("JSONException"));

        // With the server stopped the post cannot connect; the email stays because the form is
        // cleared only on success.
        server.stop(0);
        screen.registerAction(null);
        assertTrue(answer().contains("ConnectException"));
        assertEquals("karim@gmail.com", field(screen, R.id.email).getText().toString());
    }

    @Test
    public void loginWelcomesARegisteredAccountAndRefusesAWrongPassword() throws Exception {
        // Registers first so the login below finds the account; answer() waits for that post to
        // finish.
        fill(VALID).registerAction(null);
        answer();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        field(login, R.id.email).setText("karim@gmail.com");
        field(login, R.id.password).setText("secret");
        login.loginAction(null);
        assertEquals("Welcome", answer());

        field(login, R.id.password).setText("secre");
        login.loginAction(null);
        assertEquals("Wrong email or password", answer());
    }
}
