/*
 * Builds a song list screen. onCreateView inflates the layout, sets up a divided vertical
 * RecyclerView backed by QuickAdapter, puts a one-image Banner in the adapter's header, registers
 * with LocalSongStore and starts the first load. Each time loadList runs, at creation or whenever
 * the store reports a download, a new thread runs LoadSongsRunnable. The registration lasts from
 * onCreateView to onDestroyView. The permission methods wrap AndPermission requests, a warning
 * dialog and the settings screen, and the companion exposes them as static calls.
 */
package com.melvotor.nurseryrhymes.home

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.recited.bedtimestory.R
import com.youth.banner.Banner
import app.home.classified.HomeItemClickListener
import app.home.classified.LoadSongsRunnable
import app.home.classified.NoOpClickListener
import app.home.classified.PermissionGrantCallback
import app.home.classified.PermissionRequestCallback
import app.home.classified.RetryPermissionClickListener
import app.player.ui.ViewIds
import app.player.ui.common.BannerImageLoader
import app.songs.PermissionRationale
import app.songs.LocalSongStore
import app.songs.SongDownloadListener
import app.songs.AssetJsonLoader.dp
import app.songs.AssetJsonLoader.formatCount
import app.songs.AssetJsonLoader.getResourceUri
import com.yanzhenjie.permission.runtime.Permission
import lib.music.core.model.SongInfo
import com.yanzhenjie.permission.AndPermission
import com.recycler.divider.ColorProvider
import com.recycler.divider.DividerDecoration
import com.recycler.divider.PaddingProvider
import com.recycler.divider.SizeProvider

/**
 * Home tab that shows songs below a banner header. It reloads the list each time
 * LocalSongStore reports a downloaded song.
 */
class HomeProfileFragment : Fragment(), SongDownloadListener {

    lateinit var recyclerView: RecyclerView

    lateinit var quickAdapter: QuickAdapter

    lateinit var notDataView: View

