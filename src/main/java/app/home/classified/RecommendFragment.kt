/*
 * Shows a recommendation list in a RecyclerView backed by HomeMultipleAdapter, whose rows hold
 * either a SongInfo or a ClassifiedModel with its own song list. Creating the view wires the
 * adapter and click listeners, registers with LocalSongStore and SongUnlockManager, and starts
 * loading, which first requests storage permissions and hands grant or denial to LoadConfigAction
 * or ShowEmptyAction. Download and unlock callbacks change matching SongInfo objects in place and
 * then redraw the whole list. The companion object exposes private state and the permission
 * helpers as static calls that take the fragment.
 */
package app.home.classified

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yanzhenjie.permission.runtime.Permission
import app.songs.PermissionRationale
import app.songs.SongDownloadListener
import app.songs.LocalSongStore
import app.songs.SongUnlockManager
import app.songs.SongUpdateListener
import com.melvotor.nurseryrhymes.base.HomeMultipleAdapter
import com.melvotor.nurseryrhymes.model.ClassifiedModel
import lib.music.core.model.SongInfo
import com.recited.bedtimestory.R
import com.yanzhenjie.permission.AndPermission

class RecommendFragment : Fragment(), SongUpdateListener, SongDownloadListener {
    /**
     * Starts at 0 for each new fragment; inside this class it is read and written only through the
     * companion's getPageIndex and setPageIndex.
     */
    private var pageIndex = 0;
    private val requestCode: Int = 1;
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: HomeMultipleAdapter
    lateinit var notDataView: View

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recommend, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Inflated against the RecyclerView's parent so its layout params fit that container, but
        // not attached here; it is kept for getEmptyView while loadData shows the loading layout
        // first.
        notDataView = layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.topTextView).text = "未获取到数据 (￣∇￣)"
        notDataView.findViewById<TextView>(R.id.bottomTextView).text = "点击刷新 (^_^)a~"
        notDataView.setOnClickListener(FragmentClickListener(this))
        adapter = HomeMultipleAdapter(activity!!, null)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(SongItemClickListener(this))
        adapter.setOnItemChildClickListener(SongChildClickListener(this))
        // Registered here and removed in onDestroyView, so each created view holds one
        // registration per store; without the removal, callbacks would keep redrawing the adapter
        // of a destroyed view.
        LocalSongStore.addListener(this)
        SongUnlockManager.addListener(this)
        // Must come after the adapter is set, because loadData installs the loading view on it.
        loadData()
        return view;
    }

    override fun onDestroyView() {
        LocalSongStore.removeListener(this)
        SongUnlockManager.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Rows are matched by `a`. Only top-level SongInfo items are updated here. Songs nested in a
     * ClassifiedModel list are not, unlike onSongUnlocked.
     */
    override fun onSongDownloaded(songInfo: SongInfo) {
        // Each adapter item wraps its content in data; only a SongInfo with the same a as the
        // downloaded song is changed, on the object the list already holds, so no row is replaced.
        for (item in adapter.data) {
            when (val content = item.data) {
                is SongInfo -> {
                    if (content.a == songInfo.a) {
                        content.j = songInfo.j
                        content.O = 1
                        content.P = 1
                    }
                }
            }
        }
        // Redraws every row, even when nothing matched.
        adapter.notifyDataSetChanged()
    }

    /**
     * Same in-place update as onSongDownloaded but sets only P, and it also walks each
     * ClassifiedModel's list, so a song with the matching a that appears both as its own row and
     * inside a group is updated in both places.
     */
    override fun onSongUnlocked(songInfo: SongInfo) {
        for (item in adapter.data) {
            when (val content = item.data) {
                is SongInfo -> {
                    if (content.a == songInfo.a) {
                        content.j = songInfo.j
                        content.P = 1
                    }
                }
                is ClassifiedModel -> {
                    for (song in content.list) {
                        if (song.a == songInfo.a) {
                            song.j = songInfo.j
                            song.P = 1
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadData() {
        // Each call resets the empty view to the loading layout, so reloadData shows loading again
        // before the permission request.
        adapter.setEmptyView(R.layout.loading_view, recyclerView.parent as ViewGroup)
        val onGranted = LoadConfigAction(this)
        val onDenied = ShowEmptyAction(this)
        // Asks for both storage read and write; the grant callback wraps LoadConfigAction and the
        // denial callback gets the fragment plus ShowEmptyAction.
        AndPermission.with(this).runtime().permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).rationale(PermissionRationale("缓存故事需要：")).onGranted(
                PermissionPassFragmentCallback(onGranted)
        ).onDenied(PermissionFailFragmentCallback(this, onDenied)).start()
    }

    /**
     * block goes to the grant callback and block2 to the denial callback; which permissions are
     * asked is left entirely to the caller.
     */
    fun requestAudioPermission(block: () -> Unit, block2: () -> Unit, vararg permissions: String) {
        AndPermission.with(this).runtime().permission(*permissions).rationale(PermissionRationale("来电时候暂停播放需要：")).onGranted(
                PermissionPassDialogCallback(block)
        ).onDenied(PermissionRationaleCallback(this, block2)).start()
    }

    // Opens the permission settings screen
    fun refreshPlayerState() {
        // Uses requestCode (1), the only place that field is read.
        AndPermission.with(this).runtime().setting().start(requestCode)
    }

    fun requestStoragePermission(block: () -> Unit, block2: () -> Unit, vararg permissions: String) {
        AndPermission.with(this).runtime().permission(*permissions).rationale(PermissionRationale("确保下载安全，需要该权限：")).onGranted(
                PermissionPassCallback(block)
        ).onDenied(PermissionFailCallback(this, block2)).start()
    }

    /**
     * Not cancelable, so the user must choose: the positive button goes to RetryClickListener with
     * this fragment, the negative one to a shared no-op listener.
     */
    fun showPermissionRationale(context: Context, list: List<String>) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("警告")
                .setMessage("请授予这个权限，否则基础功能无法正常使: " + Permission.transformText(context, list))
                .setPositiveButton("去授权", RetryClickListener(this))
                .setNegativeButton("拒绝", NoOpClickListener2.INSTANCE)
                .show();
    }

    /**
     * The same members in the static form the Java helpers of this package call.
     */
    companion object {
        /**
         * The adapter and empty-view getters throw if called before onCreateView has set the
         * lateinit fields.
         */
        @JvmStatic fun getQuickAdapter(f: RecommendFragment) = f.adapter
        @JvmStatic fun getEmptyView(f: RecommendFragment) = f.notDataView
        @JvmStatic fun getPageIndex(f: RecommendFragment) = f.pageIndex
        @JvmStatic fun setPageIndex(f: RecommendFragment, index: Int) { f.pageIndex = index }
        @JvmStatic fun reloadData(f: RecommendFragment) = f.loadData()
        @JvmStatic fun requestInitialPermissionsFor(f: RecommendFragment) = f.refreshPlayerState()
        @JvmStatic fun showPermissionDeniedDialogFor(f: RecommendFragment, context: Context, list: List<String>) =
                f.showPermissionRationale(context, list)
        @JvmStatic fun requestAudioPermissionFor(f: RecommendFragment, block: () -> Unit, block2: () -> Unit, vararg permissions: String) =
                f.requestAudioPermission(block, block2, *permissions)
        @JvmStatic fun requestStoragePermissionFor(f: RecommendFragment, block: () -> Unit, block2: () -> Unit, vararg permissions: String) =
                f.requestStoragePermission(block, block2, *permissions)
    }
}
