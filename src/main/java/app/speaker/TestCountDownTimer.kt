/*
 * Drives the 50-second speaker test. Each tick passes true to isTesting and converts the remaining
 * time into progress for the fragment. onFinish passes "speaker_test_completed" to q, hands an o_2
 * built from the activity to I_2.d, restores the idle UI, and drops the fragment's timer
 * reference.
 */
package app.speaker

import A8.I_2
import X6.o_2
import app.databinding.SpeakerTesterBinding

import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.util.m_2

class TestCountDownTimer(
    private val intervalMillis: Long,
    private val owner: SpeakerTesterFragment,
) : CountDownTimer(50_000L, intervalMillis) {

    override fun onFinish() {
        d_2.a_2.a().j.q("speaker_test_completed")
        val activity = owner.requireActivity() as AppCompatActivity
        u9.a_2.a("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
        val premiumHelper = d_2.a_2.a()
        premiumHelper.n.h = true
        I_2.d(m_2.w(activity), null, null, o_2(500, premiumHelper, activity, -1, null, null), 3)
        owner.setTestRunning(false, useLoudspeaker = true)
        owner.setViewsHidden(false)
        val binding = (owner.binding!! as SpeakerTesterBinding)
        binding.testingLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.testButton.text = owner.getString(R.string.start_test)
        binding.progressBar.progress = 0
        owner.countDownTimer?.cancel()
        owner.countDownTimer = null
        owner.sharedViewModel.isTesting.k(false)
    }

    override fun onTick(ms: Long) {
        owner.sharedViewModel.isTesting.k(true)
        // ms / intervalMillis counts the whole intervals left: with 500 ms ticks, 49,500 ms left
        // gives 99, so progress is 1 and updateProgress gets 10, rising toward 1000 as ms nears
        // zero.
        val progress = 100 - (ms / intervalMillis).toInt()
        owner.updateProgress(progress * 10)
    }
}
