/*
 * Coroutine body that plays or pauses media and then calls onComplete. When LevelStore reports
 * support for the controller's context, it connects a media session for the activity and drives
 * its transport controls. Otherwise it sends a media key event through the AudioManager. create
 * builds a fresh copy for each launch, and invoke runs the whole body at once, because
 * invokeSuspend never suspends.
 */
package app.volume;

import android.app.Activity;
import android.media.session.MediaController;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import speakertest.LevelStore;
import app.equalizer.ui.DispatchedTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.talrivan.internalspeakertester.vol_util.SystemVol$setPlayPause$1", f = "SystemVol.kt", l = {}, m = "invokeSuspend")
public final class SetPlayPauseCoroutine extends SuspendLambda implements Function2 {

    public final MediaPlaybackController controller;

    public final Activity activity;

    // true asks for play, false for pause.
    public final boolean play;

    public final Function0<Unit> onComplete;

    public SetPlayPauseCoroutine(MediaPlaybackController mediaPlaybackController, FragmentActivity activity, boolean play, DispatchedTask onComplete, Continuation continuation) {
        // Arity 2 matches Function2's two arguments, scope and continuation.
        super(2, continuation);
        this.controller = mediaPlaybackController;
        this.activity = activity;
        this.play = play;
        this.onComplete = onComplete;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Casts back to the constructor's parameter types, because the fields are declared as
        // their supertypes.
        FragmentActivity activity = (FragmentActivity) this.activity;
        DispatchedTask onComplete = (DispatchedTask) this.onComplete;
        return (Continuation<Unit>) (Continuation) new SetPlayPauseCoroutine(this.controller, activity, this.play, onComplete, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The scope becomes create's value argument, which create ignores; invokeSuspend then
        // completes immediately and returns Unit.
        return ((SetPlayPauseCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any media action is taken.
        ResultKt.throwOnFailure(result);
        MediaPlaybackController mediaPlaybackController = this.controller;
        // Throws NullPointerException here if getSessionSupport returns null, before any command
        // is sent.
        mediaPlaybackController.getSessionSupport().getClass();
        if (LevelStore.isSupported(mediaPlaybackController.getContext())) {
            // The session is connected before transport controls are requested; if they are still
            // null the command is skipped, but onComplete still runs.
            mediaPlaybackController.connectSession((FragmentActivity) this.activity);
            if (this.play) {
                MediaController.TransportControls transportControls = mediaPlaybackController.getTransportControls();
                if (transportControls != null) {
                    transportControls.play();
                }
            } else {
                MediaController.TransportControls transportControls = mediaPlaybackController.getTransportControls();
                if (transportControls != null) {
                    transportControls.pause();
                }
            }
        } else {
            // Only the down event is sent.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, this.play ? KeyEvent.KEYCODE_MEDIA_PLAY : KeyEvent.KEYCODE_MEDIA_PAUSE);
            mediaPlaybackController.getAudioManager().dispatchMediaKeyEvent(keyEvent);
        }
        // Runs on both paths right after the command is issued, not once playback has actually
        // changed.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
