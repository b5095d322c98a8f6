// Stand-in for Firebase Firestore's GrpcMetadataProvider (com.google.firebase:firebase-firestore): a type only here.
package com.google.firebase.firestore.remote;

public interface GrpcMetadataProvider {
}
