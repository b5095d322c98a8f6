// Stand-in for Firebase's FirebaseAppLifecycleListener (com.google.firebase:firebase-common): a type only here.
package com.google.firebase;

public interface FirebaseAppLifecycleListener {
}
