// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one value of the `all` map.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    fun asString(): String
}
