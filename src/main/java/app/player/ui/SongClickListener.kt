/*
 * Handles child-view taps in SubdivisionActivity's song rows: only an ImageView counts, and its
 * tag must be the row's SongInfo, or the cast throws. When O is not 1, the activity requests
 * storage permissions with a DownloadTask for that song on grant and a DownloadFailedTask on
 * denial.
 */
package app.player.ui

import android.Manifest
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvotor.nurseryrhymes.SubdivisionActivity
import lib.music.core.model.SongInfo

class SongClickListener(@JvmField val activity: SubdivisionActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
        when (view) {
            is ImageView -> {
                val songInfo: SongInfo = view.tag as SongInfo
                // O == 1 marks a song that is already downloaded
                if (songInfo.O == 1) {
                } else {
                    activity.requestDownloadPermissions(DownloadTask(this, songInfo), DownloadFailedTask(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
