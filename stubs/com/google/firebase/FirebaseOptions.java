// Stand-in for Firebase's FirebaseOptions (com.google.firebase:firebase-common): a type only here.
package com.google.firebase;

public class FirebaseOptions {
}
