/*
 * Runs the main screen: three tab fragments in a ViewPager, a now-playing bar wired to
 * MusicManager, a progress timer, and reward-ad handling. onCreate reconnects the playback browser
 * and asks for runtime permissions, passing the saved bundle to StartupAction for both the granted
 * and the denied case. setupViews builds or restores the tabs, wires the controls and makes the
 * first updateAdState call. Two ad types are held: a RewardVideoAD in gdtRewardAd, for which this
 * activity is the listener, and a TTRewardVideoAd, with rewardState selecting which one is in use.
 * updateAdState asks AdRequester for a new ad whenever the selected one is unusable, and
 * showRewardAd plays it or resumes music with a toast.
 */
package com.melvotor.nurseryrhymes;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.melvotor.nurseryrhymes.home.HomeProfileFragment;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.recited.bedtimestory.R;
import com.yanzhenjie.permission.AndPermission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.music.core.manager.MusicManager;
import lib.music.core.manager.PlaybackController;
import lib.music.core.model.SongInfo;
import lib.music.core.utils.PlayTimerTask;
import lib.nursery.main.AdRequestCallback;
import app.player.ui.MainPageChangeListener;
import app.player.ui.MainPlayerListener;
import app.player.ui.MainSettingsClickListener;
import app.player.ui.MainTimeUpdater;
import lib.nursery.main.PlayAdCallback;
import app.player.ui.SleepTimerClickListener;
import lib.nursery.main.TtRewardVideoListener;
import app.player.ui.ViewIds;
import lib.nursery.main.ads.AdRequester;
import app.reward.RewardAdManager;
import app.home.classified.ClassifiedFragment2;
import app.home.classified.RecommendFragment;
import app.songs.AssetJsonLoader;
import app.songs.DownloadManager;
import lib.nursery.main.util.ToastUtils;

import sdk.ads.support.helper.SdkHelper;

