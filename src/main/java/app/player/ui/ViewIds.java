/*
 * Gives the screens' view ids as constants under the names their layouts use. Each field only
 * copies its R.id value, so code can refer to a view through ViewIds instead of R, and the class
 * keeps no state.
 */
package app.player.ui;

import com.recited.bedtimestory.R;

/**
 * The view ids the screens look up, under the names their layouts give them.
 */
public final class ViewIds {
    /**
     * Several of these ids (backBtn, navpicView, songNameView, playModeBtn, playOrPauseBtn,
     * nextBtn, recyclerView) are also read straight from R by the activity_subdivision view
     * properties.
     */
    public static final int backBtn = R.id.backBtn;
    public static final int banner = R.id.banner;
    public static final int editLayout = R.id.editLayout;
    public static final int editView = R.id.editView;
    public static final int emptyView = R.id.emptyView;
    public static final int loadingView = R.id.loadingView;
    public static final int mTimeView = R.id.mTimeView;
    public static final int navpicView = R.id.navpicView;
    public static final int nextBtn = R.id.nextBtn;
    public static final int playModeBtn = R.id.playModeBtn;
    public static final int playOrPauseBtn = R.id.playOrPauseBtn;
    public static final int recyclerView = R.id.recyclerView;
    public static final int sendBtn = R.id.sendBtn;
    public static final int setting = R.id.setting;
    public static final int sizeLayout = R.id.sizeLayout;
    public static final int songNameView = R.id.songNameView;
    public static final int tabLayout = R.id.tabLayout;
    public static final int updateLayout = R.id.updateLayout;
    public static final int viewPager = R.id.viewPager;
    public static final int yhLayout = R.id.yhLayout;
    public static final int ysLayout = R.id.ysLayout;
}
