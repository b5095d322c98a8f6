// Stand-in for Firebase's UserAgentPublisher (com.google.firebase:firebase-common): a type only here.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
