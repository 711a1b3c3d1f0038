/*
 * A zero-argument function whose kind picks the action on first and second: kind 0 shows the
 * dialog and colours its h.k orange, kind 1 passes the status and "user_status" to r, and any
 * other kind returns a File under filesDir.
 */
package app.speaker

import X6.a_2

import android.content.Context

import java.io.File

class ThunkTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val dialogBinding = first as androidx.appcompat.app.g
                dialogBinding.show()
                dialogBinding.h.k.setTextColor((second as SpeakerCleanerFragment).requireContext().getColor(R.color.orange_2))
                Unit
            }
            1 -> {
                val status = second as String
                (first as a_2).r(status, "user_status")
                Unit
            }
            else -> {
                val ctx = first as Context
                val storeName = (second as Y.b_2).a
                // The name is built from the store name and ".preferences_pb" through l_2.k, then
                // joined with "datastore/" the same way.
                val fileName = kotlin.jvm.internal.l_2.k(".preferences_pb", storeName)
                File(ctx.applicationContext.filesDir, kotlin.jvm.internal.l_2.k(fileName, "datastore/"))
            }
        }
    }
}
