/*
 * Handles taps on child views of a classified list. When the tapped ImageView carries a SongInfo
 * whose O is not 1, it asks the fragment for storage permissions, with a download action and a
 * failure action.
 */
package app.home.classified

import android.Manifest
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvotor.nurseryrhymes.home.ClassifiedFragment
import lib.music.core.model.SongInfo

internal class ClassifiedItemChildClickListener(@JvmField val fragment: ClassifiedFragment) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view is ImageView) {
            // The cast assumes the adapter tagged each ImageView child with a SongInfo; any other
            // tag throws.
            val songInfo = view.tag as SongInfo
            if (songInfo.O != 1) {
                fragment.requestDownloadPermissions(DownloadAction(this,
                    songInfo), DownloadFailedAction(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
