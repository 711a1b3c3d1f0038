/*
 * Tests EquilizerActivity against a device Equalizer and Virtualizer that are placed in
 * EqualizerController's static fields before each test and cleared afterwards. Each test opens the
 * screen with launch(), which waits until the preset title is set and the band bars are laid out.
 * The tests then drive the band bars, the preset list dialog, the save, rename and delete dialogs,
 * the switch and the two round knobs. They check bar progress, shared preference keys and effect
 * strengths. Bar progress runs 0 to 3000, so 1500 is flat, and stored band values are progress
 * minus 1500. waitUntil() idles the main looper in real time until a condition holds or 5 s pass.
 */
package com.talrivan.internalspeakertester.activities

import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.volume.EqualizerController
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.AppVar
import com.talrivan.internalspeakertester.widget.EqSeekBar
import equalizer.CustomSound
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EquilizerActivityTest {

    /**
     * Read anew on each use and cast to ApplicationGlobal to reach its preference manager.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationGlobal
    private val prefs get() = app.sharedPrefManager
    /**
     * Bar positions expected after the Classical preset. They are stored as offsets, for example
     * 2000 becomes 500.
     */
    private val classical = listOf(2000, 1800, 1300, 1900, 1900)

    /** A device equaliser of five bands from -15 to +15 dB, and a virtualizer that takes a strength. */
    @Before
    fun deviceEffects() {
        AppVar.serviceStarted = true
        // Parameters are written by reflection through setParameter, each value in native byte
        // order.
        EqualizerController.equalizer = Equalizer(0, 0).apply {
            // Writes the level range as two shorts back to back, lower bound then upper bound.
            setRaw(bytes(1), shortBytes(-1500) + shortBytes(1500))
            // Writes the centre frequency of each band in millihertz. For example 60_000 is shown
            // as "60.0 Hz" and 3_600_000 as "3.6 khz".
            listOf(60_000, 230_000, 910_000, 3_600_000, 14_000_000).forEachIndexed { band, milliHertz ->
                setRaw(bytes(3) + bytes(band), bytes(milliHertz))
            }
        }
        EqualizerController.virtualizer = Virtualizer(0, 0).also {
            // Setting the private flag makes getStrengthSupported report true for any code that
            // checks it.
            ReflectionHelpers.setField(it, "mStrengthSupported", true)
        }
    }

    @After
    fun dropSharedEffects() {
        // The static effects and the service flag are cleared so no test sees effects left by
        // another. The bass boost is created by the screen itself.
        EqualizerController.equalizer = null
        EqualizerController.bassBoost = null
        EqualizerController.virtualizer = null
        AppVar.serviceStarted = false
    }

    @Test
    fun showsTheBandsAndAppliesABuiltInPreset() {
        val activity = launch()
        assertEquals(listOf("60.0 Hz", "230.0 Hz", "910.0 Hz", "3.6 khz", "14.0 khz"),
            bands(activity).map { it.findViewById<TextView>(R.id.tv_eq)!!.text.toString() })
        assertEquals("Normal", activity.binding.spinnerTitle.text.toString())
        // All five bars at 1500 are the flat Normal preset.
        assertEquals(List(5) { 1500 }, levels(activity))

        activity.binding.spinnerTitle.performClick()
        // Row 1 of the preset list is Classical.
        presetRow(1).performClick()

        waitUntil { levels(activity) == classical }
        assertEquals("Classical", activity.binding.spinnerTitle.text.toString())
        assertEquals(1, prefs.getInt("selected_eq_"))
        // The selected index and each band's offset from 1500 are kept in preferences under
        // separate keys.
        assertEquals(classical.map { it - 1500 }, (0..4).map { prefs.getInt("current_eq_$it") })
    }

    @Test
    fun savesRenamesAndDeletesACustomPreset() {
        val activity = launch()
        // Touching the top edge of the vertical bar moves band 0 to its maximum of 3000.
        touch(bands(activity)[0].findViewById<View>(R.id.vertical_seek_bar)!!, 0f, 0f)
        assertEquals(3000, levels(activity)[0])

        activity.binding.btnSave.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        // An empty name stays in the dialog and puts an error on the field instead of saving.
        assertEquals("Name can't be empty", dialog.findViewById<TextView>(R.id.edtPresetName)!!.error.toString())

        dialog.findViewById<TextView>(R.id.edtPresetName)!!.text = "Classical"
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Preset Classical already exists" }
        // A name that is already in use is refused with a toast, and the stored list stays at 23
        // presets.
        assertEquals(23, storedPresets().size)

        activity.binding.btnSave.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.edtPresetName)!!.text = "My sound"
        dialog.findViewById<View>(R.id.btnSave)!!.performClick()
        assertEquals("My sound", activity.binding.spinnerTitle.text.toString())
        // A new preset goes to the front of the stored list and keeps the current bar levels.
        assertEquals(listOf(3000, 1500, 1500, 1500, 1500), storedPresets()[0].let {
            listOf(it.rowOne, it.rowTwo, it.rowThree, it.rowFour, it.rowFive)
        })

        activity.binding.spinnerTitle.performClick()
        assertEquals("My sound", presetRow(0).findViewById<TextView>(R.id.eq_name)!!.text.toString())
        // Edit, a new name, then Done renames the stored preset and updates the title when that
        // preset is the selected one.
        presetRow(0).findViewById<View>(R.id.item_edit)!!.performClick()
        presetRow(0).findViewById<TextView>(R.id.item_edit_name)!!.text = "Party"
        presetRow(0).findViewById<View>(R.id.item_done)!!.performClick()
        assertEquals("Party", storedPresets()[0].eqName)
        assertEquals("Party", activity.binding.spinnerTitle.text.toString())

        presetRow(0).findViewById<View>(R.id.item_delete)!!.performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to delete Party?", dialog.findViewById<TextView>(R.id.txtDoYou)!!.text.toString())
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        // Deleting the selected custom preset brings the list back to 23 and the selection back to
        // Normal.
        assertEquals(23, storedPresets().size)
        assertFalse(storedPresets().any { it.eqName == "Party" })
        assertEquals("Normal", activity.binding.spinnerTitle.text.toString())
    }

    @Test
    fun switchTurnsTheEqualiserOffAndOn() {
        // The preset is chosen in preferences before launch, so the screen opens with Classical
        // applied.
        prefs.putInt("selected_eq_", 1)
        val activity = launch()
        waitUntil { levels(activity) == classical }
        val switch = activity.binding.switchEq

        // Switching off flattens the bars, stores eq_mute, disables saving and sets the bass boost
        // strength to 0.
        tap(switch)
        waitUntil { levels(activity) == List(5) { 1500 } }
        assertTrue(prefs.getBoolean("eq_mute"))
        assertFalse(switch.isChecked)
        assertFalse(activity.binding.btnSave.isEnabled)
        assertEquals(0, EqualizerController.bassBoost!!.roundedStrength.toInt())

        tap(switch)
        waitUntil { levels(activity) == classical }
        assertFalse(prefs.getBoolean("eq_mute"))
        assertTrue(switch.isChecked)
        assertEquals(500, EqualizerController.bassBoost!!.roundedStrength.toInt())
    }

    @Test
    fun knobsSetBassAndVirtualizerStrengths() {
        val activity = launch()
        val bass = activity.binding.boostBass.findViewById<View>(R.id.circular_seek_bar_new)!!
        val virtualizer = activity.binding.boostVirtualizer.findViewById<View>(R.id.circular_seek_bar_new)!!

        // The arc runs clockwise from lower left (0) to lower right (100): its right end is 83.
        touch(bass, bass.width.toFloat(), bass.height / 2f)
        // The knobs store 0 to 100 and the effect strengths are ten times that: 83 becomes 830 and
        // 17 becomes 170.
        touch(virtualizer, 0f, virtualizer.height / 2f)

        assertEquals(83, prefs.getInt("bass_value"))
        assertEquals(830, EqualizerController.bassBoost!!.roundedStrength.toInt())
        assertEquals(17, prefs.getInt("virtualizer_value"))
        assertEquals(170, EqualizerController.virtualizer!!.roundedStrength.toInt())
    }

    @Test
    fun theVirtualizerBarStaysWhereItIsTouched() {
        val activity = launch()
        val virtualizer = activity.binding.boostVirtualizer.findViewById<View>(R.id.circular_seek_bar_new)!!
        val time = SystemClock.uptimeMillis()
        // Only a down event is sent, with no up, so the progress must already hold at the touched
        // point.
        virtualizer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, virtualizer.height / 2f, 0))
        assertEquals(17, activity.binding.boostVirtualizer.progress)
    }

    @Test
    fun saveIsRefusedWhileTheBandsMatchTheSelectedPreset() {
        val activity = launch()
        activity.binding.btnSave.performClick()
        // Saving while the bars equal the selected preset only shows a toast and opens no dialog.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Can't save" }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun renameToAnotherPresetsNameIsRefused() {
        // Row 0 holds the custom Mine preset, and the built-in names follow after it.
        storePresets(CustomSound("Mine", 1000, 1000, 1000, 1000, 1000, true))
        launch().binding.spinnerTitle.performClick()

        presetRow(0).findViewById<View>(R.id.item_edit)!!.performClick()
        presetRow(0).findViewById<TextView>(R.id.item_edit_name)!!.text = "Classical"
        presetRow(0).findViewById<View>(R.id.item_done)!!.performClick()

        // Renaming to an existing name is refused and the stored name stays unchanged.
        assertEquals("Preset Classical already exists", ShadowToast.getTextOfLatestToast())
        assertEquals("Mine", storedPresets()[0].eqName)
    }

    @Test
    fun deletingAPresetAboveTheSelectedOneKeepsTheSelection() {
        storePresets(CustomSound("Mine", 1000, 1000, 1000, 1000, 1000, true))
        // With Mine at index 0, index 5 is the fifth built-in, Folk. Deleting Mine moves Folk to
        // index 4, and the stored selection follows it.
        prefs.putInt("selected_eq_", 5)
        val activity = launch()
        assertEquals("Folk", activity.binding.spinnerTitle.text.toString())

        activity.binding.spinnerTitle.performClick()
        presetRow(0).findViewById<View>(R.id.item_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk)!!.performClick()

        assertEquals(4, prefs.getInt("selected_eq_"))
        assertEquals("Folk", storedPresets()[4].eqName)
    }

    private fun launch(): EquilizerActivity {
        val activity = Robolectric.buildActivity(EquilizerActivity::class.java).setup().get()
        // Waits until the title text is set and the first band has a height, then gives the screen
        // another 300 ms for delayed work.
        waitUntil { activity.binding.spinnerTitle.text.isNotEmpty() && bands(activity)[0].height > 0 }
        idleFor(300)
        return activity
    }

    private fun bands(activity: EquilizerActivity): List<EqSeekBar> = with(activity.binding) {
        listOf(seekEq1, seekEq2, seekEq3, seekEq4, seekEq5)
    }

    private fun levels(activity: EquilizerActivity) =
        bands(activity).map { it.findViewById<SeekBar>(R.id.vertical_seek_bar)!!.progress }

    /** The row of the preset list dialog at [position]. */
    private fun presetRow(position: Int): View {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerAllAudio)!!
        // Scrolling first makes the list bind a holder for a row that may be off screen.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun storedPresets() =
        prefs.getListObject("saved_custom_eq_list_", CustomSound::class.java).map { it as CustomSound }

    /** A stored list of [first] and the built-in presets. */
    private fun storePresets(first: CustomSound) {
        val names = app.resources.getStringArray(R.array.eqSounds)
        val list = ArrayList<Any>(listOf(first))
        // The built-ins are stored flat at 1500 and with false in the last field, where the custom
        // preset has true.
        names.forEach { list.add(CustomSound(it, 1500, 1500, 1500, 1500, 1500, false)) }
        prefs.putListObject("saved_custom_eq_list_", list)
    }

    private fun tap(view: View) {
        // Marks the view as pressed only while the click runs, as it would be under a real touch.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    private fun touch(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Down and up are sent at the same point and time: a tap with no movement.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        idleFor(300)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // After 5 s of wall-clock time, check throws IllegalStateException("timed out") and fails
        // the test.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // The looper is idled before each check, so the condition sees all work posted up to
            // that point.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun idleFor(millis: Long) {
        // Spends the given wall-clock time in waitUntil, idling the main looper throughout.
        val end = System.currentTimeMillis() + millis
        waitUntil { System.currentTimeMillis() >= end }
    }

    private fun Equalizer.setRaw(param: ByteArray, value: ByteArray) {
        // setParameter is reached by reflection with explicit byte array parameter types.
        ReflectionHelpers.callInstanceMethod<Int>(this, "setParameter",
            ClassParameter.from(ByteArray::class.java, param), ClassParameter.from(ByteArray::class.java, value))
    }

    /**
     * Writes a 4-byte int in native order, the layout that the Equalizer parameters above are
     * written in.
     */
    private fun bytes(value: Int) = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value).array()

    private fun shortBytes(value: Int) =
        ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(value.toShort()).array()
}
