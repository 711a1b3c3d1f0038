/*
 * Wraps one private SharedPreferences file with typed getters and setters, adding lists, doubles
 * and Gson-serialised objects that the platform store lacks. Lists are saved as one string joined
 * with a fixed separator and split on the same separator when read, so elements must not contain
 * it. Every write uses apply, so later reads see the new value at once while the disk write
 * happens in the background. Values must be read with the getter that matches their setter,
 * because shorts are stored as ints and doubles as strings.
 */
package com.talrivan.internalspeakertester.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson

/**
 * fileName picks the preferences file; instances built with the same name share the same stored
 * values.
 */
class SharedPrefManager(
    val context: Context, fileName: String = "screen_sharing_default"
) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)


    fun contain(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * SharedPreferences holds registered listeners only weakly, so the caller must keep its own
     * reference for callbacks to keep arriving, and pair this call with removeListener.
     */
    fun setListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(
            onSharedPreferenceChangeListener
        )
    }

    fun removeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(
            onSharedPreferenceChangeListener
        )
    }

    /**
     * The value is stored as an Int, and toShort keeps only the low 16 bits, so an int of 70000
     * written under this key by putInt reads back as 4464.
     */
    fun getShort(key: String, defaultValue: Short = 0): Short {
        return sharedPreferences.getInt(key, defaultValue.toInt()).toShort()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun getListInt(key: String): ArrayList<Int> {
        // A missing key reads as an empty string, which splits into an empty list; each piece must
        // parse as an Int.
        return TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a").toList()
            .toList()
            .map { it.toInt() }.toCollection(ArrayList())
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun getListLong(key: String): ArrayList<Long> {
        return TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a").toList()
            .toList()
            .map { it.toLong() }.toCollection(ArrayList())
    }

    fun getFloat(key: String): Float {
        return sharedPreferences.getFloat(key, 0f)
    }

    fun getListFloat(key: String): ArrayList<Float> {
        return TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a").toList()
            .toList()
            .map { it.toFloat() }.toCollection(ArrayList())
    }

    /**
     * Expects a value written by putDouble, which stores the number as its toString text.
     */
    fun getDouble(key: String): Double {
        return getString(key).toDouble()
    }

    fun getListDouble(key: String): ArrayList<Double> {
        return TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a").toList()
            .toList()
            .map { it.toDouble() }.toCollection(ArrayList())
    }

    /**
     * A null default and a missing key both come back as an empty string, never null.
     */
    fun getString(key: String, defaultValue: String? = null): String {
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    fun getListString(key: String): ArrayList<String> {
        return TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a").toList()
            .toCollection(ArrayList())
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Only the exact text "true" becomes true; any other element, including a different case,
     * becomes false.
     */
    fun getListBoolean(key: String): ArrayList<Boolean> {
        val strList = getListString(key)

        return ArrayList(strList.map {
            when (it) {
                "true" -> true
                else -> false
            }
        })
    }

    /**
     * Each stored element is a JSON string decoded into mClass; the list is typed Any, so callers
     * must cast the elements.
     */
    fun getListObject(key: String, mClass: Class<*>): ArrayList<Any> {
        val gson = Gson()
        val objectStrings = getListString(key)
        val objectList: ArrayList<Any> = ArrayList()
        for (j in objectStrings) {
            objectList.add(gson.fromJson(j, mClass))
        }
        return objectList
    }

    /**
     * Decodes the JSON saved by putObject; the non-null assertion means the stored value must
     * decode to an object.
     */
    fun <T> getObject(key: String, classOfT: Class<T>): T {
        val json = getString(key)
        val `object` = Gson().fromJson(json, classOfT)
        return `object`!!
    }

    fun putShort(key: String, value: Short) {
        sharedPreferences.edit().putInt(key, value.toInt()).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putListInt(key: String, intList: ArrayList<Int>) {
        // TextUtils.join writes each element's toString, which getListInt parses back.
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", intList.toTypedArray())).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun putListLong(key: String, longList: ArrayList<Long>) {
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", longList.toTypedArray())).apply()
    }

    fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    fun putListFloat(key: String, floatList: ArrayList<Float>) {
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", floatList.toTypedArray())).apply()
    }

    fun putDouble(key: String, value: Double) {
        putString(key, value.toString())
    }

    fun putListDouble(key: String, doubleList: ArrayList<Double>) {
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", doubleList.toTypedArray())).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putListString(key: String, stringList: ArrayList<String>) {
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", stringList.toTypedArray())).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Each flag is stored as the text "true" or "false" so that getListBoolean can map it back.
     */
    fun putListBoolean(key: String, boolList: ArrayList<Boolean>) {
        putListString(key, ArrayList(boolList.map {
            when (it) {
                true -> "true"
                else -> "false"
            }
        }))
    }

    /**
     * Encodes each element with Gson separately, then saves the JSON strings through
     * putListString.
     */
    fun putListObject(key: String, objArray: ArrayList<Any>) {
        val gson = Gson()
        val objectStrings: ArrayList<String> =
            ArrayList()
        for (j in objArray) {
            objectStrings.add(gson.toJson(j))
        }
        putListString(key, objectStrings)
    }

    fun putObject(key: String, obj: Any) {
        val json = Gson().toJson(obj)
        putString(key, json)
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * Removes every key in this file, including openCount.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Backed by the "openCount" key; it reads 0 until first set.
     */
    var openCount: Int
        get() = getInt("openCount")
        set(count) = putInt("openCount", count)
}
