package com.talrivan.internalspeakertester.activities

/**
 * Syncs the five bars to bands 0 to 4 of systemEq, for example after a preset load that changed
 * the bands without touching the bars.
 */
internal fun EquilizerActivity.updateSeekBars() {
    binding.seekEq1.setSProgress(systemEq.getCurrentEq(0))
    binding.seekEq2.setSProgress(systemEq.getCurrentEq(1))
    binding.seekEq3.setSProgress(systemEq.getCurrentEq(2))
    binding.seekEq4.setSProgress(systemEq.getCurrentEq(3))
    binding.seekEq5.setSProgress(systemEq.getCurrentEq(4))
}
