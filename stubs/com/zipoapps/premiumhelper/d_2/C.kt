// Stand-in for the Premium Helper library's (com.zipoapps.premiumhelper) obfuscated entry point
// d_2.C, as SettingsFragment calls it: C.a() is the helper, h its premium state, and h.j() whether
// the user has premium, which here is always false (unpaid).
package com.zipoapps.premiumhelper.d_2

class C private constructor() {

    val h = PremiumState()

    class PremiumState internal constructor() {
        fun j(): Boolean = false
    }

    companion object {
        private val shared by lazy { C() }

        @JvmStatic
        fun a(): C = shared
    }
}
