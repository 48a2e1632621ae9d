// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult, not the real library: the result
// of a successful phone sign-in; the screen reads nothing from it.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
