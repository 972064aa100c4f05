/*
 * Turns taps on playback buttons into MusicManager calls, using one listener class whose behaviour
 * is fixed by an action code. The private constructor means only the three shared companion
 * instances exist, so codes other than 0, 1 and 2 never arise.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.recited.bedtimestory.R
import lib.music.core.manager.MusicManager
import lib.music.core.manager.PlaybackController

class PlayControlClickHandler private constructor(private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val controller = PlaybackController.getInstance()
                // -1 while the controller is not connected
                val repeatMode = if (controller.connected) controller.mediaController.repeatMode else -1
                // Toggles between modes 1 and 0; a disconnected controller reads -1, so the first
                // tap sets 1 and shows the single icon.
                if (repeatMode != 1) {
                    MusicManager.getInstance().setRepeatMode(1)
                    (view as ImageView).setImageResource(R.drawable.icon_playmode_single_normal)
                } else {
                    MusicManager.getInstance().setRepeatMode(0)
                    (view as ImageView).setImageResource(R.drawable.icon_playmode_circle_normal)
                }
            }

            // State 3 pauses; any other state resumes.
            1 -> if (MusicManager.getInstance().playState != 3) {
                MusicManager.getInstance().resume()
            } else {
                MusicManager.getInstance().pause()
            }

            2 -> MusicManager.getInstance().next()
        }
    }

    companion object {
        @JvmField
        val REPEAT_MODE: PlayControlClickHandler = PlayControlClickHandler(0)
        @JvmField
        val PLAY_PAUSE: PlayControlClickHandler = PlayControlClickHandler(1)
        @JvmField
        val NEXT: PlayControlClickHandler = PlayControlClickHandler(2)
    }
}
