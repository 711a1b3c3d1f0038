/*
 * Serves as a small multipurpose holder made of a fixed kind and two mutable slots, first and
 * second. Each constructor fills the slots for one role, such as a view binding root, a lazy
 * value, a property delegate, a tagged content publisher, a task cleanup hook, a ViewPager insets
 * listener or an instance provider. Each method then casts the slots to the shapes its role needs,
 * so a method must only be called on an instance built by the matching constructor. The slots are
 * plain fields with no synchronization of their own.
 */
package app.ui.binding

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import app.callbacks.CallbackDispatcher

import collection.SmallArrayMap

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import components.ComponentDependency

import content.Content

import deferred.DeferredValue

import inappmessaging.DeferredHolder

import insets.InsetsDispatcher
import insets.InsetsListener
import insets.WindowInsetsData

import layout.FragmentBinding

import services.InstanceProvider
import services.TaskTracker

import state.TaggedContent

import store.Store
import store.StoreAccessor

import tags.ContentTag

import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KProperty

class DialogBinding : FragmentBinding, InsetsListener, InstanceProvider, OnCompleteListener<Any?> {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * The argument is ignored. kind is always 13, and both slots hold the same boxed 1.
     */
    constructor(ignored: Int) {
        kind = 13
        val one: Any = 1
        first = one
        second = one
    }

    @Suppress("UNCHECKED_CAST")
    fun getLazyValue(): Any {
        // The initializer in first runs only while second is null. A null result is never cached,
        // so the call then throws ConcurrentModificationException.
        if (second == null) {
            second = (first as (() -> Any?)).invoke()
        }
        return second ?: throw ConcurrentModificationException("Set to null by another thread")
    }

    override fun getRoot(): View {
        // Kind 0 returns the CardView root, and any other kind is assumed to hold a
        // ConstraintLayout.
        return when (kind) {
            0 -> first as CardView
            else -> first as ConstraintLayout
        }
    }

    /**
     * Works as a property delegate: the getter ignores thisRef and property and returns first.
     */
    fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return first
    }

    @Suppress("UNCHECKED_CAST")
    fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        val view = thisRef as View
        var newValue = value
        // The optional transform in second may replace the value, but a null result from it keeps
        // the original. Layout is requested only when the value changes by equals; for example,
        // setting 5 when first already holds 5 does nothing.
        val transform = second as ((Any?) -> Any?)?
        if (transform != null) {
            val transformed = transform.invoke(newValue)
            if (transformed != null) {
                newValue = transformed
            }
        }
        if (first != newValue) {
            first = newValue
            view.requestLayout()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun update(content: Content?, tag: ContentTag) {
        // Skips the update only when the tag is equal and the content is the very same instance.
        // Otherwise it stores a new TaggedContent and calls every listener in second, in list
        // order.
        if (tag == (first as TaggedContent).tag && (first as TaggedContent).content === content) {
            return
        }
        first = TaggedContent(content, tag)
        for (listener in second as ArrayList<(Any?) -> Any?>) {
            listener.invoke(first as TaggedContent)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val tracker = first as TaskTracker
        val source = second as TaskCompletionSource<*>
        // Removes the finished task's source under tracker.lock, and the task's own result is
        // ignored.
        synchronized(tracker.lock) {
            tracker.pendingSources.remove(source)
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val applied = InsetsDispatcher.applyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The rect is overwritten from the applied insets on each call and then lowered per side
        // by each child. For example, left 24 with children reporting 24 and 0 ends as left 0.
        // Every child receives the same applied insets, not insets already reduced by an earlier
        // child.
        val left = applied.leftInset()
        val rect = first as Rect
        rect.left = left
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()
        val pager: ViewGroup = second as ViewPager
        val childCount = pager.childCount
        // Keep the smallest inset any child consumed on each side.
        for (i in 0 until childCount) {
            val childInsets = InsetsDispatcher.dispatchInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
        }
        return applied.withInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun get(): Any {
        // A null context stops the call with NullPointerException. The manager is taken from
        // second on every call, so each get() builds a new object.
        val context = (first as com.google.android.play.core.appupdate.i_2).c.d as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val manager = (second as InstanceProvider).get()
        return com.google.android.play.core.appupdate.l_2(
            context,
            manager as com.google.android.play.core.appupdate.m_2
        )
    }

    /**
     * signatureMarker only separates this signature. Any kind other than 3, 5 or 8 gets the empty
     * TaggedContent and listener list that update() expects.
     */
    constructor(kind: Int, signatureMarker: Byte) {
        this.kind = kind
        // Kind 5 gives the accessor the same store placed in first. Kind 8 starts with an empty
        // reference and an empty map.
        when (kind) {
            3 -> {
                first = "Vungle"
                second = "7.4.1"
            }
            5 -> {
                val store = Store()
                first = store
                second = StoreAccessor(store)
            }
            8 -> {
                first = AtomicReference<Any?>()
                second = SmallArrayMap<Any?, Any?>()
            }
            else -> {
                first = TaggedContent(null, ContentTag.EMPTY)
                second = ArrayList<Any?>()
            }
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(cardView: CardView, firstButton: MaterialButton, secondButton: MaterialButton, editText: TextInputEditText) {
        // Kind 0 keeps the card as the root in first and the edit text in second, and neither
        // button is stored.
        kind = 0
        first = cardView
        second = editText
    }

    constructor(viewPager: ViewPager) {
        // Kind 4 reuses one Rect for every insets pass.
        kind = 4
        second = viewPager
        first = Rect()
    }

    constructor(deferred: DeferredValue, dependency: ComponentDependency) {
        kind = 12
        val holder = DeferredHolder()
        holder.deferred = deferred
        // The dispatcher is registered while holder already holds deferred, so holder is complete
        // even if the callback runs during whenAvailable.
        deferred.whenAvailable(CallbackDispatcher(holder, 17))
        first = holder
        second = dependency
    }

    constructor(initializer: () -> Any?) {
        // Kind 7 leaves second null, so the first getLazyValue call runs the initializer.
        kind = 7
        first = initializer
    }
}
