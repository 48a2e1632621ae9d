// Stand-in for Firebase's com.google.firebase.FirebaseException, not the real library: the exception
// a failed phone sign-in carries (see auth.PhoneAuthProvider).
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
