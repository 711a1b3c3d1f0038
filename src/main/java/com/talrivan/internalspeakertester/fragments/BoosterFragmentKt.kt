/*
 * Declares only a private log tag, under the BoosterFragmentKt class name.
 */
@file:JvmName("BoosterFragmentKt")

package com.talrivan.internalspeakertester.fragments

private const val TAG = "BoosterFragment"
