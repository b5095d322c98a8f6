/*
 * Bundles the Android context, the Firebase app, the auth provider and the gRPC metadata provider,
 * and registers itself with the app for lifecycle events as soon as it is built. The instances map
 * starts empty, and nothing in this class adds to it or reads from it.
 */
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
    public final FirebaseApp app;
    public final InternalAuthProvider authProvider;
    public final GrpcMetadataProvider metadataProvider;
    /**
     * A plain HashMap, with no locking of its own.
     */
    public final Map<String, FirebaseFirestore> instances = new HashMap();

    public FirestoreProvider(Context context, FirebaseApp app, InternalAuthProvider authProvider, GrpcMetadataProvider metadataProvider) {
        this.context = context;
        this.app = app;
        this.authProvider = authProvider;
        this.metadataProvider = metadataProvider;

        // All fields are assigned before this call, so the provider is fully set up when the
        // app receives it.
        app.addLifecycleEventListener(this);
    }

}
