// Stand-in for Firebase Remote Config KTX (not served on Maven Central): Firebase.remoteConfig is the one instance.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
