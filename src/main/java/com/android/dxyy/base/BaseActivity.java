/*
 * Builds every screen inside a shared shell layout that holds a navigation bar, a content
 * container and a dimming overlay, and ties each activity into app-wide state. onCreate applies
 * the theme, pushes the activity onto ActivityStack, reads launch parameters from the Intent,
 * plays the enter animation, registers on the event bus and adds the overlay. Subclasses then call
 * initUI to inflate their own layout into the container. finish and onDestroy both undo that
 * registration and cancel tracked network calls, and each back press first closes one open
 * overlay, such as a photo browser or a sheet.
 */
package com.android.dxyy.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.RecordMaskView;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.base.swipeView.DrawerOverlayView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.VoiceItemModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout linearBack;
    public RelativeLayout relativeBack;
    public CustomerNav navView;
    /**
     * Launch parameters; stays an empty BaseModel when the Intent has no usable json/clazz pair or
     * parsing fails.
     */
    private BaseModel param = new BaseModel();
    public View lightView;

    // 从 Intent 中解析传入的参数模型（json + 类名）
    private void initParam() {
        try {
            String stringExtra = getIntent().getStringExtra("json");
            String str = getIntent().getStringExtra("clazz");
            // Both extras are required. The class name may arrive in Class.toString() form, e.g.
            // "class com.android.dxyy.base.BaseModel" becomes "com.android.dxyy.base.BaseModel"
            // before lookup.
            if (!StringManager.isEmpty(stringExtra) && !StringManager.isEmpty(str)) {
                Class clazz = Class.forName(str.replace("class ", ""));
                // Gson fills the named class, which must be a BaseModel subtype; any exception,
                // including an unknown class or a failed cast, is caught and leaves param
                // unchanged.
                param = (BaseModel) new Gson().fromJson(stringExtra, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum TransitionType {
        NONE, RIGHT, LEFT, BOTTOM, UP, ALPHA, FUCK
    }

    /**
     * activity 跳转动画类型 默认无动画
     */
    public BaseActivity.TransitionType transitionType() {
        // Subclasses override this; the value picks the enter animation pair in onCreate and the
        // matching exit pair in finish.
        return BaseActivity.TransitionType.NONE;
    }

    public void addLightView() {
        // Created once per activity; onCreate calls this after the shell is set up, so the overlay
        // sits above the shell's other children.
        if (lightView == null) {
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lightView = new View(this);
            // Neither clickable nor focusable, so touches fall through to the content beneath.
            lightView.setClickable(false);
            lightView.setFocusable(false);
            lightView.setBackgroundColor(Color.parseColor("#cc000000"));
            lightView.setLayoutParams(params);
            relativeBack.addView(lightView);

            // The stored brightness is a percentage: 100 gives alpha 0 (no dimming), and 40 gives
            // the dark overlay alpha 0.6.
            int light = LocalManager.getInt(LocalManager.LightKey, 100);
            float alpha = 1.0f - light / 100f;
            lightView.setAlpha(alpha);
        }
    }

    /**
     * Views added to relativeBack after onCreate land above the overlay; call this afterwards to
     * put the dimming back on top.
     */
    public void bringLightViewTop() {
        if (lightView != null) {
            lightView.bringToFront();
        }
    }

    /**
     * Network calls started from this screen. finish and onDestroy cancel every entry that is not
     * null and not already cancelled.
     */
    public List<Call> callList = new ArrayList<>();

    @Override
    public void finish() {
        // Cleanup runs in finish() and again in onDestroy, so activities closed without finish()
        // are also cleaned up.
        MessageEvent.unregisterIfPresent(this);
        AppUtils2.hideKeyboard();
        ActivityStack.remove(this);
        for (Call call : callList) {
            if (!(call == null) && !call.isCanceled()) {
                call.cancel();
            }
        }
        super.finish();

        // Android applies overridePendingTransition only when it is called right after finish(),
        // so the exit animation is chosen here: the screen underneath stays still while this one
        // slides out, and (0, 0) turns both animations off.
        BaseActivity.TransitionType t = transitionType();
        if (t == BaseActivity.TransitionType.RIGHT) {
            overridePendingTransition(R.anim.stable, R.anim.right_out);
        } else if (t == BaseActivity.TransitionType.LEFT) {
            overridePendingTransition(R.anim.stable, R.anim.left_out);
        } else if (t == BaseActivity.TransitionType.BOTTOM) {
            overridePendingTransition(R.anim.stable, R.anim.bottom_out);
        } else if (t == BaseActivity.TransitionType.UP) {
            overridePendingTransition(R.anim.stable, R.anim.up_out);
        } else if (t == BaseActivity.TransitionType.ALPHA) {
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else if (t == BaseActivity.TransitionType.FUCK) {
            overridePendingTransition(0, 0);
        }
    }

    private Unbinder unbinder;

    public BaseModel getParam() {
        return param;
    }

    /**
     * Closes at most one overlay per call, checked in this order: photo browser, record mask,
     * input panel, sheet, drawer. With a browser and a sheet both open, the first back press
     * closes the browser, the second closes the sheet, and only the third reaches normal back
     * handling.
     */
    protected boolean hasMaskView() {
        // 如果有图片全屏浏览 退出
        if (SGMBrowser.findBrowser(this) != null) {
            SGMBrowser.dismissCurrent();
            return true;
        }
        // 如果有录音View 退出
        if (RecordMaskView.findMask(this) != null) {
            RecordMaskView.dismissCurrent();
            return true;
        }
        if (InputViewContainer.shown) {
            InputViewContainer.getInstance().hideAnimated();
            return true;
        }
        if (SGMSheetView.findSheet(this) != null) {
            SGMSheetView.dismissCurrent();
            return true;
        }
        DrawerOverlayView view = DrawerOverlayView.findDrawerView(this);
        if (view != null) {
            DrawerOverlayView.closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * Must run after onCreate, because linearBack is looked up there. The layout is added as a
     * child of linearBack; ButterKnife binds only on the first call, so views from a second layout
     * are not injected.
     */
    public void initUI(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, linearBack);
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK so that share or login flows started from
        // this activity receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!hasMaskView()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on the shell background dismiss the keyboard; subclasses that override onClick
        // should call super to keep this.
        if (view.getId() == R.id.relativeBack) {
            AppUtils2.hideKeyboard();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全局屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // super is used so the shell layout becomes the content view; subclass layouts go in
        // through initUI.
        super.setContentView(R.layout.activity_base);

        relativeBack = (RelativeLayout) findViewById(R.id.relativeBack);
        linearBack = (LinearLayout) findViewById(R.id.linearBack);
        navView = (CustomerNav) findViewById(R.id.navView);

        // The shell starts in the theme's front color; setBackgroundColorBG switches it to the
        // background color.
        relativeBack.setBackgroundColor(ColorTheme.getCurrent().frontColor);

        if (relativeBack != null) {
            relativeBack.setOnClickListener(this);
        }

        // Dark status-bar icons are used when the theme is not in dark mode, so they stay readable
        // on a light bar.
        boolean b = !ColorTheme.getCurrent().darkMode;
        ImmersionBar.with(this).statusBarDarkFont(b).init();

        // Registers this instance in the shared stack that setLight walks; finish and onDestroy
        // remove it again.
        ActivityStack.push(this);

        initParam();

        // 设置activity 转场动画
        BaseActivity.TransitionType t = transitionType();
        // Enter pairs mirror those in finish(): the new screen slides in while the previous one
        // stays still.
        if (t == BaseActivity.TransitionType.RIGHT) {
            overridePendingTransition(R.anim.right_in, R.anim.stable);
        } else if (t == BaseActivity.TransitionType.LEFT) {
            overridePendingTransition(R.anim.left_in, R.anim.stable);
        } else if (t == BaseActivity.TransitionType.BOTTOM) {
            overridePendingTransition(R.anim.bottom_in, R.anim.stable);
        } else if (t == BaseActivity.TransitionType.UP) {
            overridePendingTransition(R.anim.up_in, R.anim.stable);
        } else if (t == BaseActivity.TransitionType.ALPHA) {
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else if (t == BaseActivity.TransitionType.FUCK) {
            overridePendingTransition(0, 0);
        }
        MessageEvent.registerIfAbsent(this);

        PushAgent.getInstance(this).onAppStart();

        addLightView();

        // Clears the shared playing id each time any activity is created.
        VoiceItemModel.playingId = "";
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup from finish() for activities destroyed without it; the isCanceled
        // check skips calls already cancelled there.
        if (unbinder != null) {
            unbinder.unbind();
        }
        MessageEvent.unregisterIfPresent(this);
        ActivityStack.remove(this);
        for (Call call : callList) {
            if (!(call == null) && !call.isCanceled()) {
                call.cancel();
            }
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
    }

    /**
     * Switches the shell from the front color set in onCreate to the theme background, while the
     * nav bar gets the front color.
     */
    public void setBackgroundColorBG() {
        if (relativeBack != null) {
            relativeBack.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        }
        if (navView != null) {
            navView.setBackgroundColor(ColorTheme.getCurrent().frontColor);
        }
    }

    /**
     * Applies the brightness to every activity on the stack, not just this one: light 70 gives
     * alpha 0.3 on each overlay. The value is not stored here, so activities created later read
     * LocalManager.LightKey instead.
     */
    public void setLight(int light) {
        float alpha = 1.0f - light / 100f;
        for (BaseActivity activity : ActivityStack.activityStack) {
            if (activity.lightView != null) {
                activity.lightView.setAlpha(alpha);
            }
        }
    }
}
