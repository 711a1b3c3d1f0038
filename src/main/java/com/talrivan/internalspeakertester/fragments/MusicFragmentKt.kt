@file:JvmName("MusicFragmentKt")

package com.talrivan.internalspeakertester.fragments

/**
 * Log tag for music fragment logging, kept private to this file.
 */
private const val TAG = "MusicFragment"
