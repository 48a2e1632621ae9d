// Stand-in for Firebase Auth's com.google.firebase.auth.PhoneAuthProvider, not the real library: no SMS
// is sent. verifyPhoneNumber issues a random 6-digit code for the number, keeps it in that number's
// inbox (read it with PhoneAuthProvider.inbox(phoneNumber), as the phone's owner would read the SMS)
// and calls onCodeSent on the main thread; FirebaseAuth.signInWithCredential accepts only that code.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Phone number -> the last code sent to it. */
    private static final Map<String, String> INBOX = new HashMap<>();
    /** Verification id -> the code issued with it. */
    private static final Map<String, String> ISSUED = new HashMap<>();

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Timeout, unit and activity are ignored, and no number is rejected, so onVerificationFailed
     * is never called, unlike Firebase.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (INBOX) {
            INBOX.put(phoneNumber, code);
            ISSUED.put(verificationId, code);
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The last code sent to this phone number, or null if none was sent (the phone's SMS inbox). */
    public static String inbox(String phoneNumber) {
        synchronized (INBOX) {
            return INBOX.get(phoneNumber);
        }
    }

    /** True when the credential carries the code sent for its verification id. */
    static boolean check(PhoneAuthCredential credential) {
        synchronized (INBOX) {
            String code = credential.verificationId == null ? null : ISSUED.get(credential.verificationId);
            return code != null && code.equals(credential.smsCode);
        }
    }
}
