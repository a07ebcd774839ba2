// Stand-in for Firebase's FirebaseInstanceId (Firebase is not served here): no push service is
// reached; the device's token is a random one made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null in this stub, unlike Firebase, whose getToken gives null until a token has
        // been issued.
        return token;
    }
}
