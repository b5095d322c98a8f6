// Stand-in for Firebase Auth (firebase-auth): signs in the Google account whose ID token Google
// Sign-In handed out and keeps it as the current user; any other token fails.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.ISSUED.get(credential.idToken);
        if (account == null) {
            // Fails with a plain Exception, where Firebase Auth gives
            // FirebaseAuthInvalidCredentialsException.
            return new Task<>(null, new Exception("The supplied auth credential is malformed or has expired."));
        }
        currentUser = new FirebaseUser(account);
        return new Task<>(currentUser, null);
    }
}
