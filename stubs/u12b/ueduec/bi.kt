// Stand-in for u12b.ueduec.bi, an unknown outside hook that HomeActivity calls before
// super.onCreate. What it did is not known, so it does nothing.
package u12b.ueduec

import android.content.Context

@Suppress("ClassName")
object bi {
    @JvmStatic
    fun b(context: Context) {}
}
