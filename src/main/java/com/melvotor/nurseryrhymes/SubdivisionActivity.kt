/*
 * Shows one category's song list, which arrives in the launching intent, and keeps a small player
 * bar in step with the shared MusicManager. launch puts the model into the intent. onCreate reads
 * it back, fills the header, registers listeners with MusicManager, LocalSongStore and
 * SongUnlockManager, and merges their current download and unlock state into the songs before
 * handing them to the adapter. Later download and unlock callbacks change the same row objects and
 * redraw the list, and onDestroy unregisters everything. The companion's static methods and the
 * permission helpers give the listener classes access to this activity's members and dialogs.
 */
package com.melvotor.nurseryrhymes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melvotor.nurseryrhymes.model.ClassifiedModel
import com.recited.bedtimestory.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import app.player.ui.BackClickListener
import app.player.ui.NoOpDialogClickListener
import app.player.ui.PermissionDismissCallback
import app.player.ui.PermissionDismissFallback
import app.player.ui.SongClickListener
import app.player.ui.SubdivisionDialogClickListener
import app.player.ui.SubdivisionItemClickListener
import app.player.ui.SubdivisionPermissionCallback
import app.player.ui.SubdivisionPermissionFallback
import app.player.ui.SubdivisionPlayerListener
import app.player.ui.SubdivisionTimeUpdater
import app.reward.RewardAdManager
import app.songs.AssetJsonLoader
import app.songs.PermissionRationale
import app.songs.SongDownloadListener
import app.songs.LocalSongStore
import app.songs.SongUnlockManager
import app.songs.SongUpdateListener
import lib.music.core.manager.MusicManager
import lib.music.core.manager.PlayerEventListener
import lib.music.core.model.SongInfo
import lib.music.core.utils.PlayTimerTask
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.PlayControlClickListener
import kotlinx.android.synthetic.main.activity_subdivision.*

