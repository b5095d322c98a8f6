// Stand-in for Firebase Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore): a type only here.
package com.google.firebase.firestore;

public class FirebaseFirestore {
}
