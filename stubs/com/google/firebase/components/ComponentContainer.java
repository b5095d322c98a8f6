// Stand-in for Firebase's ComponentContainer (com.google.firebase:firebase-components): a type only here.
package com.google.firebase.components;

public interface ComponentContainer {
}
