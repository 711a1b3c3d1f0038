// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no server is reached, so nothing is
// ever fetched or activated and every key reads as unset ("", 0, false), as the real one does.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    // The activated values by key. No fetch ever brings any, so it stays empty.
    private val activated: Map<String, String> = emptyMap()

    /** Every activated key with its value. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() = activated.mapValues { StringValue(it.value) }

    /** A completed task: the fetch succeeds with nothing new, so it reports false (nothing activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = activated[key] ?: ""

    fun getLong(key: String): Long = activated[key]?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = activated[key]?.trim()?.lowercase() in TRUE_VALUES

    private class StringValue(private val value: String) : FirebaseRemoteConfigValue {
        override fun asString(): String = value
        override fun toString(): String = value
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
