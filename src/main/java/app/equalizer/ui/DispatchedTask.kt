/*
 * Wraps several unrelated deferred actions as a Function0, so callers can hold them as plain
 * lambdas; kind picks the action and target is cast to that action's type. Branches 0 to 2 start
 * coroutines and return Unit without waiting, and branches 3 and 6 act at once and also return
 * Unit. Branch 4 returns the DataStore file and branch 5 the peer certificate list, so callers of
 * those kinds must cast the Any result. Branch 4 registers its file in the FileDataStore
 * active-file set, which is shared across instances and guarded by its lock.
 */
package app.equalizer.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.activity.OnBackPressedDispatcher
import app.ui.binding.EqualizerBinding
import com.talrivan.internalspeakertester.fragments.EqualizerFragment
import com.talrivan.internalspeakertester.fragments.MusicFragment
import ads.AdLoadHost
import ads.AdLoadTask
import errors.ErrorReportState
import parsing.ValidationException
import diagnostics.ThrowableFormatter
import datastore.FileDataStore
import tls.CertificateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.cert.X509Certificate
import org.json.JSONArray
import org.json.JSONObject

class DispatchedTask(
    val target: Any,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = target as EqualizerFragment
                // The launch asks for Dispatchers.IO, but the body switches straight to Main
                // because seek bar progress must be set on the UI thread. A preference that was
                // never saved gives 50. viewBinding!! throws if the binding is null by the time
                // this runs.
                com.zipoapps.premiumhelper.util.m_2.w(fragment).launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        val settings = fragment.settings
                        (fragment.viewBinding!! as EqualizerBinding).bassSeekBar.progress =
                            settings.prefs.getInt("bass_value", 50)
                        (fragment.viewBinding!! as EqualizerBinding).virtualizerSeekBar.progress =
                            settings.prefs.getInt("virtualizer_value", 50)
                    }
                }
            }

            1 -> {
                val fragment = target as MusicFragment
                // A new scope is created here, so this job is not cancelled along with the
                // fragment; updateMusic runs on an IO thread one second later.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    withContext(Dispatchers.IO) {
                        fragment.updateMusic()
                    }
                }
            }

            2 -> {
                // AdLoadTask, built with target as its host and a null second argument, is itself
                // the coroutine body, started on Main in a new scope.
                CoroutineScope(Dispatchers.Main).launch(
                    block = AdLoadTask(target as AdLoadHost, null) as suspend CoroutineScope.() -> Unit
                )
            }

            3 -> {
                val holder = target as ErrorReportState
                // Nothing happens unless pending is set. Errors and warnings are each added as a
                // JSON array only when non-empty, so a report with neither copies the text {}.
                if (holder.pending != null) {
                    val report = holder.report
                    val results = JSONObject()
                    val errors = report.errors
                    if (errors.size > 0) {
                        val errorsJson = JSONArray()
                        for (e in errors) {
                            val errorJson = JSONObject()
                            errorJson.put("message", ThrowableFormatter.fullMessage(e))
                            errorJson.put("stacktrace", e.stackTraceToString())
                            // ValidationException entries carry three extra keys. JSONObject.put
                            // removes a key whose value is null, so a null source leaves
                            // json_source out.
                            if (e is ValidationException) {
                                errorJson.put("reason", e.reason)
                                errorJson.put("json_source", e.source?.toJson())
                                errorJson.put("json_summary", e.summary)
                            }
                            errorsJson.put(errorJson)
                        }
                        results.put("errors", errorsJson)
                    }
                    val warnings = report.warnings
                    if (warnings.size > 0) {
                        val warningsJson = JSONArray()
                        for (e in warnings) {
                            val warningJson = JSONObject()
                            warningJson.put("warning_message", e.message)
                            warningJson.put("stacktrace", e.stackTraceToString())
                            warningsJson.put(warningJson)
                        }
                        results.put("warnings", warningsJson)
                    }
                    val text = results.toString(4)
                    val view = holder.view
                    // If the clipboard service is not available, the report is dropped and no
                    // toast is shown.
                    val clipboard = view.context.getSystemService("clipboard") as? ClipboardManager
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(
                            ClipData("Error report", arrayOf("text/plain"), ClipData.Item(text))
                        )
                        Toast.makeText(view.context, "Error details are at your clipboard!", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            4 -> {
                val producePath = target as FileDataStore
                // produceFile is invoked on every call, and the absolute path of its result is the
                // key in the active-file set.
                val file = producePath.produceFile.invoke()
                val canonicalFile = file.absolutePath
                // The check and the insert happen under one lock, so two stores opening the same
                // path at the same time cannot both pass. A second registration throws
                // IllegalStateException through error().
                synchronized(FileDataStore.activeFilesLock) {
                    if (FileDataStore.activeFiles.contains(canonicalFile)) {
                        error(
                            "There are multiple DataStores active for the same file: ${file}. You should either " +
                                    "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                                    "active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                    FileDataStore.activeFiles.add(canonicalFile)
                }
                return file
            }

            5 -> {
                val verifier = target as CertificateHolder
                // handshake!! throws if no handshake is set. Each peer certificate is cast, so an
                // entry that is not X.509 throws ClassCastException.
                val certs = verifier.handshake!!.peerCertificates()
                return certs.map { it as X509Certificate }
            }

            else -> {
                (target as OnBackPressedDispatcher).c()
            }
        }
        // Every branch reaches this line except 4 and 5, which return their own values earlier.
        return Unit
    }
}
