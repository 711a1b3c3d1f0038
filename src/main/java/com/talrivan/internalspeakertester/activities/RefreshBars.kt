/*
 * Redraws the music bars and then the volume display in one call.
 */
package com.talrivan.internalspeakertester.activities

fun EquilizerActivity.refreshBars() {
    updateMusicBars()
    updateVolume()
}
