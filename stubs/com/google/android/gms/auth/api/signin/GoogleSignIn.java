// Stand-in for Google Sign-In (play-services-auth): reads the picked account from the account
// picker's result and remembers it under its ID token, which the Firebase Auth stand-in accepts.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class GoogleSignIn {
    // ID tokens handed out by sign-in, each with its account.
    public static final Map<String, GoogleSignInAccount> ISSUED = new HashMap<>();

    /**
     * The options are ignored here; the SDK's client signs in as they ask.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    // No account in the result means the picker was cancelled (status 12501).
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (account == null) {
            return new Task<>(null, new ApiException("12501: "));
        }
        ISSUED.put(account.getIdToken(), account);
        return new Task<>(account, null);
    }
}
