/*
 * Fills the activity's content view with a ServiceRequest fragment.
 */
package com.Obtador.koboDriver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Where a logged-in driver lands: shows the driver's jobs (ServiceRequest).
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and replacing it again would throw that one away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ServiceRequest())
                    .commit();
        }
    }
}
