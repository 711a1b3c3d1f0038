/*
 * One class implements several unrelated callback interfaces and holds three untyped values whose
 * meaning depends on the method called. apply stores an event inside a SQLite transaction. It
 * stops when the database size reaches the configured limit, finds or inserts the transport
 * context row, inserts the event with its payload inline or split into chunk rows, and then adds
 * metadata rows. The other methods forward their captured values to helpers, and p adjusts a close
 * button's margin and a root view's padding by the system insets.
 */
package app.storage

import B2.r_2
import O.Y_2
import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import java.util.Collections
import kotlin.math.ceil

// Shared callback; the captured values mean different things for each interface method.
class EventStoreWriter(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int
) : r_2.a_2<Any?, Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    O.x_2 {

    /**
     * Expects first to be the store, second the event and third its transport context. Returns the
     * new event row id, or -1 when the event is dropped because storage is full.
     */
    override fun apply(transaction: Any?): Any? {
        val database: SQLiteDatabase = transaction as SQLiteDatabase
        val store = first as r_2
        // The database size in bytes is page_count times page_size, and it is compared below
        // against the configured maximum.
        val pageCount: Long =
            store.p().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val pageSize: Long =
            store.p().compileStatement("PRAGMA page_size").simpleQueryForLong()
        val config = store.f
        val maxStorage: Long = config.e()
        val event = second as u2.n_2
        // storage is full: record the dropped event instead of inserting it
        if (pageSize * pageCount >= maxStorage) {
            store.o(
                1L,
                event.g(),
                x2.c_2.a_2.CACHE_FULL
            )
            return -1L
        }
        val transportContext = third as u2.s_2
        // If the call on the next line returns null, a new transport_contexts row is inserted with
        // next_request_ms 0 and with the extras Base64-encoded when present. The row id returned
        // by insert then becomes contextId.
        val contextId: Long =
            r_2.A(database, transportContext as u2.j_2)
                ?: run {
                    val values = ContentValues()
                    values.put("backend_name", transportContext.b())
                    values.put(
                        "priority",
                        E2.a_2.a(transportContext.d())
                    )
                    values.put("next_request_ms", 0)
                    if (transportContext.c() != null) {
                        values.put(
                            "extras",
                            Base64.encodeToString(
                                transportContext.c(),
                                Base64.DEFAULT
                            )
                        )
                    }
                    database.insert("transport_contexts", null, values)
                }
        val maxBlobSize: Int = config.d()
        val encodedPayload: ByteArray = event.d().b
        // A payload exactly maxBlobSize bytes long is still stored inline. A larger one leaves the
        // payload column empty, and its bytes go to event_payloads.
        val inline: Boolean = encodedPayload.size <= maxBlobSize
        val values = ContentValues()
        values.put("context_id", contextId)
        values.put("transport_name", event.g())
        values.put("timestamp_ms", event.e())
        values.put("uptime_ms", event.h())
        values.put("payload_encoding", event.d().a.a)
        values.put("code", event.c())
        values.put("num_attempts", 0)
        values.put("inline", inline)
        values.put("payload", if (inline) encodedPayload else ByteArray(0))
        val eventId: Long = database.insert("events", null, values)
        // payloads too large to inline are stored in chunks of maxBlobSize bytes
        if (!inline) {
            // For example, a 2500-byte payload with maxBlobSize 1000 gives ceil(2.5) = 3 chunks.
            // They cover bytes 0-999, 1000-1999 and 2000-2499, with sequence_num 1, 2 and 3.
            val numChunks: Int = ceil(
                encodedPayload.size.toDouble() / maxBlobSize
            ).toInt()
            var chunkNum = 1
            while (chunkNum <= numChunks) {
                val chunk: ByteArray = encodedPayload.copyOfRange(
                    (chunkNum - 1) * maxBlobSize,
                    Math.min(
                        chunkNum * maxBlobSize,
                        encodedPayload.size
                    )
                )
                val chunkValues = ContentValues()
                chunkValues.put("event_id", eventId)
                chunkValues.put("sequence_num", chunkNum)
                chunkValues.put("bytes", chunk)
                database.insert("event_payloads", null, chunkValues)
                chunkNum++
            }
        }
        // Each metadata entry becomes one event_metadata row. Keys and values are cast to String,
        // so a non-string entry throws.
        for (entry in Collections.unmodifiableMap(event.b()).entries) {
            val metadataValues = ContentValues()
            metadataValues.put("event_id", eventId)
            metadataValues.put("name", entry.key as String)
            metadataValues.put("value", entry.value as String)
            database.insert("event_metadata", null, metadataValues)
        }
        return eventId
    }

    override fun invoke(listener: Any?) {
        // Variant 1 casts third to c.h_2 and second to v_2 and calls C. Any other variant casts
        // third to h.m_2 and second to h.j_2 and calls U.
        when (variant) {
            1 -> {
                val extra = third as com.applovin.exoplayer2.c.h_2
                val analyticsListener = listener as com.applovin.exoplayer2.a.b_2
                com.applovin.exoplayer2.a.a_2.C(
                    first as com.applovin.exoplayer2.a.b_2.a_2,
                    second as com.applovin.exoplayer2.v_2,
                    extra,
                    analyticsListener
                )
            }
            else -> {
                val extra = third as com.applovin.exoplayer2.h.m_2
                val analyticsListener = listener as com.applovin.exoplayer2.a.b_2
                com.applovin.exoplayer2.a.a_2.U(
                    first as com.applovin.exoplayer2.a.b_2.a_2,
                    second as com.applovin.exoplayer2.h.j_2,
                    extra,
                    analyticsListener
                )
            }
        }
    }

    /**
     * A null activity passes through the cast, but an activity of another type throws.
     */
    override fun onActivityCreated(activity: Activity?) {
        val sdk = third as com.applovin.impl.sdk.o_2
        val keywordsActivity = activity as MaxDebuggerWaterfallKeywordsActivity?
        com.applovin.impl.mediation.debugger.ui.a.c_2.c(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as com.applovin.impl.mediation.debugger.ui.d.a_2,
            sdk,
            keywordsActivity
        )
    }

    /**
     * Forwards the clicked source and item, together with first, the list in second and the sdk in
     * third, to a static helper.
     */
    override fun onClick(
        source: com.applovin.impl.mediation.debugger.ui.d.a_2?,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        val entries = second as List<*>
        val sdk = third as com.applovin.impl.sdk.o_2
        com.applovin.impl.mediation.debugger.ui.a.d_2.d(
            first as com.applovin.impl.mediation.debugger.ui.a.d_2,
            entries,
            sdk,
            source,
            item
        )
    }

    /**
     * Adds the top inset to the close button's top margin and the bottom inset to the root's
     * bottom padding, each on top of a dimension resource. For example, a 16 px base and a 24 px
     * inset give 40 px.
     */
    override fun p(v: View, insets: Y_2): Y_2 {
        val btnClose = first as View
        val root = second as View
        val activity: AppCompatActivity = third as RelaunchPremiumActivity
        val systemInsets = insets.a.f(135)
        val params = btnClose.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = activity.resources.getDimensionPixelSize(2131166683) + systemInsets.b
        btnClose.layoutParams = params
        root.setPadding(
            root.paddingStart,
            root.paddingTop,
            root.paddingEnd,
            activity.resources.getDimensionPixelSize(2131166686) + systemInsets.d
        )
        return Y_2.b
    }
}
