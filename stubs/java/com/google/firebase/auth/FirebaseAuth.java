// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth, not the real library: phone
// sign-in succeeds only with the code PhoneAuthProvider sent for that verification id, and otherwise
// fails with a FirebaseException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.check(credential)) {
            return Task.forException(new FirebaseException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return Task.forResult(new AuthResult());
    }
}
