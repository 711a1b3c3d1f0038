/*
 * One adapter object stands in for many single-method callback interfaces: each override casts
 * target to the type that callback expects and delegates to it, so a mismatched target fails with
 * ClassCastException when called. Only accept reads kind, choosing between showing a triggered
 * in-app message and caching an impression list. apply builds the reactive pipeline that turns a
 * trigger event into campaigns to display. then turns a Bundle-valued task result into a string or
 * an IOException, and registerListener feeds a deferred listener source.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.A_2
import app.actions.IndexedBiAction
import app.callables.IndexedCallable
import app.combiners.IndexedCombiner
import app.components.ComponentProvider
import app.components.DeferredProvider
import app.deferred.DeferredListenerSource
import app.functions.Action
import app.inappmessaging.CampaignMatcher
import app.inappmessaging.CampaignStreamManager
import app.inappmessaging.DisplayCallbacksImpl
import app.inappmessaging.FetchedCampaignsConsumer
import app.inappmessaging.ImpressionStore
import app.inappmessaging.model.TriggeredMessage
import app.inappmessaging.proto.CampaignsResponse
import app.inappmessaging.proto.ImpressionList
import app.inappmessaging.selection.CampaignSelector
import app.listeners.EventListener
import app.listeners.ListenerSource
import app.listeners.PlaceholderListenerSource
import app.messaging.InAppMessagingController
import app.push.IntentCompletion
import app.reactive.OptionalSource
import app.reactive.OptionalStream
import app.reactive.functions.ValueConsumer
import app.reactive.functions.ValueFunction
import app.reactive.fusion.FlowableFusible
import app.reactive.internal.FunctionHelpers
import app.reactive.operators.CallableSource
import app.reactive.operators.CreateSource
import app.reactive.operators.EmptySource
import app.reactive.operators.ErrorFallbackSource
import app.reactive.operators.FilterSource
import app.reactive.operators.FlatMapSource
import app.reactive.operators.ObserveOnSource
import app.reactive.operators.PeekSource
import app.reactive.operators.ToFlowableSource
import app.reactive.operators.ZipSource
import app.tasks.IndexedAction
import app.tasks.IndexedConsumer
import app.tasks.IndexedErrorHandler
import app.tasks.PairedAction
import com.applovin.exoplayer2.S_2
import com.applovin.exoplayer2.W_2
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.i.k_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.d_2
import com.yandex.mobile.ads.impl.sg1
import java.io.IOException

/**
 * Implements several callback interfaces for [target]; [kind] selects the behaviour of [accept].
 */
