/*
 * Holds a pair of delegates in primary and secondary and implements several unrelated interfaces
 * by casting those two fields to whatever each method needs. Which methods work therefore depends
 * on the constructor used: the image methods need the ImageLoader constructor, the preference
 * methods need a database in primary, and the emoji methods need the EditText constructor.
 * releaseLock needs an instance returned by acquire. A call on an instance built another way fails
 * with a ClassCastException at the first cast. No method here reassigns either field after
 * construction.
 */
package delegates

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.emoji2.text.EmojiCompat
import androidx.work.impl.WorkDatabase

import bindings.BindingContext
import bindings.ChangeObserver
import bindings.StateRegistry
import bitmaps.PooledBitmap
import database.SqlDatabase
import database.SqlQuery
import declarations.Declaration
import disposables.Subscription
import emoji.EmojiConnection
import emoji.EmojiKeyWrapper
import emoji.EmojiTextHelper
import emoji.EmojiWatcher
import encoding.EncodeMode
import encoding.EncodeOptions
import encoding.FileEncoder
import functions.IntCallback
import functions.TwoArgFunction
import images.ImageCallback
import images.ImageLoader
import images.LoadReference
import mapping.ClassMapping
import outcomes.Outcome
import outcomes.Outcomes
import pools.BitmapStore
import preferences.PreferenceEntry
import preferences.PreferenceInsertAdapter
import preferences.PreferenceStore
import reflection.ClassReference
import reflection.TypeReference
import resources.ResourceHolder
import serialization.TypeSerializer
import serializers.ParameterCache
import serializers.SerializerCache
import serializers.TypeKey
import stacktrace.FallbackTrimmingStrategy
import stacktrace.TrimmingStrategy
import styles.Styleables
import svg.SvgImageLoader
import values.StoredVariable
import variables.VariableProvider
import variables.VariableSource

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DelegateHub : ImageLoader, TrimmingStrategy, SerializerCache, FileEncoder, PreferenceStore, VariableProvider {
    // First delegate; what it holds depends on the constructor used.
    var primary: Any? = null

    // Second delegate, paired with the first one.
    val secondary: Any?

    constructor() {
        // Both fields get fresh AtomicInteger instances starting at zero; no method in this class
        // casts either field to AtomicInteger.
        primary = AtomicInteger()
        secondary = AtomicInteger()
    }

    /**
     * The adapter is built over the same database, so the transaction that insertPreference opens
     * on primary also covers the adapter's insert.
     */
    constructor(db: WorkDatabase) {
        primary = db
        secondary = PreferenceInsertAdapter(db)
    }

    /**
     * The helper wraps the same EditText: readAttributes reads attributes through primary, while
     * setEmojiEnabled and createInputConnection work through the helper in secondary.
     */
    constructor(editText: EditText) {
        primary = editText
        secondary = EmojiTextHelper(editText)
    }

    /**
     * acquire uses this constructor with a FileChannel and its FileLock, which is the pairing
     * releaseLock casts back to.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * primary becomes a boxed zero and secondary keeps the callback; no method in this class casts
     * secondary to IntCallback.
     */
    constructor(nameResolver: IntCallback) {
        this.primary = 0
        this.secondary = nameResolver
    }

    /**
     * The empty concurrent map becomes the per-class cache that get fills, and compute is only
     * invoked there when that cache has no entry for the requested key.
     */
    constructor(compute: TwoArgFunction) {
        primary = compute
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * An SVG loader is added only when the supplied loader reports no SVG support; otherwise
     * secondary is null and getProperLoader always returns the supplied loader.
     */
    constructor(providedImageLoader: ImageLoader) {
        primary = providedImageLoader
        secondary = if (!providedImageLoader.hasSvgSupport()) {
            SvgImageLoader()
        } else {
            null
        }
    }

    /**
     * The strategies are kept in argument order for trim to try in turn, and the fallback strategy
     * is used only if they all leave the trace too long.
     */
    constructor(vararg strategies: TrimmingStrategy) {
        primary = strategies
        secondary = FallbackTrimmingStrategy()
    }

    companion object {
        /**
         * Opens or creates the lock file in the app's files directory and blocks in
         * FileChannel.lock() until it holds an exclusive lock on the whole file. On success it
         * returns a hub that owns both the channel and the lock, and the caller must later call
         * releaseLock. IOException, Error and OverlappingFileLockException are logged and lead to
         * a null return. Any other throwable is rethrown.
         */
        fun acquire(context: Context): DelegateHub? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                channel = randomAccessFile.channel
                // Within one JVM, a second lock on the same file while the first is still held
                // throws OverlappingFileLockException instead of blocking, and that case is
                // absorbed by the catch below.
                lock = channel.lock()
                return DelegateHub(channel, lock)
            } catch (e: Throwable) {
                // Catching Throwable and then filtering means only these three kinds end up as a
                // null result.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }

            // Locking failed, so clean up the lock and the channel.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                    // There is nothing to do here anyway.
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                    // There is nothing to do here anyway.
                }
            }
            // A null result means the lock is not held, so there is nothing for the caller to
            // release.
            return null
        }
    }

    override fun declare(dataTags: Declaration?) {
        (primary as VariableProvider).declare(dataTags)
    }

    override fun subscribe(names: List<*>, observer: ChangeObserver): Subscription {
        return (primary as VariableProvider).subscribe(names, observer)
    }

    /**
     * Binds key to the query's single placeholder and returns the first row's long_value. Both a
     * missing row and a SQL NULL column give null. The cursor is closed and the query released in
     * the finally block, even if reading the row throws.
     */
    override fun getLongValue(key: String?): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val db = primary as SqlDatabase
        db.assertNotMainThread()
        val cursor = com.google.android.play.core.appupdate.d_2.A(db, query, false)
        return try {
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) null else cursor.getLong(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Longer traces go through the
     * strategies in order until a result fits, and if none fits, the fallback trims the last
     * result. Example: with 3000 elements, if the first strategy returns 800, the next loop check
     * breaks and those 800 are returned without the fallback.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        var currentElements = elements
        val bodyVarargs = (primary as Array<TrimmingStrategy>)
        var size = bodyVarargs.size
        var index = 0
        while (index < size) {
            val strategy = bodyVarargs[index]
            if (currentElements.size <= 1024) {
                break
            }
            currentElements = strategy.trim(elements)
            index++
        }
        return if (currentElements.size <= 1024) {
            currentElements
        } else (secondary as FallbackTrimmingStrategy).trim(currentElements)
    }

    /**
     * Two-level cache: the map in secondary holds one ParameterCache per Java class, and that
     * holder maps the type-argument list to an Outcome. putIfAbsent at both levels means that
     * racing callers can each build a candidate, but every caller ends up with the first one
     * stored. A throwing compute is stored as a failure Outcome, so the same key does not call
     * compute again.
     */
    override fun get(annotationClass: ClassReference, values: ArrayList<*>): Any? {
        val container = secondary as ConcurrentHashMap<Any, Any>
        val jClass = ClassMapping.toJavaClass(annotationClass)
        var holder = container[jClass]
        if (holder == null) {
            val empty: ParameterCache<Any> = ParameterCache()
            holder = empty
            val existing = container.putIfAbsent(jClass, empty)
            if (existing != null) {
                holder = existing
            }
        }
        holder as ParameterCache<*>
        // ArrayList equality depends on order, so the same type references given in a different
        // order form a different key.
        val key = ArrayList<TypeKey>(values.size)
        for (value in values as ArrayList<TypeReference>) {
            key.add(TypeKey(value))
        }
        var result = holder.entries[key]
        if (result == null) {
            val serializerOrFailure: Any? = try {
                (primary as TwoArgFunction).invoke(annotationClass, values) as TypeSerializer?
            } catch (th: Throwable) {
                Outcomes.failure(th)
            }
            val created = Outcome(serializerOrFailure)
            result = holder.entries.putIfAbsent(key, created)
            if (result == null) {
                result = created
            }
        }
        return (result as Outcome<*>).value
    }

    /**
     * source must be a ResourceHolder whose value is a BitmapDrawable. Its bitmap is wrapped with
     * the BitmapStore held in primary and then handed to the encoder in secondary.
     */
    override fun encode(source: Any?, file: File?, options: EncodeOptions?): Boolean {
        val bitmap = ((source as ResourceHolder).get() as BitmapDrawable).bitmap
        return (secondary as FileEncoder).encode(PooledBitmap(primary as BitmapStore, bitmap), file, options)
    }

    /**
     * Success is marked only if the insert returns normally. endTransaction in the finally block
     * runs either way, so an exception from the adapter leaves the transaction unmarked.
     */
    override fun insertPreference(workSpec: PreferenceEntry?) {
        val db = primary as SqlDatabase
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (secondary as PreferenceInsertAdapter).insert(workSpec)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * onRequest is invoked before every lookup, even when the name turns out to be unknown. A name
     * in the local variables map takes precedence over the same name in the provider held in
     * primary.
     */
    override fun getVariable(name: String): StoredVariable? {
        val variableSource = secondary as VariableSource
        variableSource.onRequest.invoke(name)
        val declaration = variableSource.variables[name]
        return if (declaration != null) {
            declaration
        } else (primary as VariableProvider).getVariable(name)
    }

    override fun loadImage(imageUrl: String, callback: ImageCallback): LoadReference {
        return getProperLoader(imageUrl).loadImage(imageUrl, callback)
    }

    override fun loadImageBytes(imageUrl: String, callback: ImageCallback): LoadReference {
        return getProperLoader(imageUrl).loadImageBytes(imageUrl, callback)
    }

    /**
     * Strips everything from the first '?' onward before the suffix check, so "icon.svg?v=2" is
     * checked as "icon.svg" and goes to the SVG loader. The check is case-sensitive and does not
     * strip '#', so "icon.SVG" and "icon.svg#a" go to primary.
     */
    private fun getProperLoader(imageUrl: String): ImageLoader {
        var loader: ImageLoader? = secondary as SvgImageLoader?
        if (loader != null) {
            val queryPosition = imageUrl.indexOf('?', 0, false)
            val url = imageUrl.substring(0, if (queryPosition == -1) imageUrl.length else queryPosition)
            if (url.endsWith(".svg")) {
                return loader
            }
        }
        loader = primary as ImageLoader
        return loader
    }

    /**
     * Records the view's data tag as the key and the target directory as the value in the registry
     * held in primary. A null target is passed through unchanged.
     */
    fun recordDataTag(context: BindingContext, targetWorkingDirectory: String?) {
        val workingDirectory = context.view.dataTag
        val registry = primary as StateRegistry
        registry.put(workingDirectory, targetWorkingDirectory)
    }

    /**
     * Null stays null. NumberKeyListener instances and listeners that are already wrapped come
     * back unchanged, so a listener is never wrapped twice. Every other listener is wrapped in an
     * EmojiKeyWrapper.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return if (!(keyListener is NumberKeyListener)) {
            if (keyListener !is EmojiKeyWrapper) {
                if (keyListener == null) {
                    null
                } else if (keyListener !is NumberKeyListener) {
                    EmojiKeyWrapper(keyListener)
                } else {
                    keyListener
                }
            } else {
                keyListener
            }
        } else {
            keyListener
        }
    }

    /**
     * Uses the same encoder in secondary that encode delegates to.
     */
    override fun getMode(options: EncodeOptions?): EncodeMode? {
        return (secondary as FileEncoder).getMode(options)
    }

    /**
     * The flag defaults to true when the attribute is absent. The typed array is recycled in the
     * finally block before the value is applied.
     */
    fun readAttributes(attrs: AttributeSet?, defStyleAttrs: Int) {
        val typedArray = (primary as EditText).context.obtainStyledAttributes(attrs, Styleables.textView, defStyleAttrs, 0)
        val value: Boolean = try {
            if (typedArray.hasValue(14)) typedArray.getBoolean(14, true) else true
        } finally {
            typedArray.recycle()
        }
        setEmojiEnabled(value)
    }

    /**
     * A null connection yields null. A connection that is already an EmojiConnection is returned
     * as-is, so it is not wrapped again. Any other connection is wrapped together with the
     * EditText taken from the helper's delegate.
     */
    fun createInputConnection(connection: InputConnection?, info: EditorInfo?): EmojiConnection? {
        val viewEngine = secondary as EmojiTextHelper
        val delegate = viewEngine.delegate
        return if (connection == null) {
            null
        } else {
            var result: InputConnection = connection
            if (connection !is EmojiConnection) {
                result = EmojiConnection(delegate.editText, connection, info)
            }
            result as EmojiConnection?
        }
    }

    /**
     * The lock is released before its channel is closed. An IOException is logged and not
     * rethrown.
     */
    fun releaseLock() {
        try {
            // Release the lock and close the underlying FileChannel.
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Does nothing when the flag already matches. Otherwise it first removes any registered init
     * callback from the EmojiCompat instance under the write lock, then stores the flag, and on
     * enabling passes the EditText to EmojiWatcher.processOnEnable.
     */
    fun setEmojiEnabled(emojiEnabled: Boolean) {
        val state = (secondary as EmojiTextHelper).delegate.watcher
        if (state.enabled != emojiEnabled) {
            if (state.initCallback != null) {
                val compat = EmojiCompat.a()
                val initCallback = state.initCallback
                com.google.android.play.core.appupdate.d_2.m(initCallback, "initCallback cannot be null")
                val readWriteLock = compat.a
                // Unlocking in the finally block releases the write lock even if removing the
                // callback throws.
                readWriteLock.writeLock().lock()
                try {
                    compat.b.remove(initCallback)
                } finally {
                    readWriteLock.writeLock().unlock()
                }
            }
            state.enabled = emojiEnabled
            if (emojiEnabled) {
                val metadata = EmojiCompat.a().b()
                EmojiWatcher.processOnEnable(state.editText, metadata)
            }
        }
    }
}
