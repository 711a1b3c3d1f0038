package com.talrivan.internalspeakertester.music.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore
import com.talrivan.internalspeakertester.music.AudioModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reads the audio files of the media store and reports its changes.
 */
class Repository(private val resolver: ContentResolver) {

    /**
     * Emits once at once, then on every change under uri, until the collector stops.
     */
    fun observe(uri: Uri): Flow<Boolean> = callbackFlow {
        // With no Handler, onChange runs on a binder thread. trySend never blocks there, and a
        // change is dropped when the buffer is full.
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                trySend(selfChange)
            }
        }
        // true also reports changes under descendant URIs of uri.
        resolver.registerContentObserver(uri, true, observer)
        // The first emission lets a collector load the list at once, without waiting for a change.
        trySend(false)
        // The observer is unregistered when collection is cancelled. callbackFlow fails if the
        // block ends without awaitClose.
        awaitClose { resolver.unregisterContentObserver(observer) }
    }

    /**
     * At most limit audio files, newest first by the sortBy column.
     */
    fun getAudios(sortBy: String, limit: Int): List<AudioModel> {
        val audios = mutableListOf<AudioModel>()
        val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE)
        // sortBy goes into ORDER BY as given, so it must be a column name. A null cursor yields an
        // empty list.
        resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "$sortBy DESC")?.use { cursor ->
            while (audios.size < limit && cursor.moveToNext()) {
                val id = cursor.getLong(0)
                audios.add(AudioModel(id, cursor.getString(1) ?: "", ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)))
            }
        }
        return audios
    }
}
