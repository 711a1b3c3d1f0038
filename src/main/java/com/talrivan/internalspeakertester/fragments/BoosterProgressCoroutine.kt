package com.talrivan.internalspeakertester.fragments

import kotlinx.coroutines.delay

// ─── Coroutine: Set slider progress from preset ──────────────────────────────

suspend fun BoosterProgressCoroutine(presetIndex: Int, fragment: BoosterFragment) {
    // Waits 100 ms before reading the binding; the binding must still be non-null afterwards or
    // this throws.
    delay(100)

    val binding = fragment.binding!!
    val seekBar = binding.boostSeekBar

    // Each preset index maps to a fixed boost level
    when (presetIndex) {
        // Indexes outside 0..3 leave the slider where it was, and that current value is then
        // applied.
        0 -> seekBar.setProgress(0)
        1 -> seekBar.setProgress(30)
        2 -> seekBar.setProgress(60)
        3 -> seekBar.setProgress(100)
    }

    // Boost is applied from the slider's value, so both stay in step.
    fragment.boostController.setBoost(seekBar.progress)
    fragment.refreshBoost()
    fragment.refreshVolume()
}
