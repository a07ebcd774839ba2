/*
 * Hands each refreshed push token to KoboApp to keep.
 */
package com.Obtador.koboDriver.firebase;

import com.Obtador.koboDriver.KoboApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Keeps the device's push token in KoboApp.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Passed on unchecked, even when it is null.
        KoboApp.getInstance().storeToken(refreshedToken);
    }
}
