package app.firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.remote.GrpcMetadataProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.auth.internal.InternalAuthProvider;

public class FirestoreProvider implements FirebaseAppLifecycleListener {
    public final Context context;
    public final FirebaseApp registry;
    public final InternalAuthProvider options;
    public final GrpcMetadataProvider settings;
    public final Map<String, FirebaseFirestore> instances = new HashMap();

    public FirestoreProvider(Context context, FirebaseApp registry, InternalAuthProvider auth, GrpcMetadataProvider settingsProvider) {
        this.context = context;
        this.registry = registry;
        this.options = auth;
        this.settings = settingsProvider;

        // All fields are assigned before this call, so the provider is fully set up when the
        // registry receives it.
        registry.addLifecycleEventListener(this);
    }

}
