/*
 * Shows a list of SongInfo taken from the fragment arguments and keeps its rows in step with
 * download and unlock events. onCreateView builds the RecyclerView and QuickAdapter, attaches
 * click listeners that receive this fragment, and registers with LocalSongStore and
 * SongUnlockManager. It then either fills the adapter or shows an empty view, and onDestroyView
 * unregisters. The two listener callbacks change matching songs in place and redraw the whole
 * list. The permission methods wrap AndPermission runtime requests and hand each grant or denial
 * to a callback object. The companion's static forms let other helpers reach the adapter and these
 * methods.
 */
package com.melvotor.nurseryrhymes.home

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yanzhenjie.permission.runtime.Permission
import app.player.ui.ViewIds
import app.player.ui.NoOpDialogClickListener
import app.home.classified.PermissionGrantedCallback
import app.home.classified.ClassifiedItemChildClickListener
import app.home.classified.ClassifiedItemClickListener
import app.home.classified.ClassifiedPermissionFailCallback
import app.home.classified.ClassifiedPermissionPassCallback
import app.home.classified.ClassifiedRetryClickListener
import app.songs.PermissionRationale
import app.songs.SongDownloadListener
import app.songs.LocalSongStore
import app.songs.SongUnlockManager
import app.songs.SongUpdateListener
import app.songs.AssetJsonLoader.dp
import app.songs.AssetJsonLoader.formatCount
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import lib.music.core.model.SongInfo
import com.recited.bedtimestory.R
import com.yanzhenjie.permission.AndPermission
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ClassifiedFragment() : Fragment(), SongUpdateListener,SongDownloadListener {

    companion object {
        /**
         * The list is stored under the key "data", the same key onCreateView reads. Because it
         * travels in the arguments Bundle, it is still available when the system recreates the
         * fragment.
         */
        fun newInstance(data: java.util.ArrayList<SongInfo>) = ClassifiedFragment().apply {
            arguments = Bundle().also {
                it.putParcelableArrayList("data", data)
            }
        }

        // The same members in the static form the Java helpers call.
        @JvmStatic fun getQuickAdapter(f: ClassifiedFragment) = f.mQuickAdapter
        @JvmStatic fun requestInitialPermissionsFor(f: ClassifiedFragment) = f.requestInitialPermissions()
        @JvmStatic fun showPermissionDeniedDialogFor(f: ClassifiedFragment, context: Context, deniedPermissions: List<String>) =
            f.showPermissionDeniedDialog(context, deniedPermissions)
        /**
         * The spread operator forwards the permission strings as separate vararg values rather
         * than as one nested array.
         */
        @JvmStatic fun requestPlaybackPermissions(f: ClassifiedFragment, agree: () -> Unit, refuse: () -> Unit, vararg permissions: String) =
            f.requestPlaybackPermissions(agree, refuse, *permissions)
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Assigned in onCreateView. getQuickAdapter and both listener callbacks read it, so calling
     * them before the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var mQuickAdapter: QuickAdapter
    /**
     * The empty-state view, used only when the arguments hold no songs.
     */
    private lateinit var notDataView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_classified, container, false)
        recyclerView = rootView.findViewById(ViewIds.recyclerView)

        // Tells RecyclerView that content changes do not resize the list itself, so it can skip a
        // full relayout of its own bounds.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // The view is inflated against the RecyclerView's parent only to get layout params (attach
        // is false). setEmptyView attaches it later.
        notDataView = layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.topTextView).text = "未获取到数据 (￣∇￣)"

        mQuickAdapter = QuickAdapter()
        recyclerView.adapter = mQuickAdapter
        // Both listeners get this fragment so they can call back into its permission methods.
        mQuickAdapter.setOnItemClickListener(ClassifiedItemClickListener(this))
        mQuickAdapter.setOnItemChildClickListener(ClassifiedItemChildClickListener(this))

        // These registrations pair with the removals in onDestroyView, so the stores stop holding
        // this fragment once its views are gone.
        LocalSongStore.addListener(this)
        SongUnlockManager.addListener(this)

        val list = arguments?.getParcelableArrayList<SongInfo>("data")
        // Missing arguments, a missing "data" entry and an empty list all show the empty view.
        // Otherwise addData appends the songs to the adapter's empty list.
        if(list.isNullOrEmpty()) mQuickAdapter.setEmptyView(notDataView) else mQuickAdapter.addData(list)

        return rootView
    }

    override fun onDestroyView() {
        // The listeners are removed before super.onDestroyView so no callback reaches the adapter
        // while the view is being torn down.
        LocalSongStore.removeListener(this)
        SongUnlockManager.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Matches songs by field a, so every row sharing that value is updated, duplicates included.
     * It copies j and sets O and P to 1, which makes convert hide the save button and show the
     * unlock label. notifyDataSetChanged redraws every row, even when nothing matched.
     */
    override fun onSongDownloaded(song: SongInfo) {
        mQuickAdapter.data.forEach {
            if (it.a == song.a) {
                it.j = song.j
                it.O = 1
                it.P = 1
            }
        }
        mQuickAdapter.notifyDataSetChanged()
    }

    /**
     * The same as onSongDownloaded except that O is left unchanged, so the save button keeps
     * whatever visibility it had.
     */
    override fun onSongUnlocked(song: SongInfo) {
        mQuickAdapter.data.forEach {
            if (it.a == song.a) {
                it.j = song.j
                it.P = 1
            }
        }
        mQuickAdapter.notifyDataSetChanged()
    }

    /**
     * The request code passed to the settings page in requestInitialPermissions.
     */
    private val requestCode = 1

    fun requestPlaybackPermissions(
        permisssionAgreeCallback: () -> Unit,
        permisssionRefuseCallback: () -> Unit,
        vararg permisssions: String
    ) {
        // The rationale text goes to PermissionRationale. A grant runs the agree callback through
        // PermissionGrantedCallback, and a denial hands this fragment and the refuse callback to
        // ClassifiedPermissionFailCallback.
        AndPermission.with(this).runtime()
            .permission(*permisssions)
            .rationale(
                PermissionRationale("来电时候暂停播放需要：")
            )
            .onGranted(
                PermissionGrantedCallback(permisssionAgreeCallback)
            )
            .onDenied(
                ClassifiedPermissionFailCallback(this, permisssionRefuseCallback)
            )
            .start()
    }

    /**
     * Built like requestPlaybackPermissions, with two differences: the callbacks may return a
     * value, and a denial goes to ClassifiedPermissionPassCallback instead.
     */
    fun requestDownloadPermissions(
        permisssionAgreeCallback: () -> Any?,
        permisssionRefuseCallback: () -> Any?,
        vararg permisssions: String
    ) {
        AndPermission.with(this).runtime()
            .permission(*permisssions)
            .rationale(
                PermissionRationale("确保下载安全，需要该权限：")
            )
            .onGranted(
                PermissionGrantedCallback(permisssionAgreeCallback)
            )
            .onDenied(
                ClassifiedPermissionPassCallback(this, permisssionRefuseCallback)
            )
            .start()
    }

    fun showPermissionDeniedDialog(context: Context, deniedPermissions: List<String>) {
        // setCancelable(false) forces the user to pick a button. The positive button hands this
        // fragment to ClassifiedRetryClickListener, and the negative one does nothing.
        // Permission.transformText turns the denied permission names into readable text for the
        // message.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle("警告")
            .setMessage("请授予这个权限，否则基础功能无法正常使: " + Permission.transformText(context, deniedPermissions))
            .setPositiveButton(
                "去授权",
                ClassifiedRetryClickListener(this)
            )
            .setNegativeButton("拒绝", NoOpDialogClickListener.INSTANCE)
            .show()
    }

    // Opens the permission settings page
    fun requestInitialPermissions() {
        // AndPermission's setting() opens the app's permission settings page, started with
        // requestCode.
        AndPermission.with(this).runtime()
            .setting().start(requestCode)
    }

    /**
     * An inner class, so convert can reach the fragment's activity. It starts with null data, so
     * it stays empty until addData.
     */
    inner class QuickAdapter : BaseQuickAdapter<SongInfo, BaseViewHolder>(
        R.layout.item_classified_recommend, null
    ) {

        override fun convert(helper: BaseViewHolder, item: SongInfo) {
            helper.setText(R.id.nameView, item.b)
            helper.setText(R.id.artistView, item.s)
            helper.setText(R.id.aplaycntView, formatCount(item.u))
            helper.itemView.tag = item
            // activity!! throws NullPointerException if a row binds while the fragment is not
            // attached to an activity.
            Glide.with(activity!!)
                .load(item.c)
                .apply(
                    RequestOptions
                        .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(dp(6f), 0)))
                )
                .into(helper.getView(R.id.navpicView) as ImageView)

            helper.getView<ImageView>(R.id.saveBtn).tag = item
            helper.addOnClickListener(R.id.saveBtn)
            // Both branches set visibility because view holders are recycled; O equal to 1 hides
            // the save button.
            if(item.O == 1){
                helper.getView<ImageView>(R.id.saveBtn).visibility = View.GONE
            } else {
                helper.getView<ImageView>(R.id.saveBtn).visibility = View.VISIBLE
            }

            // Text, colour and background are reset in both branches so a recycled row never keeps
            // the previous song's lock styling.
            if (item.P == 1) {
                helper.getView<TextView>(R.id.lock).text = "免费"
                helper.getView<TextView>(R.id.lock).setTextColor(activity!!.resources.getColor(R.color.unlock_text))
                helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.unlock_bg)
            } else {
                helper.getView<TextView>(R.id.lock).text = "2 故事币"
                helper.getView<TextView>(R.id.lock).setTextColor(activity!!.resources.getColor(R.color.lock_text))
                helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.lock_bg)
            }

        }
    }

}
