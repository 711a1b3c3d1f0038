package com.talrivan.internalspeakertester.vol_util

/**
 * The value SoundService keeps as its initial stream-volume state; it holds nothing.
 */
class VolumeStateHolder
