/*
 * Adapts one object to many single-method callback interfaces and forwards every callback to
 * target, cast to the type that path expects. Where one interface serves several callers, kind
 * picks the behavior, so target and kind must be supplied as a matching pair. Several paths follow
 * the same pattern: they read shared state on target, sometimes under target's own lock, and then
 * push the outcome back to target or to a downstream. The paths cover analytics listener setup,
 * campaign cache and trigger tests, permission results, single-value emission, topic sync, and
 * loading two config caches before activation.
 */
package app.tasks

import activityresult.ResultCallback

import analyticsconnector.AnalyticsHub

import android.util.Log
import android.widget.Toast

import androidx.preference.Preference

import breadcrumbs.BreadcrumbRelay

import camera.CameraFragment

import campaigns.CampaignEntry

import com.applovin.exoplayer2.W_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.B_2
import com.yandex.mobile.ads.impl.oj
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.util.w_2

import coroutines.CoroutineBuilders

import crashanalytics.AnalyticsBridge
import crashanalytics.AnalyticsListener

import crashlog.CrashLog

import deferred.DeferredValue
import deferred.ValueProvider

import disposables.DisposableResource

import disposal.DisposalState

import eventlog.AnalyticsEventSender

import events.EventChannel
import events.EventSource

import functions.Condition

import guard.LockedSection

import handlers.BreadcrumbHandler

import inappmessaging.CampaignCacheClient
import inappmessaging.MetricsLogger

import messaging.TopicSubscriber

import permissionutil.PermissionChecks

import remoteconfig.RemoteConfigStore

import responses.CampaignsResponse

import settings.SettingsClickJob

import singles.SingleBridge

import storage.ActivationContinuation
import storage.PersistedEventStore

import timing.TimedEventLogger

import transport.EventPriority
import transport.TransportEvent

import transportimpl.EventTransportImpl

import triggers.TriggerDefinition

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Callbacks adapter
 */
