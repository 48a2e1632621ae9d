// Stand-in for Firebase Auth's com.google.firebase.auth.PhoneAuthCredential, not the real library:
// the verification id that PhoneAuthProvider issued and the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
