// Stand-in for Firebase's HeartBeatInfo (com.google.firebase:firebase-common): a type only here.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
}
