/*
 * Keeps a coin balance in the "award" preferences and decides, before a song plays, whether coins
 * can unlock it or a reward-ad dialog is needed. Shared singleton state holds the current
 * activity, the dialog, whether it was shown, and a click counter. requestAdForPlay first tries
 * spendCoin and SongUnlockManager; only when coins are short does it pause MusicManager and build
 * a non-cancelable dialog whose buttons go to AdDialogEnterListener and AdDialogCancelListener. No
 * dialog appears until setCurrentActivity has stored an activity.
 */
package app.reward

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.melvotor.nurseryrhymes.App
import com.melvotor.nurseryrhymes.MainActivity
import com.melvotor.nurseryrhymes.SubdivisionActivity
import lib.music.core.model.SongInfo
import com.recited.bedtimestory.R
import app.songs.SongUnlockManager
import lib.music.core.manager.MusicManager

/**
 * currentActivity holds the last activity set, and nothing in this object clears it.
 */
@SuppressLint("StaticFieldLeak")
object RewardAdManager {
    /**
     * Mode 0 is Context.MODE_PRIVATE; this runs on first use of the object, so App.instance must
     * already be set.
     */
    private val prefs: SharedPreferences = App.instance.getSharedPreferences("award", 0)

    private var currentActivity: Activity? = null
    private var adShown: Boolean = false
    private var adDialog: MaterialDialog? = null

    private var clickCount: Int = 0;
    /**
     * Starts at object creation, so clicks within 500 ms of that moment are not counted.
     */
    private var lastClickTime = System.currentTimeMillis();

    public fun setClickCount(count: Int) {
        clickCount = count
    }

    fun getAdDialog(): MaterialDialog? = adDialog

    public fun setAdShown(value: Boolean) {
        adShown = value
    }

    fun getCoinCount(): Int {
        return prefs.getInt("coin_count", 0);
    }

    fun isAdShown(): Boolean {
        return adShown
    }

    // Unlocking a song costs two coins
    fun spendCoin(): Boolean {
        val coinCount = prefs.getInt("coin_count", 0);
        // Needs at least two coins; with one coin nothing is spent. The commit result is returned,
        // so a failed write also reads as not spent.
        if (coinCount > 1) {
            return prefs.edit().putInt("coin_count", coinCount - 2).commit()
        }
        return false
    }

    public fun setCurrentActivity(context: Activity) {
        currentActivity = context
        // Drops any dialog built on the previous activity.
        adDialog = null
    }

    fun recordClick() {
        val now = System.currentTimeMillis();
        // A click counts only if more than 500 ms have passed since the last counted one: after a
        // counted click at 0, clicks at 300 and 600 ms count only the one at 600.
        if (now - lastClickTime > 500) {
            lastClickTime = now;
            clickCount += 1
        }
    }

    fun addCoin(): Boolean {
        val coinCount = prefs.getInt("coin_count", 0);
        // Read, add one, then write with no locking; commit reports whether the write succeeded.
        return prefs.edit().putInt("coin_count", coinCount + 1).commit()
    }

    fun setPlayingState(isPlaying: Boolean) {
    }

    // Returns true when the song is still locked and the ad dialog path was taken
    fun requestAdForPlay(needAd: Boolean, songInfo: SongInfo, callback: (MaterialDialog) -> Unit): Boolean {
        // Only songs with O not 1 and P equal to 0, and only when an ad is needed, go further.
        if (!needAd || songInfo.O == 1 || songInfo.P != 0) {
            return false
        }

        // With enough coins the song gets P = 1 and is passed to SongUnlockManager, whose
        // listeners such as RecommendFragment update their rows; the caller gets false as for an
        // unlocked song.
        if (spendCoin()) {
            songInfo.P = 1
            SongUnlockManager.unlockSong(songInfo)
            return false
        }

        var activity = currentActivity;
        // A stored activity that is not resumed is relaunched with an intent for its own class
        // before the dialog is built.
        if (activity is MainActivity) {
            if (!activity.isActivityResumed()) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
        } else if (activity is SubdivisionActivity && !activity.isActivityResumed()) {
            activity.startActivity(Intent(activity, SubdivisionActivity::class.java))
        }
        // Playback is paused even if no dialog can be built below.
        MusicManager.getInstance().pause()
        val dialogActivity = currentActivity
        if (dialogActivity != null && activity != null) {
            val view = activity.layoutInflater?.inflate(R.layout.ad_dialog, null)
            if (view != null) {
                view.findViewById<TextView>(R.id.subTitleView).text = "你目前的故事币为${getCoinCount()}，看1条广告可获得3故事币。"
                // Each button listener receives the host activity, the song and the callback.
                view.findViewById<View>(R.id.enterView).setOnClickListener(AdDialogEnterListener(dialogActivity, activity, songInfo, callback))
                view.findViewById<View>(R.id.cancelView).setOnClickListener(AdDialogCancelListener(dialogActivity, activity, songInfo, callback))
                adDialog = view.let { MaterialDialog(dialogActivity).customView(view = it) }
                        .apply {
                            // Back presses and outside taps leave the dialog open.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }
                adDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                adDialog?.window?.setDimAmount(0.7f)
                adDialog?.show()
                adShown = true
            }
        }
        // True is returned even when no activity or view was available and no dialog appeared.
        return true;
    }
}
