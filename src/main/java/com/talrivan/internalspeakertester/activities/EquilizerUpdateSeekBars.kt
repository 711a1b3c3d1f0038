/*
 * Copies the five stored band values back onto the bars, band 0 to seekEq1 through band 4 to
 * seekEq5, using setProgressSilently instead of a plain setter.
 */
package com.talrivan.internalspeakertester.activities

internal fun EquilizerActivity.updateSeekBars() {
    binding.seekEq1.setProgressSilently(systemEq.getCurrentEq(0))
    binding.seekEq2.setProgressSilently(systemEq.getCurrentEq(1))
    binding.seekEq3.setProgressSilently(systemEq.getCurrentEq(2))
    binding.seekEq4.setProgressSilently(systemEq.getCurrentEq(3))
    binding.seekEq5.setProgressSilently(systemEq.getCurrentEq(4))
}
