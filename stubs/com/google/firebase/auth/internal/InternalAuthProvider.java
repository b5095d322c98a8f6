// Stand-in for Firebase's InternalAuthProvider (com.google.firebase:firebase-auth-interop): a type only here.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
