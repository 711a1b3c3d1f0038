package com.talrivan.internalspeakertester.util

/**
 * App-wide flags.
 */
object AppVar {

    /** Set by SoundService: true from its first start command until it is destroyed. */
    var serviceStarted = false

    fun isServiceStarted(): Boolean = serviceStarted
}
