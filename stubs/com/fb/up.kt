// Stand-in for com.fb.up, an unknown outside hook that HomeActivity calls before super.onCreate.
// What it did is not known, so it does nothing.
package com.fb

import android.content.Context

@Suppress("ClassName")
object up {
    @JvmStatic
    fun process(context: Context) {}
}