import unnamed.PlayControlClickListener;
import unnamed.StartupAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class MainActivity extends AppCompatActivity implements RewardVideoADListener {

    /**
     * Last ids passed to loadGdtRewardAd or loadTtRewardAd; either id being blank resets
     * rewardState to 0 instead of loading.
     */
    public String adAppId = "";
    public String adCodeId = "";
    /**
     * Only read and written through the static accessors isAdLoading and setAdLoading.
     */
    public boolean adLoading;
    /**
     * 1 selects gdtRewardAd and 2 selects ttRewardVideoAd. With any other value, showRewardAd does
     * nothing and updateAdState always calls requestAd.
     */
    public int rewardState = 0;
    /**
     * While true, onADClose leaves the music paused.
     */
    public boolean adShown;
    public RewardVideoAD gdtRewardAd;
    /**
     * Reset to false when a new RewardVideoAD is created and set to true in onADLoad; until then
     * neither showRewardAd nor updateAdState treats that ad as usable.
     */
    public boolean gdtAdLoaded;
    public TTAdNative ttAdNative;
    public TTRewardVideoAd ttRewardVideoAd;

    /**
     * Tab labels paired by index with fragments: home, discover, category.
     */
    public final String[] tabTitles = new String[] { "我的", "发现", "分类" };
    public Fragment homeFragment;
    public Fragment discoverFragment;
    public Fragment categoryFragment;
    public ArrayList<Fragment> fragments;

    /**
     * Separate from mTimerTask, which setupViews creates and hooks to MainTimeUpdater.
     */
    public final PlayTimerTask timer = new PlayTimerTask();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    {
        // It formats a remaining time, not a time of day, so no zone offset may shift the minutes.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final String TAG = MainActivity.class.getSimpleName();

    public PlayTimerTask mTimerTask;

    // cache of views looked up by id
    public HashMap viewCache;

    /**
     * These static getters and setters let the listener and callback classes read and change this
     * activity's state.
     */
    public static final PlayTimerTask getTimer(MainActivity activity) {
        return activity.timer;
    }

    public static final boolean isAdLoading(MainActivity activity) {
        return activity.adLoading;
    }

    /**
     * Throws until setupViews has created mTimerTask.
     */
    public static final PlayTimerTask getTimerTask(MainActivity activity) {
        PlayTimerTask timerTask = activity.mTimerTask;
        if (timerTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimerTask");
            throw null;
        }
        return timerTask;
    }

    public static final String[] getTabTitles(MainActivity activity) {
        return activity.tabTitles;
    }

    public static final TTRewardVideoAd getTtRewardVideoAd(MainActivity activity) {
        return activity.ttRewardVideoAd;
    }

    public static final SimpleDateFormat getTimeFormat(MainActivity activity) {
        return activity.timeFormat;
    }

    public static final boolean isAdShown(MainActivity activity) {
        return activity.adShown;
    }

    /**
     * Shows the ad that rewardState selects. In state 1, the ad must be loaded, not yet shown and
     * still at least 1 s from expiry; otherwise a toast gives the reason, a second toast follows,
     * music resumes and the state resets. In state 2, the TTRewardVideoAd is shown once and
     * dropped; if none is held, toasts appear and music resumes, but the state stays 2. After a
     * successful show the state goes back to 0 and updateAdState fetches the next ad.
     */
    public static final void showRewardAd(MainActivity activity) {
        int rewardState = activity.rewardState;
        if (rewardState != 1) {
            if (rewardState == 2) {
                activity.rewardState = 2;
                TTRewardVideoAd ttRewardVideoAd = activity.ttRewardVideoAd;
                if (ttRewardVideoAd != null) {
                    ttRewardVideoAd.showRewardVideoAd(activity);
                    // Dropped so that a later state-2 call cannot show the same ad object a second
                    // time.
                    activity.ttRewardVideoAd = null;
                    activity.rewardState = 0;
                    activity.updateAdState();
                } else {
                    ToastUtils.showToast(activity, "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a");
                    Toast.makeText(activity,
                            "\u6fc0\u52b1\u89c6\u5c4f\u9003\u8d70\u4e86\uff0c(^_^)a\n\u8bf7\u7ee7\u7eed\u6536\u542c\u6545\u4e8b~",
                            1).show();
                    // Playback continues without an ad.
                    MusicManager.getInstance().resume();
                }
            }
        } else {
            activity.rewardState = 1;
            RewardVideoAD gdtRewardAd = activity.gdtRewardAd;
            if (gdtRewardAd != null) {
                if (activity.gdtAdLoaded) {
                    if (!gdtRewardAd.hasShown()) {
                        // Both sides use the elapsedRealtime clock. With an expiry of 500000 ms, a
                        // call at 499500 fails because 499500 is not below 499000.
                        if (SystemClock.elapsedRealtime() < gdtRewardAd.getExpireTimestamp() - 1000L) {
                            AssetJsonLoader.log(activity.TAG, "showGDTAd");
                            gdtRewardAd.showAD();
                            activity.rewardState = 0;
                            activity.updateAdState();
                            return;
                        }
                        ToastUtils.showToast(activity,
                                "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
                    } else {
                        ToastUtils.showToast(activity,
                                "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
                    }
                } else {
                    ToastUtils.showToast(activity,
                            "\u6210\u529f\u52a0\u8f7d\u5e7f\u544a\u540e\u518d\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
                }
            }
            // Reached by every state-1 path that did not return: no ad object, not yet loaded,
            // already shown, or about to expire.
            Toast.makeText(activity,
                    "\u6fc0\u52b1\u89c6\u5c4f\u9003\u8d70\u4e86\uff0c(^_^)a\n\u8bf7\u7ee7\u7eed\u6536\u542c\u6545\u4e8b~",
                    1).show();
            MusicManager.getInstance().resume();
            activity.rewardState = 0;
            activity.updateAdState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setContentView(R.layout.activity_main);

        PlaybackController instance = PlaybackController.getInstance();
        // Only when PlaybackController is not connected: the callback is removed from the stale
        // media controller before the browser reconnects, so it is not left registered there.
        if (!instance.connected) {
            MediaControllerCompat mediaControllerCompat = instance.mediaController;
            if (mediaControllerCompat != null) {
                MediaControllerCompat.Callback callback = instance.mediaCallback;
                mediaControllerCompat.unregisterCallback(callback);
            }
            // Disconnected first because MediaBrowserCompat rejects connect() unless it is already
            // disconnected.
            instance.browser.disconnect();
            instance.browser.connect();
        }
        AndPermission.with(this).runtime()
            .permission(new String[] {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
            })
            .onGranted(new StartupAction<>(0, this, savedInstanceState))
            .onDenied(new StartupAction<>(1, this, savedInstanceState))
        .start();
    }

    public static final void setupViews(MainActivity activity, Bundle bundle) {
        activity.setupViews(bundle);
    }

    public static final void setAdLoading(MainActivity activity, boolean adLoading) {
        activity.adLoading = adLoading;
    }

    /**
     * The result arrives through AdRequestCallback, which holds this activity.
     */
    public final void requestAd() {
        AdRequester adRequester = AdRequester.INSTANCE;
        AdRequester.request(new AdRequestCallback(this));
    }

    public static final void setRewardState(MainActivity activity, int rewardState) {
        activity.rewardState = rewardState;
    }

    /**
     * True between onResume and onStop. The flag is not cleared in onPause, so it stays true while
     * the activity is paused but still visible.
     */
    public final boolean isActivityResumed() {
        return this.isResumedFlag;
    }

    public static final void setAdShown(MainActivity activity, boolean adShown) {
        activity.adShown = adShown;
    }

    /**
     * Stores the ids, and with either id blank only resets rewardState to 0. Otherwise it creates
     * a TTAdNative from the SdkHelper ad manager, lets the manager request permissions if it needs
     * to, and loads a reward video for a slot accepting 1080x1920 images; results go to
     * TtRewardVideoListener.
     */
    public static final void loadTtRewardAd(MainActivity activity, String adAppId, String adCodeId) {
        activity.adAppId = adAppId;
        activity.adCodeId = adCodeId;
        if (!StringsKt.isBlank(adAppId) && !StringsKt.isBlank(adCodeId)) {
            TTAdManager manager = SdkHelper.getAdManager(activity, activity.adAppId);
            SdkHelper.getAdManager(activity, activity.adAppId).requestPermissionIfNecessary(activity);
            activity.ttAdNative = manager.createAdNative(activity.getApplicationContext());
            String codeId = activity.adCodeId;
            AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                    .setOrientation(1).build();
            TTAdNative ttAdNative = activity.ttAdNative;
            if (ttAdNative != null) {
                // ttAdNative was just assigned, so this check only guards against createAdNative
                // returning null.
                ttAdNative.loadRewardVideoAd(slot, new TtRewardVideoListener(activity));
            }
        } else {
            activity.rewardState = 0;
        }
    }

    public static final void setTtRewardVideoAd(MainActivity activity, TTRewardVideoAd ttRewardVideoAd) {
        activity.ttRewardVideoAd = ttRewardVideoAd;
    }

    /**
     * Does nothing once RewardAdManager reports an ad already shown, or when there is no song.
     * Otherwise it tells requestAdForPlay whether an ad is ready: a loaded RewardVideoAD, without
     * checking its expiry, or a held TTRewardVideoAd. When that call returns false, the ad state
     * is refreshed.
     */
    public final void showSongAd(SongInfo currentSong, boolean z) {
        if (!RewardAdManager.INSTANCE.isAdShown() && currentSong != null) {
            PlayAdCallback playAdCallback = new PlayAdCallback(this, z);
            boolean requestAdForPlay = RewardAdManager.INSTANCE.requestAdForPlay(this.gdtAdLoaded || this.ttRewardVideoAd != null, currentSong, playAdCallback);
            if (!requestAdForPlay) {
                updateAdState();
            }
        }
    }

    /**
     * Calls requestAd unless the ad for the current state is still usable. In state 2 that means a
     * non-null ttRewardVideoAd; in state 1 it means loaded, not shown and more than 10 s from
     * expiry. For example, with expiry at 60000 and now at 52000, 52000 < 50000 is false, so a new
     * ad is requested. The margin here is 10 s, wider than the 1 s that showRewardAd uses.
     */
    public final void updateAdState() {
        int rewardState = this.rewardState;
        if (rewardState != 1) {
            if (rewardState != 2) {
                requestAd();
                return;
            }
            if (this.ttRewardVideoAd == null) {
                requestAd();
                return;
            }
            return;
        }

        RewardVideoAD gdtRewardAd = this.gdtRewardAd;
        if (gdtRewardAd != null && this.gdtAdLoaded && !gdtRewardAd.hasShown() && SystemClock.elapsedRealtime() < gdtRewardAd.getExpireTimestamp() - 10000L) {
            return;
        }
        requestAd();
    }

    /**
     * Stores the ids, and with either id blank only resets rewardState to 0. Otherwise it replaces
     * gdtRewardAd with a new RewardVideoAD that reports to this activity's RewardVideoADListener
     * methods.
     */
    public static final void loadGdtRewardAd(MainActivity activity, String adAppId, String adCodeId) {
        activity.adAppId = adAppId;
        activity.adCodeId = adCodeId;
        if (!StringsKt.isBlank(adAppId) && !StringsKt.isBlank(adCodeId)) {
            activity.gdtRewardAd = new RewardVideoAD(activity, activity.adAppId, activity.adCodeId, activity);
            // Cleared before loadAD so the new ad counts as ready only after onADLoad.
            activity.gdtAdLoaded = false;
            RewardVideoAD gdtRewardAd = activity.gdtRewardAd;
            if (gdtRewardAd != null) {
                gdtRewardAd.loadAD();
            }
        } else {
            activity.rewardState = 0;
        }
    }

    @Override
    public void onADLoad() {
        RewardVideoAD rewardVideoAD = this.gdtRewardAd;
        if (rewardVideoAD != null) {
            this.gdtAdLoaded = true;
            long currentTimeMillis = System.currentTimeMillis();

            // Moves the expiry from the elapsedRealtime base to wall-clock time by adding the
            // offset between the two clocks. For example, elapsed 100000 and expiry 160000 give
            // the current time plus 60000 ms.
            long timestamp = rewardVideoAD.getExpireTimestamp() + currentTimeMillis - SystemClock.elapsedRealtime();
            ToastUtils.showToast(this, "load ad success ! expireTime = " + new Date(timestamp));
        }
    }

    @Override
    public void onADShow() {
        AssetJsonLoader.log(TAG, "onADShow");
        // Music is paused while the ad plays; onADClose or the no-ad paths resume it.
        MusicManager.getInstance().pause();
    }

    @Override
    public void onADExpose() {
        AssetJsonLoader.log(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        AssetJsonLoader.log(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        AssetJsonLoader.log(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        AssetJsonLoader.log(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        AssetJsonLoader.log(TAG, "onADClose");
        // addCoin is evaluated first, so it runs on every close. Music resumes only when addCoin
        // returns true and adShown is false.
        if (RewardAdManager.INSTANCE.addCoin() && !this.adShown) {
            MusicManager.getInstance().resume();
        }
    }

    @Override
    public void onError(AdError adError) {
        // Shows the error code and message in a toast, formatted with the default locale. A null
        // adError throws instead.
        if (adError != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
            Object[] objArr = { adError.getErrorCode(), adError.getErrorMsg() };
            String format = String.format(locale, "onError, error code: %d, error msg: %s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");
            ToastUtils.showToast(this, format);
            return;
        }
        Intrinsics.checkParameterIsNotNull(adError, "adError");
        throw null;
    }

    @Override
    public void onVideoCached() {
        AssetJsonLoader.log(TAG, "onVideoCached");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. While music plays, Back moves the task to the
            // background and consumes the event, so playback keeps going.
            if (keyCode == 4) {
                MusicManager instance = MusicManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "MusicManager.getInstance()");
                if (instance.isPlaying()) {
                    moveTaskToBack(false);
                    return true;
                }
            }

            if (keyCode == 4) {
                // Back while nothing is playing stops the player, then the default handling runs.
                MusicManager.getInstance().stop();
            }
            return super.onKeyDown(keyCode, event);
        }
        // A null event throws.
        Intrinsics.checkParameterIsNotNull(event, "event");
        throw null;
    }

    /**
     * Reuses fragments saved in the bundle and creates new ones only where none were saved, so a
     * recreated activity does not add duplicate tabs. It then binds the tabs and pager, sets the
     * default picture, registers the player listener, creates mTimerTask, wires the controls, and
     * restores the now-playing bar if a song is active.
     */
    public final void setupViews(Bundle bundle) {
        Fragment manager;
        Fragment fragment = null;
        Fragment fragment2 = null;
        if (bundle != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Class<?> cls = HomeProfileFragment.class;
            // Keys are simple class names, matching what onSaveInstanceState writes with
            // f.getClass().getSimpleName().
            Fragment fragment3 = supportFragmentManager.getFragment(bundle, cls.getSimpleName());

            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            Class<?> cls2 = RecommendFragment.class;
            Fragment fragment4 = supportFragmentManager2.getFragment(bundle, cls2.getSimpleName());

            FragmentManager fragmentManager = getSupportFragmentManager();
            Class<?> cls3 = ClassifiedFragment2.class;
            manager = fragmentManager.getFragment(bundle, cls3.getSimpleName());

            fragment = fragment3;
            fragment2 = fragment4;
        } else {
            manager = null;
        }
        if (fragment == null) {
            fragment = new HomeProfileFragment();
        }
        homeFragment = fragment;
        if (fragment2 == null) {
            fragment2 = new RecommendFragment();
        }
        discoverFragment = fragment2;
        if (manager == null) {
            manager = new ClassifiedFragment2();
        }
        categoryFragment = manager;

        Fragment[] elements = new Fragment[3];
        Fragment homeFragment = this.homeFragment;
        if (homeFragment == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        elements[0] = homeFragment;
        Fragment discoverFragment = this.discoverFragment;
        if (discoverFragment == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        elements[1] = discoverFragment;
        Fragment categoryFragment = this.categoryFragment;
        if (categoryFragment == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        elements[2] = categoryFragment;
        // The list order, home, discover and category, must stay aligned with tabTitles.
        this.fragments = elements.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(elements));

        SlidingTabLayout tabLayout = (SlidingTabLayout) findCachedViewById(ViewIds.tabLayout);
        ViewPager viewPager = (ViewPager) findCachedViewById(ViewIds.viewPager);
        ArrayList<Fragment> fragments = this.fragments;
        if (fragments != null) {
            // The pager's pages are built from fragments, and each tab takes the title at the same
            // index.
            tabLayout.setViewPager(viewPager, this.tabTitles, this, fragments);
            ((ViewPager) findCachedViewById(ViewIds.viewPager)).addOnPageChangeListener(new MainPageChangeListener(this));
            ViewPager viewPager2 = (ViewPager) findCachedViewById(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
            // A limit of 3 with three pages keeps every tab fragment alive while another is shown.
            viewPager2.setOffscreenPageLimit(3);
            ViewPager viewPager3 = (ViewPager) findCachedViewById(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager3, "viewPager");
            // Opens on index 1, discoverFragment.
            viewPager3.setCurrentItem(1);

            RequestManager glide = Glide.with(this);
            // The launch icon is center-cropped and then circle-cropped as the default nav
            // picture; the current song's image replaces it below when a song is active.
            Uri resourceUri = AssetJsonLoader.getResourceUri(this, R.mipmap.launch_icon);
            RequestBuilder<Drawable> load = glide.asDrawable()
                .load(resourceUri);

            BitmapTransformation[] transformations = {new CenterCrop(), new CircleCrop()};
            load.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)))
                    .into((ImageView) findCachedViewById(ViewIds.navpicView));

            // onDestroy clears every MusicManager listener, this one included.
            MusicManager.getInstance().addListener(new MainPlayerListener(this));
            mTimerTask = new PlayTimerTask();
            PlayTimerTask playTimerTask4 = mTimerTask;
            if (playTimerTask4 != null) {
                playTimerTask4.timeUpdater = new MainTimeUpdater(this);
                ((ImageView) findCachedViewById(ViewIds.setting)).setOnClickListener(new MainSettingsClickListener(this));
                ((TextView) findCachedViewById(ViewIds.mTimeView)).setOnClickListener(new SleepTimerClickListener(this));
                ((ImageView) findCachedViewById(ViewIds.playModeBtn)).setOnClickListener(PlayControlClickListener.REPEAT_MODE);
                ((ImageView) findCachedViewById(ViewIds.playOrPauseBtn)).setOnClickListener(PlayControlClickListener.PLAY_PAUSE);
                ((ImageView) findCachedViewById(ViewIds.nextBtn)).setOnClickListener(PlayControlClickListener.NEXT);
                MusicManager instance = MusicManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "MusicManager.getInstance()");
                MusicManager stateInstance = MusicManager.getInstance();
                // When a song is playing or the play state is 2, the bar is filled from the
                // current song and progress updates start, so the bar matches playback that was
                // already running.
                if (instance.isPlaying() || stateInstance.getPlayState() == 2) {
                    MusicManager instance2 = MusicManager.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(instance2, "MusicManager.getInstance()");
                    SongInfo currentSong = instance2.getCurrentSong();
                    if (currentSong != null) {
                        TextView textView = (TextView) findCachedViewById(ViewIds.songNameView);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "songNameView");
                        textView.setText(currentSong.b);

                        Glide.with(this).load(currentSong.c)
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                            .into((ImageView) findCachedViewById(ViewIds.navpicView));

                        PlayTimerTask playTimerTask8 = mTimerTask;
                        if (playTimerTask8 != null) {
                            playTimerTask8.startProgressUpdate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTimerTask");
                            throw null;
                        }
                    }
                }
                // Cleared again in onDestroy.
                DownloadManager.activity = this;
                // The first ad check for this activity instance.
                updateAdState();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mTimerTask");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragments");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so RewardAdManager holds the activity that is in front.
        RewardAdManager.INSTANCE.setCurrentActivity(this);
        this.isResumedFlag = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        FragmentManager fm;
        if (outState != null) {
            fm = getSupportFragmentManager();
            ArrayList<Fragment> fragments = this.fragments;
            if (fragments == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragments");
                throw null;
            }
            for (Fragment f : fragments) {
                Intrinsics.checkExpressionValueIsNotNull(f, "f");
                if (f.isAdded()) {
                    fm.putFragment(outState, f.getClass().getSimpleName(), f);
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Cleared here rather than in onPause; see isActivityResumed.
        this.isResumedFlag = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases playback, clears all MusicManager listeners, drops the DownloadManager
        // reference, and resets RewardAdManager's click count to 0 and playing state to true.
        PlaybackController.getInstance().release();
        MusicManager.getInstance().listeners.clear();
        DownloadManager.activity = null;
        RewardAdManager.INSTANCE.setClickCount(0);
        RewardAdManager.INSTANCE.setPlayingState(true);
        super.onDestroy();
    }

    public boolean isResumedFlag;

    /**
     * Creates the map on first use. A view that findViewById cannot find is stored as null, so it
     * is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
