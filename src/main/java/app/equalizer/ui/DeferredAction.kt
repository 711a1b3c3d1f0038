/*
 * Runs one of nine actions chosen by kind and casts target to whatever type that branch needs, so
 * pairing a kind with the wrong target throws ClassCastException. Branch 0 picks the album covers
 * and branch 1 restarts the music fragment's job. Branch 3 returns an MD5 digest or null, and the
 * final branch opens the database for the calling thread. Kinds 3, 7 and the final branch return a
 * value, and all other branches return Unit.
 */
package app.equalizer.ui

import A8.I_2
import A8.V_2
import androidx.activity.OnBackPressedDispatcher
import app.equalizer.databinding.EqualizerBinding
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.EqualizerFragment
import com.talrivan.internalspeakertester.fragments.MusicFragment
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DeferredAction(
  val target: Any?,
  val kind: Int
) : Function0<Any?> {

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val fragment = target as EqualizerFragment
        // Animated covers from R.raw load only while music is active and volume is above zero.
        // Volume 0 with music playing still falls through to the static drawables.
        if (fragment.systemVolume.audioManager.isMusicActive && fragment.systemVolume.volume > 0) {
          val binding = fragment._binding as EqualizerBinding
          val topRequest = com.bumptech.glide.b_2.e(binding.topCover)
            .i()
            .z(R.raw.top_album)
          // TopCoverViewHolder is the load target, so the result lands on topCover through the
          // fragment binding.
          topRequest.y(TopCoverViewHolder(fragment, binding.topCover), topRequest)
          val bottomRequest = com.bumptech.glide.b_2.e(binding.bottomCover)
            .i()
            .z(R.raw.bottom_album)
          bottomRequest.y(BottomCoverViewHolder(fragment, binding.bottomCover), bottomRequest)
        } else {
          val binding = fragment._binding as EqualizerBinding
          val req = com.bumptech.glide.b_2.e(binding.topCover)
            .k(R.drawable.album)
          req.x(binding.topCover)
          val req2 = com.bumptech.glide.b_2.e(binding.bottomCover)
            .k(R.drawable.batman)
          req2.x(binding.bottomCover)
        }
        return Unit
      }

      1 -> {
        val fragment = target as MusicFragment
        // The previous job is cancelled and cleared before a new one starts, so only one job is
        // held in fragment.job.
        fragment.job?.a(null)
        fragment.job = null
        val launched = I_2.d(
          com.zipoapps.premiumhelper.util.m_2.w(fragment),
          g8.f_2.a_2.a_3.c(V_2.b, fragment.coroutineExceptionHandler),
          null,
          MusicFragmentSequentialProviderFunction(fragment, null),
          2
        )
        // Storing the new job lets the next run of kind 1 cancel it first.
        fragment.job = launched
        return Unit
      }

      2 -> {
        val f = target as C5.m_2
        f.G?.c.b(f)
        return Unit
      }

      3 -> {
        // If the platform has no MD5, the NoSuchAlgorithmException is wrapped in an
        // IllegalStateException and passed on through target. The branch then returns null instead
        // of throwing, so callers must handle a null digest.
        val md5Digest = try {
          MessageDigest.getInstance("MD5")
        } catch (ex: NoSuchAlgorithmException) {
          val owner = target as D6.a_2
          owner.a.b(
            IllegalStateException(
              "Storage cannot work with templates!",
              ex
            )
          )
          null
        }
        return md5Digest
      }

      4 -> {
        val dlActor = target as L5.i_2
        val appManager = dlActor.d
        val res = L5.j_2.a(appManager.g, false, 0, 0, null, null, 30)
        appManager.a(res)
        return Unit
      }

      5 -> {
        val dispatcher = target as OnBackPressedDispatcher
        dispatcher.b()
        return Unit
      }

      6 -> {
        val action = target as Function0<*>
        action.invoke()
        return Unit
      }

      7 -> {
        return com.google.android.play.core.appupdate.d_2(
          androidx.activity.u_2(target as b8.a_2, 6)
        )
      }

      else -> {
        // Any kind outside 0 to 7 lands here, so an unexpected kind needs a target of this type.
        val provider = target as y6.i_2
        val dbHelper = provider.a
        val openHelper = dbHelper.a
        // Open the database and register the current thread as a user of it
        val db = synchronized(openHelper) {
          openHelper.g = openHelper.a.writableDatabase
          // Each call stores the writable database in g, adds one to f and adds the current thread
          // to e, all under the open helper's lock.
          openHelper.f++
          val thread = Thread.currentThread()
          openHelper.e.add(thread)
          openHelper.g!!
        }
        // The database is read inside the lock, so dbHelper.a receives the instance just stored.
        return dbHelper.a(db)
      }
    }
  }
}
