/*
 * Runs the sign-in step of setup inside PrepareActivity. A tap on the login button points
 * PrepareActivity's ReadyListener at requestNextPermission, which asks for storage, then location,
 * and starts Google sign-in once both are held. A Google account returned by the sign-in screen
 * (request code 1008) is exchanged for a Firebase credential. The resulting Firebase user, or one
 * already signed in, is saved as UserData in CalendarSettings. routeAfterLogin then sends the user
 * to the download screen or to the main screen.
 */
package com.zenberio.kalender.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.LoginBinding;

import app.prayer.CalendarSettings;
import app.prayer.VersionedStorage;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zenberio.kalender.R;
import com.zenberio.kalender.view.activity.PrepareActivity;

import java.util.Calendar;
import java.util.Objects;

import app.calendar3.UserData;

public final class LoginFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, and binding() throws outside that
     * window.
     */
    public LoginBinding binding;

    public final LoginBinding binding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * Set in startSignIn, so launchSignInIntent and firebaseAuthWithGoogle must run after it.
     */
    public GoogleSignInClient googleSignInClient;

    public FirebaseAuth firebaseAuth;

    public UserData userData;

    /**
     * On failure, the exception message becomes the toast text, or null when there is no
     * exception. The progress bar is hidden here only on failure, because success goes on to
     * routeAfterLogin, which hides it.
     */
    public static final void onSignInComplete(LoginFragment self, Task<?> task) {
        if (task.isSuccessful()) {
            Toast.makeText(self.requireContext(), "Proses masuk berhasil", Toast.LENGTH_LONG).show();
            self.storeUser(self.firebaseAuth.getCurrentUser());
        } else {
            self.hideProgress();
            Toast.makeText(self.requireContext(), task.getException() != null ? task.getException().getMessage() : null, Toast.LENGTH_LONG).show();
        }
    }

    // Sign-in goes on once the permissions are granted (PrepareActivity.onRequestPermissionsResult).
    public static final void onLoginClick(LoginFragment self, View view) {
        PrepareActivity activity = (PrepareActivity) self.requireActivity();
        // Registering before the first request makes every granted result call
        // requestNextPermission again, so the full set of permissions is gathered one request at a
        // time.
        activity.setReadyListener(self::requestNextPermission);
        self.requestNextPermission();
    }

    // One permission kind a request, storage first, since PrepareActivity routes a result by its first permission.
    public final void requestNextPermission() {
        PrepareActivity activity = (PrepareActivity) requireActivity();
        // Example: with nothing granted, the first tap asks for storage. Granting it calls this
        // method again, which asks for both location permissions. Granting those calls it a third
        // time, which reaches startSignIn.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Both location permissions are requested together, fine first, even when only one is
            // missing.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            startSignIn();
        }
    }

    public final void storeUser(FirebaseUser user) {
        // A null user leaves the stored user unchanged and does not route anywhere.
        if (user != null) {
            userData = new UserData();
            userData.setUserId(user.getUid());
            // String.valueOf turns a missing display name or email into the text "null".
            userData.setUserName(String.valueOf(user.getDisplayName()));
            userData.setUserEmail(String.valueOf(user.getEmail()));
            Uri userPhotoUri = user.getPhotoUrl();
            if (userPhotoUri != null) {
                userData.setUserPhoto(userPhotoUri.toString());
            }
            if (userData != null) {
                CalendarSettings calendarSettings = new CalendarSettings(requireContext());
                calendarSettings.setUser(userData);
                routeAfterLogin();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here.
        if (requestCode == 1008) {
            {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled; the
                    // catch then hides the progress and shows a failure toast. A null account
                    // leads to nothing further.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        Log.i("account", account.getId().toString());
                        firebaseAuthWithGoogle(account);
                    }
                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(requireContext(), "Proses masuk gagal", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater, container, false);
        return binding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideProgress();
        final LoginBinding binding = binding();
        binding.btnLogin.setOnClickListener(view1 -> onLoginClick(this, view1));
    }

    public final void startSignIn() {
        showProgress();
        // The ID token requested here, using the web client ID resource, is what
        // firebaseAuthWithGoogle turns into the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // An existing Firebase session skips the Google sign-in screen entirely.
        if (user != null) {
            storeUser(user);
        } else {
            launchSignInIntent();
        }
    }

    // Goes to the download screen when this month's calendar is not stored yet
    public final void routeAfterLogin() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based and is used as is in the path, so March reads the file ending
        // in "/2".
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        VersionedStorage manager = new VersionedStorage(requireContext());
        // The path joins the stored language, a fixed "0" segment, the current year and the month.
        CharSequence calendarString = String.valueOf(manager.readFile("calendar/" + new CalendarSettings(requireContext()).getLanguage() + "/0/" + currentYear + "/" + currentMonth));
        hideProgress();
        if (calendarString.length() == 0) {
            NavHostFragment.findNavController(this).navigate(R.id.nav_download);
        } else {
            PrepareActivity activity = (PrepareActivity) getActivity();
            if (activity != null) {
                activity.openMainActivity();
            }
        }
    }

    public final void launchSignInIntent() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back in onActivityResult with request code 1008.
        startActivityForResult(signInIntent, 1008);
    }

    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        String idToken = account.getIdToken();
        // A null token is treated like an empty one, and an empty token ends the flow here without
        // any credential exchange.
        if (idToken == null) {
            idToken = "";
        }
        if (idToken.length() > 0) {
            AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
            // Passing the activity ties the completion listener to the activity's lifecycle, so it
            // is removed when the activity stops.
            this.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(requireActivity(), task -> onSignInComplete(LoginFragment.this, task));
        }
    }

    public final void hideProgress() {
        binding().progressBar.setVisibility(View.GONE);
    }

    public final void showProgress() {
        binding().progressBar.setVisibility(View.VISIBLE);
    }
}
