/*
 * Refreshes the equalizer fragment: it first passes a DeferredAction for it to
 * FragmentUtils.runWithFragment, then calls refresh.
 */
package com.talrivan.internalspeakertester.fragments

import app.equalizer.ui.DeferredAction
import utils.FragmentUtils

// ─── Coroutine: Refresh UI ───────────────────────────────────────────────────

fun EqualizerRefreshCoroutine(fragment: EqualizerFragment) {
    FragmentUtils.runWithFragment(fragment, DeferredAction(fragment, 0))
    fragment.refresh()
}