    /**
     * Request code handed to the settings screen in requestPlayback.
     */
    private val requestType = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inside apply, this is the inflated root, so the findViewById calls search the new layout
        // before it is returned.
        return inflater.inflate(R.layout.fragment_home_profile, container, false).apply {
            recyclerView = findViewById(ViewIds.recyclerView)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Divider: divider colour, 0.8dp thick, 44dp / 150dp side padding
            val dividerBuilder = DividerDecoration.Builder(activity)
            dividerBuilder.colorProvider =
                ColorProvider(dividerBuilder, ContextCompat.getColor(dividerBuilder.context, R.color.colorDivider))
            dividerBuilder.sizeProvider = SizeProvider(dividerBuilder, dp(0.8f))
            dividerBuilder.paddingProvider = PaddingProvider(dividerBuilder, dp(44f), dp(150f))
            recyclerView.addItemDecoration(DividerDecoration(dividerBuilder))
            // Inflated against the RecyclerView's parent only for its layout params and left
            // unattached; this class never shows it and only hands it out through getNotDataView.
            notDataView =
                layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
            quickAdapter = QuickAdapter()
            recyclerView.adapter = quickAdapter
            quickAdapter.setOnItemClickListener(HomeItemClickListener(this@HomeProfileFragment))
            // Built from the activity's inflater with no parent, so the fragment must be attached
            // here and the header gets default layout params.
            val view = activity?.layoutInflater?.inflate(R.layout.home_banner, null)!!
            view.findViewById<Banner>(ViewIds.banner).apply {
                setImageLoader(BannerImageLoader())
                // The banner gets a single image, the banner_0 drawable passed as a resource URI.
                setImages(listOf(getResourceUri(activity, R.drawable.banner_0)))
                start()
            }
            quickAdapter.addHeaderView(view)
            // Turning off clipping on the header container lets banner content draw past the
            // header's bounds.
            quickAdapter.headerLayout.clipChildren = false
            quickAdapter.headerLayout.clipToPadding = false
            // Added on each view creation and removed in onDestroyView, which keeps the
            // registration paired with the view's lifetime.
            LocalSongStore.addListener(this@HomeProfileFragment)
            // The first load passes false, so the loading placeholder shows until songs arrive.
            loadList(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener from onCreateView so the store stops triggering loadList once the
        // view is gone.
        LocalSongStore.removeListener(this)
    }

    override fun onSongDownloaded(songInfo: SongInfo) {
        // Passing true skips the loading placeholder, so the rows already on screen stay visible
        // while the list reloads.
        loadList(true)
    }

    /**
     * Needs onCreateView to have run, since it uses the lateinit recyclerView and quickAdapter.
     * Each call starts a new thread, so overlapping calls run LoadSongsRunnable at the same time.
     */
    fun loadList(refresh: Boolean) {
        if (!refresh) {
            quickAdapter.setEmptyView(R.layout.loading_view, recyclerView.parent as ViewGroup)
        }
        Thread(LoadSongsRunnable(this)).start()
    }

    /**
     * Adapter with one song row per SongInfo, built from item_recommend with no starting data.
     */
    class QuickAdapter : BaseQuickAdapter<SongInfo, BaseViewHolder>(R.layout.item_recommend, null) {
        override fun convert(helper: BaseViewHolder, item: SongInfo) {
            // adapterPosition counts the banner header at position 0, so the first song is
            // numbered 1, the second 2, and so on.
            helper.setText(R.id.countView, helper.adapterPosition.toString())
            helper.setText(R.id.nameView, item.b)
            helper.setText(R.id.artistView, item.s)
            helper.setText(R.id.aplaycntView, formatCount(item.u))
            // Keeps the bound song on the row view so code holding only the view can reach it.
            helper.itemView.tag = item
            // Hidden on every row; INVISIBLE still reserves its space in the layout.
            helper.getView<ImageView>(R.id.saveBtn).visibility = View.INVISIBLE
        }
    }

    /**
     * Asks at runtime for the given permissions, with PermissionRationale as the rationale.
     * onGrantedAction runs through PermissionGrantCallback, and onDenied runs through
     * PermissionRequestCallback, which also gets this fragment.
     */
    fun requestCallAndPlay(onGrantedAction: () -> Unit, onDenied: () -> Unit, vararg permissions: String) {
        AndPermission.with(this)
            .runtime()
            .permission(*permissions)
            .rationale(PermissionRationale("来电时候暂停播放需要："))
            .onGranted(PermissionGrantCallback(onGrantedAction))
            .onDenied(PermissionRequestCallback(this, onDenied))
            .start()
    }

    /**
     * The dialog is non-cancelable, so the user must pick a button. The positive one goes to
     * RetryPermissionClickListener with this fragment, and the negative one only closes the
     * dialog.
     */
    fun showPermissionDialog(context: Context, permissions: List<String>) {
        // Turns the permission names into readable text for the message.
        val permissionString = Permission.transformText(context, permissions)
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle("警告")
            .setMessage("请授予这个权限，否则基础功能无法正常使: $permissionString")
            .setPositiveButton("去授权", RetryPermissionClickListener(this))
            .setNegativeButton("拒绝", NoOpClickListener.INSTANCE)
            .show()
    }

    fun requestPlayback() {
        // Opens the app's permission settings screen, with requestType (1) as the request code.
        AndPermission.with(this).runtime().setting().start(requestType)
    }

    /**
     * The same members in the static form the Java helpers call.
     */
    companion object {
        @JvmStatic fun getQuickAdapter(f: HomeProfileFragment) = f.quickAdapter
        @JvmStatic fun getNotDataView(f: HomeProfileFragment) = f.notDataView
        /**
         * Despite its name this does not reload the list; it forwards to requestPlayback, which
         * opens the settings screen.
         */
        @JvmStatic fun reload(f: HomeProfileFragment) = f.requestPlayback()
        @JvmStatic fun showPermissionDialog(f: HomeProfileFragment, context: Context, permissions: List<String>) =
            f.showPermissionDialog(context, permissions)
        @JvmStatic fun requestCallAndPlay(f: HomeProfileFragment, onGrantedAction: () -> Unit, onDenied: () -> Unit, vararg permissions: String) =
            f.requestCallAndPlay(onGrantedAction, onDenied, *permissions)
    }
}
