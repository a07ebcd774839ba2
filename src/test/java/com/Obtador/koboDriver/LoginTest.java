/*
 * Uses LoginActivity and SignUpDriver the way a driver would, by typing and clicking. It then
 * checks toasts, dialogs, the next started activity, and what was saved to Preferences and
 * KoboApp. Requests go to the server that KoboApiTest started, so a driver added by sign-up can
 * log in later in the same test.
 */
package com.Obtador.koboDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.Obtador.koboDriver.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by email or phone, offline, already logged in, and sign-up, against the API stand-in. */
public class LoginTest extends KoboApiTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Types the name and password and clicks login. The reply arrives later, so callers wait for
     * its effects.
     */
    private static LoginActivity login(LoginActivity activity, String name, String password) {
        type(activity, R.id.emailEdtLogin, name);
        type(activity, R.id.pswEditlogin, password);
        activity.findViewById(R.id.loginbtn).performClick();
        return activity;
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void waitForHome(Activity activity) throws Exception {
        // Waits for any started activity, then checks that it is HomeActivity and that login
        // finished itself.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emailLoginStoresDriverAndOpensHome() throws Exception {
        LoginActivity activity = login(openLogin(), "ada@kobo.example", "wrong");
        // A wrong password gets the server's Error message and leaves the login screen open.
        waitFor(() -> "Wrong email, mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ((CheckBox) activity.findViewById(R.id.remember_me)).setChecked(true);
        waitForHome(login(activity, "ada@kobo.example", "ada123"));
        // These values come from the driver record the server returns for that email, which has
        // the password removed.
        assertTrue(Preferences.restoreBoolean(activity, "Loginstate"));
        assertEquals("1", Preferences.restoreText(activity, "driverId"));
        assertEquals("LAG-1001", Preferences.restoreText(activity, "license"));
        assertEquals("1", KoboApp.getInstance().getStoredUserId());
        assertTrue(KoboApp.getInstance().getStatus());

        // logout resets the stored driver id to an empty string and sets the status flag to false.
        KoboApp.getInstance().logout();
        assertEquals("", KoboApp.getInstance().getStoredUserId());
        assertFalse(KoboApp.getInstance().getStatus());
    }

    @Test
    public void phoneLoginJoinsPickedCountryCodeAndNumber() throws Exception {
        LoginActivity activity = openLogin();
        // The mobile button switches the form to phone mode: the country code box appears and the
        // first field's hint becomes Mobile.
        activity.findViewById(R.id.mobile_button).performClick();
        EditText code = activity.findViewById(R.id.countryCodetxt);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("Mobile", ((EditText) activity.findViewById(R.id.emailEdtLogin)).getHint().toString());

        code.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's ListView is the first child of its content view.
        ListView countries = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int nigeria = 0;
        // Searches by dialing code text, because the list is sorted by locale country names and
        // positions are not fixed.
        while (!countries.getItemAtPosition(nigeria).toString().contains("(+234)")) {
            nigeria++;
        }
        // A null view is enough, because the picker's listener reads only the position.
        countries.performItemClick(null, nigeria, nigeria);
        assertEquals("+234", code.getText().toString());
        assertFalse(picker.isShowing());

        // The number is typed without its code, and the stored mobileNo shows that the code and
        // number were joined.
        waitForHome(login(activity, "8031234567", "ada123"));
        assertEquals("+2348031234567", Preferences.restoreText(activity, "mobileNo"));
    }

    @Test
    public void offlineLoginShowsToastAndSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) KoboApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so Utils.isNetConnected reports offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        login(openLogin(), "ada@kobo.example", "ada123");
        assertEquals("Please turn on internet.", ShadowToast.getTextOfLatestToast());
        // No dialog at all shows that the check ran before any progress dialog could appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedLoginRequestClosesDialogAndTellsDriver() throws Exception {
        stopServer();
        LoginActivity activity = login(openLogin(), "ada@kobo.example", "ada123");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Login failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loggedInDriverIsSentHome() throws Exception {
        // The saved login flag alone makes LoginActivity forward to HomeActivity when it starts.
        Preferences.saveBoolean(KoboApp.getInstance(), "Loginstate", true);
        waitForHome(openLogin());
    }

    @Test
    public void signUpLinkOpensFormWhoseNewDriverLogsIn() throws Exception {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.signUpTv).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpDriver.class.getName(), form.getComponent().getClassName());

        SignUpDriver signUp = Robolectric.buildActivity(SignUpDriver.class, form).setup().get();
        type(signUp, R.id.nameEdt, "Chidi Eze");
        type(signUp, R.id.mobileEdt, "+2348020000000");
        type(signUp, R.id.emailEdt, "chidi@kobo.example");
        type(signUp, R.id.licenseEdt, "ENU-3003");
        type(signUp, R.id.vehicleEdt, "Box truck");
        type(signUp, R.id.passwordEdt, "chidi123");
        signUp.findViewById(R.id.signupBtn).performClick();
        // SignUpDriver finishes only on a Success reply.
        waitFor(signUp::isFinishing);
        assertEquals("Driver registered", ShadowToast.getTextOfLatestToast());

        // Logs in from the first LoginActivity, which shows the server kept the new driver.
        waitForHome(login(activity, "chidi@kobo.example", "chidi123"));
        assertEquals("Box truck", Preferences.restoreText(activity, "vehicle"));
    }

    @Test
    public void signUpWithTakenEmailShowsServerError() throws Exception {
        SignUpDriver signUp = Robolectric.buildActivity(SignUpDriver.class).setup().get();
        // Only the email is typed, and it already belongs to a seeded driver, so the server
        // refuses before storing anything.
        type(signUp, R.id.emailEdt, "ada@kobo.example");
        signUp.findViewById(R.id.signupBtn).performClick();
        waitFor(() -> "Email or mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
    }
}
