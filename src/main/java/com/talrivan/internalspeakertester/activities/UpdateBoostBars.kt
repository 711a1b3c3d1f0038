/*
 * Sets both boost seek bars to the levels stored in systemBoost.
 */
package com.talrivan.internalspeakertester.activities

fun EquilizerActivity.updateBoostBars() {
    binding.boostBass.progress = systemBoost.currentBass
    binding.boostVirtualizer.progress = systemBoost.currentVitrualizer
}