class CallbackAdapter(val target: Any?, val kind: Int) : DeferredProvider.Handler<Any?>,
    com.google.android.material.tabs.e_2.b_2, ValueConsumer<Any?>, p_2.a_2<Any?>, i_2.a_2<i_2>,
    sg1.b_2, ValueFunction<Any?, Any?>, A_2, Continuation<Any?, Any?>, OnCompleteListener<Any?>, ListenerSource {

    override fun a(item: sg1, state: Int) {
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, item, state)
    }

    /**
     * Kind 2 expects a TriggeredMessage with an InAppMessagingController target; every other kind
     * expects an ImpressionList with an ImpressionStore target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val triggered = value as TriggeredMessage
                val controller = target as InAppMessagingController
                val display = controller.display
                // With no display attached, the triggered message is dropped without any callback
                // or error.
                if (display != null) {
                    val message = triggered.message
                    val factory = controller.callbacksFactory
                    // A new DisplayCallbacksImpl is built for each message, pairing the factory's
                    // shared store, clock, schedulers, rate limiter and logging with this message
                    // and its triggering event.
                    display.displayMessage(
                        message,
                        DisplayCallbacksImpl(
                            factory.impressionStore,
                            factory.clock,
                            factory.schedulers,
                            factory.rateLimiter,
                            factory.rateLimit,
                            factory.metricsLogger,
                            factory.dataCollection,
                            message,
                            triggered.triggeringEvent
                        )
                    )
                }
            }
            else -> {
                val impressions = value as ImpressionList
                val store = target as ImpressionStore
                // The loaded list replaces any previously cached impressions as a one-value
                // stream.
                store.cachedImpressions = OptionalStream.of(impressions)
            }
        }
    }

    /**
     * Ignores kind. Most work waits for subscription to the returned flowable, but the
     * installation id and token are requested while it is built.
     */
    override fun apply(value: Any?): Any? {
        val event = value as String
        val manager = target as CampaignStreamManager
        val cache = manager.campaignCache
        // Cached campaigns: memory first, then storage, dropping invalid ones and falling back to empty on error.
        val fromMemory = CallableSource(IndexedCallable(cache, 2))
        val fromStorage = cache.storage.read(CampaignsResponse.parser())
        val noOp = FunctionHelpers.EMPTY_CONSUMER
        // The storage read is used only when the in-memory source completes empty, so a memory hit
        // never reads storage.
        val cached = fromMemory.ifEmpty(PeekSource(fromStorage, IndexedConsumer(cache, 11), noOp))
        val validCached = FilterSource(cached, IndexedAction(cache, 6))
        val cacheErrorLogged = PeekSource(validCached, noOp, IndexedErrorHandler(cache, 13))
        val cacheHitLogged = PeekSource(cacheErrorLogged, com.google.android.gms.measurement.internal.a_2(9), noOp)
        val cacheFailureLogged = PeekSource(cacheHitLogged, noOp, W_2(11))
        val empty = EmptySource.INSTANCE
        d_2.B(empty, "next is null")
        // Any error in the cache chain becomes an empty result instead of a failure, which in the
        // cache branch below lets the service fetch take over.
        val cachedCampaigns = ErrorFallbackSource(cacheFailureLogged, FunctionHelpers.JustValue(empty))
        val fetchedConsumer = FetchedCampaignsConsumer(manager)
        val matcher = CampaignMatcher(manager)
        val eventAction = IndexedBiAction(14, event, manager)
        val selector = CampaignSelector(manager, event, matcher, eventAction, W_2(12))
        // Impressions seen so far, defaulting to an empty list.
        val impressions = manager.impressionStore.load()
        val impressionsLogged = PeekSource(impressions, noOp, S_2(10))
        val defaultImpressions = ImpressionList.getDefaultInstance()
        d_2.B(defaultImpressions, "defaultItem is null")
        // Both an empty load and a load error end in the default ImpressionList, so the service
        // fetch flat-mapped over alreadySeen always receives a list.
        val impressionsOrDefault = impressionsLogged.ifEmpty(OptionalStream.of(defaultImpressions))
        val defaultOnError = OptionalStream.of(ImpressionList.getDefaultInstance())
        val alreadySeen = ErrorFallbackSource(impressionsOrDefault, FunctionHelpers.JustValue(defaultOnError))
        val installations = manager.installations
        val idTask = installations.getId()
        val executor = manager.executor
        val idSource = CreateSource(PairedAction(16, idTask, executor))
        val tokenTask = installations.getAuthToken()
        val tokenSource = CreateSource(PairedAction(16, tokenTask, executor))
        val zipper = FunctionHelpers.ArrayFunction2(IndexedCombiner(0))
        val sources = arrayOf<OptionalSource<*>>(idSource, tokenSource)
        // The zip emits only once both the id source and the token source have produced a value,
        // combining them with IndexedCombiner; the pair is then delivered on the io scheduler.
        val zipped = ZipSource(sources, zipper)
        val scheduler = manager.schedulers.io
        d_2.B(scheduler, "scheduler is null")
        val installationInfo = ObserveOnSource(zipped, scheduler)
        val fetchFromService = PairedAction(15, manager, installationInfo)
        val deviceStatus = manager.deviceStatus
        // Example: on a fresh install the cache is bypassed only for ON_FOREGROUND, whatever
        // isTestDevice says; otherwise a test device always bypasses it and any other device uses
        // it.
        val ignoreCache = if (deviceStatus.isFreshInstall) event == "ON_FOREGROUND" else deviceStatus.isTestDevice
        val campaigns = if (ignoreCache) {
            androidx.lifecycle.W_2.G(
                "Forcing fetch from service rather than cache. Test Device: " + deviceStatus.isTestDevice +
                    " | App Fresh Install: " + deviceStatus.isFreshInstall
            )
            // Bypass branch: service campaigns skip fetchedConsumer and go straight to the
            // selector.
            val serviceCampaigns = FlatMapSource(alreadySeen, fetchFromService)
            FlatMapSource(serviceCampaigns, selector)
        } else {
            androidx.lifecycle.W_2.F("Attempting to fetch campaigns using cache")
            val serviceCampaigns = FlatMapSource(alreadySeen, fetchFromService)
            // The service is asked only when the cached chain ends empty, including after a cache
            // error; fetched responses pass through fetchedConsumer before selection.
            val cachedOrService = cachedCampaigns.ifEmpty(PeekSource(serviceCampaigns, fetchedConsumer, noOp))
            FlatMapSource(cachedOrService, selector)
        }
        // A fusible pipeline converts itself to a flowable; any other is wrapped in
        // ToFlowableSource.
        if ((campaigns as Any) !is FlowableFusible) {
            return ToFlowableSource(campaigns)
        }
        return ((campaigns as Any) as FlowableFusible).fuseToFlowable()
    }

    override fun onNativeComponentAvailable(provider: ComponentProvider<Any?>) {
        val proxy = target as NativeComponentProxy
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        // The new component replaces whatever availableComponent held before.
        proxy.availableComponent.set(component)
    }

    override fun c(result: Bundle, requestKey: String) {
        val action = target as Action
        // The action runs only for the account-deletion request key together with that exact
        // RESULT code; any other key or code is ignored.
        if (requestKey == "REQUEST_ACCOUNT_DELETE" && result.getInt("RESULT") == 13627834) {
            action.invoke()
        }
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.I(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * The task's outcome is not inspected: the intent is completed whether the task succeeded,
     * failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        IntentCompletion.complete(target as Intent)
    }

    override fun releaseOutputBuffer(outputBuffer: i_2) {
        val buffer = outputBuffer as k_2
        (target as com.applovin.exoplayer2.i.d_2).a(buffer)
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException the task failed with; a successful but null result is
        // reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in the order registration_id, unregistered, error, so a bundle holding
        // both an id and an error returns the id.
        bundle.getString("registration_id")?.let { return it }
        bundle.getString("unregistered")?.let { return it }
        bundle.getString("error")?.let {
            // The error value RST maps to INSTANCE_ID_RESET; any other error text becomes the
            // exception message unchanged.
            if ("RST" == it) {
                throw IOException("INSTANCE_ID_RESET")
            }
            throw IOException(it)
        }
        // A bundle with none of the three keys is logged with a stack trace and treated as service
        // unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun registerListener(listener: EventListener) {
        val proxy = target as DeferredListenerSource
        synchronized(proxy) {
            // Listeners added while only the placeholder source is set are kept for the real source.
            if (proxy.source is PlaceholderListenerSource) {
                proxy.pendingListeners.add(listener)
            }
            // The listener is registered on the current source even when it was also queued as
            // pending.
            proxy.source.registerListener(listener)
        }
    }
}
