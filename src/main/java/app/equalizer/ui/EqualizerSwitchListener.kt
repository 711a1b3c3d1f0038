/*
 * Applies the equalizer switch state to the fragment. Turning it on enables the controls, restores
 * settings, starts the sound service and loads bass and virtualizer values from prefs into both
 * the seek bars and the equalizer. Turning it off disables the controls and zeros both effects and
 * both bars. Muting and updateSwitchState run only when the change came from a user press.
 */
package app.equalizer.ui

import android.os.Bundle
import android.widget.CompoundButton
import app.equalizer.databinding.EqualizerBinding
import app.equalizer.util.AppMethods
import com.talrivan.internalspeakertester.fragments.EqualizerFragment

class EqualizerSwitchListener(
  val fragment: EqualizerFragment
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    val bundle = Bundle()

    fun EqualizerFragment.applyEqualizerState(enable: Boolean) {
      val eq = this.equalizer
      if (enable) {
        com.zipoapps.premiumhelper.d_2.a_2.a().j.q("equalizer_enabled")
        val binding = this._binding
        val binding_eq = binding as EqualizerBinding
        binding_eq.spinnerTitle.isEnabled = true
        binding_eq.controls.isEnabled = true
        restoreSettings()
        bundle.putBoolean("equalizer_on", enable)
        AppMethods.startSoundService(requireActivity(), systemVolume)
        // Bass and virtualizer fall back to 50 when nothing is stored, and the same stored values
        // feed both the seek bars and the equalizer.
        val bassProgress = boostController.prefs.getInt("bass_value", 50)
        binding_eq.bassSeek.setProgress(bassProgress)
        val prefs = boostController.prefs
        val virtProgress = prefs.getInt("virtualizer_value", 50)
        binding_eq.virtualizerSeek.setProgress(virtProgress)
        eq.setBassStrength(prefs.getInt("bass_value", 50))
        eq.setVirtualizerStrength(prefs.getInt("virtualizer_value", 50))
      }
      if (!enable) {
        com.zipoapps.premiumhelper.d_2.a_2.a().j.q("equalizer_disabled")
        val binding = this._binding
        val binding_eq = binding as EqualizerBinding
        binding_eq.spinnerTitle.isEnabled = false
        binding_eq.controls.isEnabled = false
        // Off sets both effect strengths and both seek bars to 0.
        eq.setBassStrength(0)
        eq.setVirtualizerStrength(0)
        binding_eq.bassSeek.setProgress(0)
        binding_eq.virtualizerSeek.setProgress(0)
      }
    }

    fragment.applyEqualizerState(isChecked)

    // isPressed tells a touch apart from a programmatic setChecked, so a state restored in code
    // does not change mute.
    if (buttonView.isPressed) {
      // setMute(true) if switch to Off
      fragment.equalizer.setEqMute(!isChecked)
      fragment.updateSwitchState()
    }
    bundle.putBoolean("equalizer_off", isChecked)
  }
}
