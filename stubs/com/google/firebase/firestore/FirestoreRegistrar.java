// Stand-in for Firebase Firestore's FirestoreRegistrar (com.google.firebase:firebase-firestore): only the member the app
// calls, its component factory lambda. Firestore is not available here, so it builds no component.
package com.google.firebase.firestore;

import com.google.firebase.components.ComponentContainer;

public class FirestoreRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