class CallbackAdapter(val target: Any?, val kind: Int) : LockedSection.Body, ResultCallback,
        com.applovin.exoplayer2.e.a_2.d_2, oj.a_2, Condition, OnSuccessListener<Any?>,
        MetricsLogger.EventLogger, Preference.c_2, EventSource.Listener, EventChannel.Listener,
        SuccessContinuation<Void?, Any?>, DeferredValue.Handler {

    override fun a(
            cacheSpan: Long,
            contentLength: Long,
            cachedBytesDelta: Long
    ) {
        // Forwards the three cache values unchanged to target.
        com.monetization.ads.exo.offline.e_2.a(
                target as com.monetization.ads.exo.offline.e_2, cacheSpan, contentLength, cachedBytesDelta)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAvailable(provider: ValueProvider) {
        val bridge = target as AnalyticsBridge
        val log = CrashLog.DEFAULT
        log.debug("AnalyticsConnector now available.")
        val hub = provider.get() as AnalyticsHub
        val eventSender = AnalyticsEventSender(hub, 1)
        val listener = AnalyticsListener()
        // Registration is tried under the origin "clx" first. Only when that returns null is
        // "crash" tried, and the later wiring runs only if one of the two returns a handle.
        var handle = hub.register("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null)
            }
            handle = hub.register("crash", listener)
            if (handle != null) {
                // The fallback handle still counts as a success: this warning is logged, and
                // wiring goes ahead below.
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null)
            }
        }
        if (handle != null) {
            log.debug("Registered Firebase Analytics listener.")
            val relay = BreadcrumbRelay()
            val timedLogger = TimedEventLogger(eventSender, TimeUnit.MILLISECONDS)
            // Locking on bridge makes two things one step for other code that also synchronizes on
            // bridge: replaying the handlers queued in pendingHandlers into the relay, and
            // swapping bridge's source and logger. Any handler queued before this point is
            // therefore registered with the new relay.
            synchronized(bridge) {
                for (handler in bridge.pendingHandlers as ArrayList<BreadcrumbHandler>) {
                    relay.register(handler)
                }
                listener.breadcrumbReceiver = relay
                listener.eventReceiver = timedLogger
                bridge.breadcrumbSource = relay
                bridge.eventLogger = timedLogger
            }
        } else {
            // With no handle from either origin, the listener and bridge stay unwired and only
            // this warning is recorded.
            log.warning("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun c(preference: Preference): Boolean {
        val fragment = target as com.zipoapps.premiumhelper.ui.settings.b_2
        // Starts SettingsClickJob in a scope obtained from the fragment and does not wait for it,
        // so the method returns true at once.
        CoroutineBuilders.launch(
                com.zipoapps.premiumhelper.util.m_2.w(fragment), null, null, SettingsClickJob(fragment, null), 3)
        return true
    }

    fun logEvent(bytes: ByteArray) {
        // Wraps the raw bytes as an event with default priority and hands it to target for
        // scheduling.
        val event = TransportEvent(bytes, EventPriority.DEFAULT)
        (target as EventTransportImpl).schedule(event, W_2(23))
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any?): Boolean {
        when (kind) {
            6 -> {
                val response = value as CampaignsResponse
                val cacheClient = target as CampaignCacheClient
                val expiration = response.getExpirationMillis()
                val now = cacheClient.clock.now()
                val file = File(cacheClient.application.applicationContext.filesDir,
                        "fiam_eligible_campaigns_cache_file")
                var valid = false
                var result = true
                // With an expiration set, the file is never consulted: for example, now 100 and
                // expiration 200 is fresh, while now 300 is stale. With expiration 0 and a file
                // modified at time T, now at T plus 23 hours is fresh and T plus 25 hours is
                // stale. A missing file returns true early.
                if (expiration != 0L) {
                    if (now < expiration) {
                        valid = true
                    }
                } else {
                    if (!file.exists()) {
                        return result
                    }
                    val lastModified = file.lastModified()
                    // Without an expiration, the cache file stays valid for one day.
                    if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        valid = true
                    }
                }
                result = valid
                return result
            }
            else -> {
                val campaign = value as CampaignEntry
                val trigger = target as String
                val isForeground = trigger == "ON_FOREGROUND"
                var matched = true
                // A test campaign matches the ON_FOREGROUND trigger without its triggers being
                // checked. Otherwise a campaign matches if any trigger's type string or event name
                // equals the trigger, and an empty trigger list gives false.
                if (!isForeground || !campaign.isTestCampaign()) {
                    for (definition in campaign.getTriggers() as B_2.i_2<TriggerDefinition>) {
                        if (definition.getTriggerType().toString() != trigger
                                && definition.getEvent().getName() != trigger) {
                            continue
                        }
                        androidx.lifecycle.W_2.F("The event $trigger is contained in the list of triggers")
                        return matched
                    }
                    matched = false
                }
                return matched
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 0 returns whatever cleanUp returns. Any other kind reschedules every active
            // context loaded from the event store and returns null.
            0 -> return (target as PersistedEventStore).cleanUp()
            else -> {
                val initializer = target as PendingWorkInitializer
                for (context in initializer.eventStore.loadActiveContexts()) {
                    initializer.workScheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // The result maps each requested permission to whether it was granted.
        val permissionMap = result as MutableMap<String, Boolean>
        when (kind) {
            2 -> {
                val cameraFragment = target as CameraFragment
                // A single denial shows the toast and skips pendingAction. An empty map has no
                // false value, so it counts as fully granted and runs pendingAction if one is set.
                if (permissionMap.containsValue(false)) {
                    Toast.makeText(cameraFragment.requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                } else {
                    cameraFragment.pendingAction?.invoke()
                }
            }
            else -> {
                val multiplePermissionsRequester: MultiplePermissionsRequester = target as MultiplePermissionsRequester
                // A denial calls g or i, depending on hasRationale for the requested keys, and i
                // receives the negation of d. Full grant, which includes an empty map, calls f and
                // writes "true" for every permission in e. On every path d ends false.
                if (permissionMap.values.any { !it }) {
                    if (PermissionChecks.hasRationale(multiplePermissionsRequester.c, permissionMap.keys.toTypedArray())) {
                        multiplePermissionsRequester.g?.invoke(multiplePermissionsRequester, permissionMap)
                        multiplePermissionsRequester.d = false
                    } else {
                        multiplePermissionsRequester.i?.invoke(multiplePermissionsRequester, permissionMap, !multiplePermissionsRequester.d)
                        multiplePermissionsRequester.d = false
                    }
                } else {
                    multiplePermissionsRequester.f?.invoke(multiplePermissionsRequester)
                    com.zipoapps.premiumhelper.d_2.a_2.a()
                    for (permission in multiplePermissionsRequester.e) {
                        w_2.a(permission, "true")
                    }
                    multiplePermissionsRequester.d = false
                }
            }
        }
    }

    /** from [OnSuccessListener] */
    override fun onSuccess(value: Any?) {
        when (kind) {
            8 -> {
                val emitter = target as SingleBridge.Emitter
                val current = emitter.get()
                val disposed = DisposalState.DISPOSED
                // getAndSet makes the switch to DISPOSED atomic, so only one caller can deliver. A
                // later call finds DISPOSED and sends nothing downstream, though complete() still
                // runs.
                if (current !== disposed) {
                    val previous = emitter.getAndSet(disposed) as DisposableResource?
                    if (previous !== disposed) {
                        val downstream = emitter.downstream
                        try {
                            if (value == null) {
                                // A null value is turned into an error downstream instead of a
                                // success.
                                downstream.onError(
                                        NullPointerException(
                                                "onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."
                                        )
                                )
                            } else {
                                downstream.onSuccess(value)
                            }
                        } finally {
                            // The finally block disposes the previous resource even if downstream
                            // throws.
                            previous?.dispose()
                        }
                    }
                }
                emitter.complete()
            }
            else -> {
                val firebaseMessaging = target as FirebaseMessaging
                val subscriber = value as TopicSubscriber
                // A sync is scheduled with no delay only when g.b() is true, the topic store has a
                // pending entry, and the subscriber is not already syncing. The syncing flag is
                // read under the subscriber's own lock.
                if (firebaseMessaging.g.b() && subscriber.topicStore.peek() != null) {
                    val syncing = synchronized(subscriber) { subscriber.syncing }
                    if (!syncing) {
                        subscriber.scheduleSync(0L)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Void?): Task<Any?> {
        val tasks = arrayOfNulls<Task<*>>(2)
        val configStore = target as RemoteConfigStore
        val primaryLoad = configStore.primaryCache.load()
        tasks[0] = primaryLoad
        val secondaryLoad = configStore.secondaryCache.load()
        tasks[1] = secondaryLoad
        // Both cache loads start before either is awaited. whenAllComplete finishes once both are
        // done, whether they succeed or fail, and ActivationContinuation then runs on
        // configStore's executor with both load tasks.
        val bothLoaded = Tasks.whenAllComplete(*tasks)
        val continuation = ActivationContinuation(configStore, primaryLoad, secondaryLoad)
        return bothLoaded.continueWithTask(configStore.executor, continuation) as Task<Any?>
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Maps the time through target unchanged.
        return (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }
}
