/*
 * Each test builds a real activity through setup, acts on it, and checks the outcome through
 * Robolectric shadows. The shadows show the intents and services started, the stored token, and
 * the dialog and finishing state.
 */
package com.Obtador.koboDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.Obtador.koboDriver.firebase.MyFirebaseInstanceIDService;
import com.Obtador.koboDriver.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entry screen, the push token service and DialogUtils. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void optionButtonsOpenLoginAndSignUp() {
        SignupOptionActivity activity = Robolectric.buildActivity(SignupOptionActivity.class).setup().get();
        activity.findViewById(R.id.signInBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the sign-up click.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.signupBtn).performClick();
        assertEquals(SignUpDriver.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStartsPushTokenServiceThatStoresToken() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), started.getComponent().getClassName());
        // Runs the service's start command by hand, because Robolectric only records started
        // services and does not run them.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        // This passes once onTokenRefresh has stored the token it got from FirebaseInstanceId.
        assertFalse(KoboApp.getInstance().getToken().isEmpty());
    }

    @Test
    public void dialogUtilsDismissesAndClosesParentOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(SignupOptionActivity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Saved").show();
        // This handler must neither dismiss the dialog nor finish the activity, which lets the
        // same dialog be reused for the second handler.
        new DialogUtils(activity, DialogUtils.WHATSAPP_SUPPORT_NUMBER_SAVE, false).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // DO_NOTHING with true is expected to both dismiss the dialog and finish the parent
        // activity.
        new DialogUtils(activity, DialogUtils.DO_NOTHING, true).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
