/*
 * Shows this screen as a tabbed pager of category pages, and gates loading behind the storage
 * permissions. onCreateView inflates the layout, fills in the empty-view texts, makes a tap on the
 * empty view retry, and calls loadContent. loadContent shows the loading view and requests READ
 * and WRITE external storage through AndPermission. If the request is granted, a CacheLoader
 * starts the config load. If it is denied, an EmptyViewShower runs, and the fragment may offer a
 * dialog that leads to the settings screen. The fragments and mTitles lists are set and read
 * through static accessors by the helper classes, such as ContentUpdater.
 */
package app.home.classified;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recited.bedtimestory.R;

import app.player.ui.ViewIds;
import app.songs.PermissionRationale;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import com.yanzhenjie.permission.runtime.Permission;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ClassifiedFragment2 extends Fragment {
    /**
     * Page fragments for the pager. getFragments throws instead of returning null, so it must only
     * be read after setFragments has run.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Tab titles, matched by index to fragments in ClassifiedPagerAdapter. getTitles throws while
     * this is still null.
     */
    public String[] mTitles;
    /**
     * Cleared in onDestroyView when it is not null.
     */
    public HashMap viewCache;
    // Request code used when opening the permission settings screen
    public final int cacheKind;

    public ClassifiedFragment2() {
        cacheKind = 1;
    }

    /**
     * Throws the Kotlin uninitialized-property exception rather than returning null. Callers such
     * as ContentUpdater therefore never see a null list from this method.
     */
    public static final ArrayList getFragments(ClassifiedFragment2 fragment) {
        ArrayList<Fragment> fragments = fragment.fragments;
        if (fragments == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragments");
            throw null;
        }
        return fragments;
    }

    public static final String[] getTitles(ClassifiedFragment2 fragment) {
        String[] titles = fragment.mTitles;
        if (titles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitles");
            throw null;
        }
        return titles;
    }

    /**
     * Entry point used by GoToSettingsListener when the dialog's positive button is tapped.
     */
    public static final void callLoadData(ClassifiedFragment2 fragment) {
        fragment.loadData();
    }

    /**
     * Entry point used by EmptyViewClickListener to retry with the same root view.
     */
    public static final void callLoadContent(ClassifiedFragment2 fragment, View view) {
        fragment.loadContent(view);
    }

    public static final void setFragments(ClassifiedFragment2 fragment, ArrayList fragments) {
        fragment.fragments = fragments;
    }

    public static final void setTitles(ClassifiedFragment2 fragment, String[] titles) {
        fragment.mTitles = titles;
    }

    /**
     * Entry point used by PermissionDeniedCallback after a permanent denial.
     */
    public static final void callShowPermissionDialog(ClassifiedFragment2 fragment, Context context, List permissions) {
        fragment.showPermissionDialog(context, permissions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inflater == null){
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }

        // Uses attachToRoot false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_classified, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The empty view holds two text lines. Both get placeholder messages, and a click on the
        // view reruns loadContent with this same root view.
        View topTextView = ((LinearLayout) view.findViewById(ViewIds.emptyView)).findViewById(R.id.topTextView);
        Intrinsics.checkExpressionValueIsNotNull(topTextView, "view.emptyView.findViewB…xtView>(R.id.topTextView)");
        ((TextView)topTextView).setText("未获取到数据 (￣∇￣)");
        View bottomTextView = ((LinearLayout) view.findViewById(ViewIds.emptyView)).findViewById(R.id.bottomTextView);
        Intrinsics.checkExpressionValueIsNotNull(bottomTextView, "view.emptyView.findViewB…iew>(R.id.bottomTextView)");
        ((TextView)bottomTextView).setText("点击刷新 (^_^)a~");
        ((LinearLayout) view.findViewById(ViewIds.emptyView)).setOnClickListener(new EmptyViewClickListener(this, view));
        ViewPager view_pager = (ViewPager) view.findViewById(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(view_pager, "view.viewPager");
        view_pager.setOffscreenPageLimit(13);
        // Starts the first load at once. Its result arrives later through the permission and
        // config callbacks.
        this.loadContent(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }
    }

    /**
     * Every call repeats the whole chain: it shows the loading view, hides the empty view, and
     * requests permissions again. Both the failure path (EmptyViewShower) and LoadCallback undo
     * the loading state later, so each retry starts from the same visible state.
     */
    public final void loadContent(View view) {
        LinearLayout loadingView = (LinearLayout)view.findViewById(ViewIds.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "view.loadingView");
        loadingView.setVisibility(0);
        LinearLayout emptyView = (LinearLayout)view.findViewById(ViewIds.emptyView);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.emptyView");
        emptyView.setVisibility(8);
        CacheLoader loadTask = new CacheLoader(this, view);
        EmptyViewShower failTask = new EmptyViewShower(view);
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        RuntimeOption request = AndPermission.with(this).runtime();
        String[] requested = Arrays.copyOf(permissions, permissions.length);
        // Granted leads to PermissionGrantedCallback, which invokes CacheLoader and so loads the
        // config. Denied leads to PermissionDeniedCallback, which runs EmptyViewShower first and
        // may then show the warning dialog.
        request.permission(requested).rationale(new PermissionRationale("缓存故事需要："))
                .onGranted(new PermissionGrantedCallback(loadTask)).onDenied(new PermissionDeniedCallback(this, failTask)).start();
    }

    /**
     * The message joins a fixed prefix with the readable permission names from
     * Permission.transformText. The dialog can't be cancelled, so the user must pick a button.
     * Positive calls loadData to open settings, and negative only closes the dialog.
     */
    public final void showPermissionDialog(Context context, List<String> permissions) {
        String content = new StringBuilder().append("请授予这个权限，否则基础功能无法正常使: ").append(Permission.transformText(context, permissions)).toString();
        new AlertDialog.Builder(context).setCancelable(false).setTitle("警告").setMessage(content)
                .setPositiveButton("去授权", new GoToSettingsListener(this)).setNegativeButton("拒绝", DismissListener.instance).show();
    }

    // Opens the permission settings screen
    public final void loadData() {
        // The settings screen is opened with cacheKind as its request code, which the constructor
        // fixes at 1.
        AndPermission.with(this).runtime().setting().start(cacheKind);
    }

    /**
     * Serves pages straight from the given list, and getCount is the size of that list.
     * getPageTitle indexes titles with the same position, so titles needs at least as many entries
     * as fragments, or a tab title lookup throws ArrayIndexOutOfBoundsException.
     */
    static final class ClassifiedPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments;
        public final String[] titles;

        public ClassifiedPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            if(fm == null){
                Intrinsics.checkParameterIsNotNull(fm, "fm");
                throw null;
            }

            if(fragments == null){
                Intrinsics.checkParameterIsNotNull(fragments, "fragments");
                throw null;
            }

            if(titles == null){
                Intrinsics.checkParameterIsNotNull(titles, "titles");
                throw null;
            }

            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Object item = this.fragments.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "fragments[position]");
            return (Fragment)item;
        }

        // Always POSITION_NONE so pages are recreated on data change
        @Override
        public int getItemPosition(Object object) {
            if(object == null){
                Intrinsics.checkParameterIsNotNull(object, "object");
                throw null;
            }
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }
}
