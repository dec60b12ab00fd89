/*
 * Runs the main screen, a bottom tab bar over a fixed set of five fragment containers, where only
 * some containers become tabs depending on the app settings. onCreate builds two lists:
 * tabFragments, indexed like the TabView items, and allFragments, which holds every container. It
 * then routes taps from the TabView into selectTab and starts the user, download, update and
 * logging calls. selectTab hides every visible container, shows the chosen one and keeps
 * currentIndex, which onResume reads. Back presses need either a confirmation while downloads are
 * queued or two presses within two seconds.
 */
package com.android.dxyy.tabView;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DownloadQueue;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabView)
    TabView tabView;

    // Fragments of the tabs that are shown, in tab order
    private List<BaseFragment> tabFragments = new ArrayList<>();
    // Every fragment container, shown or not
    private List<BaseFragment> allFragments = new ArrayList<>();
    /**
     * This indexes tabFragments, not containers. With all five tabs shown it starts on fragment2.
     * With neither optional tab shown, the list is fragment0, fragment3 and fragment4, so index 2
     * is the last tab and the first selectTab goes through the login check.
     */
    private int currentIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_main);

        VoicePlayer.getInstance();

        FragmentManager fragmentManager = getSupportFragmentManager();

        AppSettingModel appSettingModel = AppSettingModel.getModel();

        // These conditions must match the ones in the TabView constructor, because tab index i
        // from a tap is used directly as an index into this list.
        tabFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment0));
        if (appSettingModel.isShowVideoTab()) {
            tabFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment1));
        }
        if (appSettingModel.isShowBookTab()) {
            tabFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment2));
        }
        tabFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment3));
        tabFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment4));

        // All five containers are kept so selectTab can hide any of them, including those whose
        // tab is not shown.
        allFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment0));
        allFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment1));
        allFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment2));
        allFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment3));
        allFragments.add((BaseFragment) fragmentManager.findFragmentById(R.id.fragment4));

        // The callback delivers the item's string tag, which is its position in the TabView list.
        tabView.setTapCallback(index -> {
            selectTab(Integer.parseInt(index));
        });

        selectTab(currentIndex);

        UserModel.requestMyselfInfo(result -> {
        });

        resetLightView();
        DownloadQueue.startNextDownload();

        StartupManager.checkAppUpdate();

        AppInitManager.logEvent(AppInitManager.mainActivityCreated);
        AdHelper.reportOnce(AppInitManager.oaidMainFirst);
    }

    /**
     * Clears the inherited lightView from relativeBack before adding a new one, so repeated calls
     * never stack two overlays.
     */
    private void resetLightView() {
        if (lightView != null) {
            relativeBack.removeView(lightView);
            lightView = null;
        }

        addLightView();
    }

    /**
     * Goes straight to the default back handling and skips the two-press check. The download
     * confirmation dialog uses it.
     */
    private void closeActivity() {
        super.onBackPressed();
    }

    /**
     * Starts at 0, so the first press is always more than two seconds after it and only shows the
     * toast.
     */
    private long lastBackPressTime;

    /**
     * Does nothing while a mask view is shown. For example, a press at t=0 shows the toast, a
     * press at t=1500 ms closes the screen, and a press at t=2500 ms would show the toast again
     * and restart the window.
     */
    private void handleBackPress() {
        if (hasMaskView()) return;

        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            MyTool.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // When any download is queued, the user confirms in a dialog and the two-press rule is not
        // used.
        if (DownloadQueue.downloads.size() > 0) {
            DefaultAlert.showSure("视频下载中,确定要退出吗？", this::closeActivity);
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity only when the shared stack is empty, so resuming again does not
        // add a duplicate.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new ArrayList<>();
        }
        if (ActivityStack.activityStack.size() == 0) {
            ActivityStack.activityStack.add(this);
        }

        // Uses currentIndex, which selectTab updates only when a switch succeeds.
        tabFragments.get(currentIndex).onVisible();

        UserModel.checkLocalUser();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Passes true for a light theme and false for a dark one.
        boolean statusBarColor = !ColorTheme.getCurrent().isDarkTheme;
        AppUtils2.setStatusBarVisible(statusBarColor);
    }

    @Override
    public TransitionType transitionType() {
        return TransitionType.ALPHA;
    }

    public void selectTab(int index) {
        // The last tab needs UserModel.forceLogin() to return true. Otherwise the method returns
        // before any change, and the current tab and selection stay as they were.
        if (index == tabFragments.size() - 1) {
            if (!UserModel.forceLogin()) {
                return;
            }
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragment selectedFragment = null;

        // Hides every container that is currently visible, whether or not it is a tab, and calls
        // onFirstVisible on each one it hides.
        for (BaseFragment fragment : allFragments) {
            if (!fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
                fragment.onFirstVisible();
            }
        }

        selectedFragment = tabFragments.get(index);

        fragmentTransaction.show(selectedFragment);
        // Allows the commit even after the activity state is saved, instead of throwing. The hide
        // and show can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        selectedFragment.onVisible();

        tabView.selectItem(index);

        // Updated only after a successful switch, so onResume notifies the fragment that is really
        // showing.
        currentIndex = index;
    }
}
