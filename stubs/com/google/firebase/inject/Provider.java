// Stand-in for Firebase's Provider (com.google.firebase:firebase-components): a type only here.
package com.google.firebase.inject;

public interface Provider<T> {
}
