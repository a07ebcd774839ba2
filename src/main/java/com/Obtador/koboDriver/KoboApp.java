/*
 * Keeps the running application object in a static field, set in onCreate, so any code can reach
 * it through getInstance. It also wraps one private preferences file named by SHARED_PREF_NAME.
 * Each setter writes one key with apply, which updates memory at once and saves to disk in the
 * background. Each getter reads its key with a default of false or an empty string, and logout
 * clears every key in the file.
 */
package com.Obtador.koboDriver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class KoboApp extends Application {
    /**
     * Null until the system calls onCreate, so getInstance returns null before then.
     */
    private static KoboApp mInstance;
    public String SHARED_PREF_NAME = "KoboApp";
    private SharedPreferences sharedPreferences;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized KoboApp getInstance() {
        return mInstance;
    }

    public SharedPreferences getSharedPreferences() {
        // The file is opened on first use and cached.
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * After clear, isLoggedin and getStatus return false, and getStoredUserId, getReferral and
     * getToken return empty strings.
     */
    public void logout() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.apply();
    }

    public void LoginUser(boolean login) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("login", login);
        editor.apply();
    }

    /**
     * Stored under "user"; ServiceRequest appends whatever getStoredUserId returns to its jobs
     * URL.
     */
    public void AduserId(String id) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("user", id);
        editor.apply();
    }

    public boolean isLoggedin() {
        return getSharedPreferences().getBoolean("login", false);
    }

    public void RememberMe(boolean status) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("status", status);
        editor.apply();
    }

    public boolean getStatus() {
        return getSharedPreferences().getBoolean("status", false);
    }

    public String getStoredUserId() {
        return getSharedPreferences().getString("user", "");
    }

    public void storeReferral(String referral) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("referral", referral);
        editor.apply();
    }

    public String getReferral()
    {
        return getSharedPreferences().getString("referral","");
    }

    public void storeToken(String token)
    {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("token",token);
        editor.apply();
    }
    public String getToken()
    {
        return  getSharedPreferences().getString("token","");
    }
}
