// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): Firebase is not available here; only the
// member the app calls. An app that is never deleted never calls its lifecycle listeners, so none is kept.
package com.google.firebase;

public class FirebaseApp {
    public void addLifecycleEventListener(FirebaseAppLifecycleListener listener) {
    }
}