class SubdivisionActivity : AppCompatActivity(), SongUpdateListener, SongDownloadListener {
    // Passed to setting().start in requestPermissions, which opens the app's permission settings
    // screen.
    private val requestCode = 0x01
    private lateinit var classified: ClassifiedModel
    private lateinit var mQuickAdapter: QuickAdapter
    private lateinit var notDataView: View
    private lateinit var playerEventListener: PlayerEventListener
    private lateinit var mTimerTask: PlayTimerTask
    // Set in onResume and cleared in onStop, not in onPause, so it stays true while the activity
    // is paused but still visible; read through isActivityResumed.
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_subdivision)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        notDataView = layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
        notDataView = layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.topTextView).text = "未获取到数据 (￣∇￣)"
        notDataView.findViewById<TextView>(R.id.bottomTextView).text = "点击刷新 (^_^)a~"

        mQuickAdapter = QuickAdapter()

        recyclerView.adapter = mQuickAdapter

        // If this check or the extra check below ends onCreate early, classified,
        // playerEventListener and mTimerTask are never assigned, which is why onDestroy checks
        // mTimerTask first.
        if (intent == null) {
            finish()
            return
        }
        val temp = intent.getParcelableExtra<ClassifiedModel>(EXTRA_CLASSIFIED_MODEL)
        if (temp == null) {
            finish()
            return
        }

        // classified and temp refer to the same object, so the flag changes made through temp.list
        // below are the data that setNewData shows.
        classified = temp


        Glide.with(this)
                .load(temp.img)
                .into(topImgView)

        // The launcher icon is only a placeholder; if a song is already current in the block
        // below, the same view is reloaded with that song's cover.
        Glide.with(this)
                .load(AssetJsonLoader.getResourceUri(this, R.mipmap.launch_icon))
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), CircleCrop())))
                .into(navpicView)
        titleView.text = temp.name
        descriptionView.text = temp.f4
        backBtn.setOnClickListener(BackClickListener(this))
        mQuickAdapter.onItemClickListener = SubdivisionItemClickListener(this)
        mQuickAdapter.onItemChildClickListener = SongClickListener(this)
        playerEventListener = SubdivisionPlayerListener(this)

        // MusicManager is a shared singleton, so the listener added here keeps a reference to this
        // activity until onDestroy removes it.
        val manager = MusicManager.getInstance()
        manager.addListener(playerEventListener)
        mTimerTask = PlayTimerTask()
        // The updater must be set before startProgressUpdate runs below, so progress ticks reach
        // this activity's views.
        mTimerTask.timeUpdater = SubdivisionTimeUpdater(this)

        playModeBtn.setOnClickListener(PlayControlClickListener.REPEAT_MODE)
        playOrPauseBtn.setOnClickListener(PlayControlClickListener.PLAY_PAUSE)
        nextBtn.setOnClickListener(PlayControlClickListener.NEXT)

        // The song bar and timer are filled only when it plays or the play state is 2. Otherwise the
        // bar keeps the default icon and the timer is not started.
        if (manager.isPlaying() || manager.playState == 2) {
            val song = manager.currentSong
            if (song != null) {
                songNameView.text = song.b
                Glide.with(this)
                        .load(song.c)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), CircleCrop())))
                        .into(navpicView)
                mTimerTask.startProgressUpdate()
            }
        }

        // Registering before taking the snapshots below means a download or unlock reported after
        // registration is still applied through the callbacks.
        LocalSongStore.addListener(this)
        SongUnlockManager.addListener(this)
        val localSongs = LocalSongStore.getSongs()
        val unlockedSongs = SongUnlockManager.getUnlockedSongs()
        // O == 1 marks a downloaded song, P == 1 a free one
        for (item in temp.list) {
            if (localSongs != null) {
                for (localItem in localSongs) {
                    if (item.a == localItem.a) {
                        item.j = localItem.j
                        item.O = 1
                        item.P = 1
                    }
                }
            }
            if (unlockedSongs != null) {
                for (unlockedItem in unlockedSongs) {
                    if (item.a == unlockedItem.a) {
                        item.j = unlockedItem.j
                        item.P = 1
                    }
                }
            }
        }
        mQuickAdapter.setNewData(classified.list)
    }

    // It is an inner class so that convert can use the activity's Glide context and resources. Its
    // data starts as null until setNewData is called.
    inner class QuickAdapter() : BaseQuickAdapter<SongInfo, BaseViewHolder>(R.layout.item_classified_recommend, null) {
        override fun convert(helper: BaseViewHolder, item: SongInfo) {
            helper.setText(R.id.nameView, item.b)
            helper.setText(R.id.artistView, item.s)
            helper.setText(R.id.aplaycntView, AssetJsonLoader.formatCount(item.u))
            // The song is stored as a tag on both the row and saveBtn so that the click listeners
            // can read it back from the clicked view.
            helper.itemView.tag = item
            Glide.with(this@SubdivisionActivity)
                    .load(item.c)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(AssetJsonLoader.dp(6f), 0))))
                    .into(helper.getView<ImageView>(R.id.navpicView))

            val view = helper.getView<ImageView>(R.id.saveBtn)
            view.tag = item
            // This sends saveBtn taps to onItemChildClickListener, which onCreate sets to
            // SongClickListener.
            helper.addOnClickListener(R.id.saveBtn)

            // Both branches set visibility, and the lock label below also sets all three
            // properties in each branch, because recycled rows keep whatever the previous song
            // left there.
            if (item.O == 1) {
                helper.getView<ImageView>(R.id.saveBtn).visibility = View.GONE
            } else {
                helper.getView<ImageView>(R.id.saveBtn).visibility = View.VISIBLE
            }

            if (item.P == 1) {
                helper.getView<TextView>(R.id.lock).text = "免费"
                helper.getView<TextView>(R.id.lock).setTextColor(resources.getColor(R.color.unlock_text))
                helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.unlock_bg)

            } else {
                helper.getView<TextView>(R.id.lock).text = "2 故事币"
                helper.getView<TextView>(R.id.lock).setTextColor(resources.getColor(R.color.lock_text))
                helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.lock_bg)
            }

        }
    }

    override fun onDestroy() {
        // This covers an onCreate that finished early: the timer, the listener and the
        // registrations don't exist, so only the superclass runs.
        if (!::mTimerTask.isInitialized) return super.onDestroy()
        mTimerTask.stopProgressUpdate()
        mTimerTask.executor.shutdown()
        // Passing null removes every pending callback and message, so no queued progress update
        // reaches the destroyed views.
        mTimerTask.handler.removeCallbacksAndMessages(null)
        val manager = MusicManager.getInstance()
        manager.removeListener(playerEventListener)
        LocalSongStore.removeListener(this)
        SongUnlockManager.removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        RewardAdManager.setCurrentActivity(this)
        resumed = true
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }


    // This applies the same flags as onCreate's local-store pass to every matching row, then
    // redraws the whole list even if nothing matched.
    override fun onSongDownloaded(songInfo: SongInfo) {
        for (item in mQuickAdapter.data) {
            if (item.a == songInfo.a) {
                item.j = songInfo.j
                item.O = 1
                item.P = 1
            }
        }
        mQuickAdapter.notifyDataSetChanged()
    }

    // Unlike a download, an unlock sets only j and P, so saveBtn stays visible for that song.
    override fun onSongUnlocked(songInfo: SongInfo) {
        for (item in mQuickAdapter.data) {
            if (item.a == songInfo.a) {
                item.j = songInfo.j
                item.P = 1
            }
        }
        mQuickAdapter.notifyDataSetChanged()
    }


    // The synthetic-view cache, looked up by the Java listeners
    private val viewCache = HashMap<Int, View>()

    // A view is cached only when findViewById finds one; an id with no view is looked up again on
    // every call.
    fun findCachedViewById(id: Int): View? =
            viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun isActivityResumed(): Boolean {
        return resumed
    }

    // This runs an AndPermission runtime request with a rationale dialog. A grant runs block
    // through PermissionDismissCallback, and a denial passes the activity and fallback to
    // SubdivisionPermissionCallback.
    fun requestDownloadPermissions(block: () -> Unit, fallback: () -> Unit, vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .rationale(PermissionRationale("确保下载安全，需要该权限："))
                .onGranted(PermissionDismissCallback(block))
                .onDenied(SubdivisionPermissionCallback(this, fallback))
                .start()
    }

    // The flow matches requestDownloadPermissions but uses its own rationale text and callback
    // classes.
    fun requestPhoneStatePermissions(block: () -> Unit, fallback: () -> Unit, vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .rationale(PermissionRationale("来电时候暂停播放需要："))
                .onGranted(PermissionDismissFallback(block))
                .onDenied(SubdivisionPermissionFallback(this, fallback))
                .start()
    }

    fun requestPermissions() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(requestCode)
    }

    // The dialog can't be cancelled, so it closes only through a button. Positive goes to
    // SubdivisionDialogClickListener and negative does nothing; the message lists the permissions
    // as text built by Permission.transformText.
    fun showPermissionDialog(context: Context, data: List<String>) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("警告")
                .setMessage("请授予这个权限，否则基础功能无法正常使: " + Permission.transformText(context, data))
                .setPositiveButton("去授权", SubdivisionDialogClickListener(this))
                .setNegativeButton("拒绝", NoOpDialogClickListener.INSTANCE)
                .show()
    }

    companion object {
        private const val EXTRA_CLASSIFIED_MODEL = "classified_model"
        @JvmStatic
        fun launch(context: Context, classified: ClassifiedModel) {
            val intent = Intent(context, SubdivisionActivity::class.java)
            intent.putExtra(EXTRA_CLASSIFIED_MODEL, classified)
            context.startActivity(intent)
        }

        // Static forms of the activity's members, for the Java listeners.
        @JvmStatic
        fun getTimerTask(activity: SubdivisionActivity) = activity.mTimerTask

        @JvmStatic
        fun getQuickAdapter(activity: SubdivisionActivity) = activity.mQuickAdapter

        @JvmStatic
        fun requestPhoneStatePermissions(activity: SubdivisionActivity, block: () -> Unit, fallback: () -> Unit, vararg permissions: String) =
                activity.requestPhoneStatePermissions(block, fallback, *permissions)

        @JvmStatic
        fun showPermissionDialog(activity: SubdivisionActivity, context: Context, data: List<String>) =
                activity.showPermissionDialog(context, data)

        /**
         * This reopens the permission settings screen through requestPermissions, using the same
         * requestCode.
         */
        @JvmStatic
        fun retryRequestPermissions(activity: SubdivisionActivity) = activity.requestPermissions()
    }
}
