package app.firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import app.headers.c_2;

import z4.d_2;
import z4.e_2;

public class FirestoreProvider implements e_2 {
    public final Context context;
    public final d_2 registry;
    public final g5.b_2 options;
    public final c_2 settings;
    public final Map<String, FirebaseFirestore> instances = new HashMap();

    public FirestoreProvider(Context context, d_2 registry, g5.b_2 auth, c_2 settingsProvider) {
        this.context = context;
        this.registry = registry;
        this.options = auth;
        this.settings = settingsProvider;

        // All fields are assigned before this call, so the provider is fully set up when the
        // registry receives it.
        registry.f(this);
    }

}
