// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config is not served):
// the stand-in config takes no settings, so the built object carries none.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
