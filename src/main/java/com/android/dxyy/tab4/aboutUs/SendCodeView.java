package com.android.dxyy.tab4.aboutUs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

import okhttp3.Call;

/**
 * The "获取验证码" button of the login, reset-password, bind-mobile and change-password screens.
 * The screen sets itself as click listener and calls sendCode with the typed number. The server
 * texts a code to that number and answers with the same code, so checkCode can compare the typed
 * code here, without another request; the screens then send only the number (field mobile), never
 * the code. After a send the button counts down ("60s后重发") and ignores further sends.
 */
public class SendCodeView extends BaseView {

    /**
     * Length of the countdown: 60 ticks, one second apart, before another send is allowed.
     */
    private static final int WaitSeconds = 60;

    /**
     * The number the current code was sent to; "" until a send succeeds and after reset.
     */
    public String mobile = "";

    /**
     * The code the server sent for {@link #mobile}; "" while none was sent.
     */
    private String code = "";

    private TextView codeTV;
    private Call call;
    /**
     * This is above 0 exactly while the countdown runs; sendCode uses it to refuse a new send.
     */
    private int secondsLeft = 0;
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop the tick that is already
     * posted.
     */
    private final Runnable ticker = this::tick;

    public SendCodeView(Context context) {
        this(context, null);
    }

    public SendCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.send_code_view);
        codeTV = findViewById(R.id.sendCodeTV);
        showIdle();
    }

    /**
     * Asks the server to text a code to the number. Does nothing while a send is in flight or the
     * countdown runs; a malformed number only shows isMobile's toast.
     */
    public void sendCode(String mobile) {
        // call is non-null while a send is in flight. Together with the countdown, this allows at
        // most one code request at a time.
        if (call != null || secondsLeft > 0) {
            return;
        }
        // A null number becomes "", which isMobile rejects.
        final String number = mobile == null ? "" : mobile.trim();
        if (!StringManager.isMobile(number)) {
            return;
        }
        MyJSONObject params = new MyJSONObject();
        params.put("mobile", number);
        // The button reads "发送中..." until the success or fail callback replaces the label.
        codeTV.setText("发送中...");
        call = RequestMg.sendRequest(HTTP.SendVerifyCode, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // call is cleared first in both callbacks, so a new send is possible whatever the
                // outcome.
                call = null;
                String sentCode = response.getJsonObject().getString("verifyCode");
                // An answer without verifyCode counts as a failure. Any earlier number and code
                // are kept.
                if (StringManager.isEmpty(sentCode)) {
                    MyTool.showToast("发送失败");
                    showIdle();
                    return;
                }
                // The number is stored only on success, so mobile always names the number that the
                // current code went to.
                SendCodeView.this.mobile = number;
                code = sentCode;
                MyTool.showToast("验证码已发送");
                startCountdown();
            }

            @Override
            public void fail(int errorCode, String message) {
                call = null;
                MyTool.showToast(StringManager.isEmpty(message) ? "发送失败" : message);
                showIdle();
            }
        });
    }

    /**
     * True when a code was sent and the typed one matches it; otherwise a toast tells why.
     */
    public boolean checkCode(String input) {
        if (StringManager.isEmpty(code)) {
            MyTool.showToast("请先获取验证码");
            return false;
        }
        // The typed code is trimmed, then compared exactly as a string with the one the server
        // returned.
        String typed = input == null ? "" : input.trim();
        if (StringManager.isEmpty(typed)) {
            MyTool.showToast("请输入验证码");
            return false;
        }
        if (!code.equals(typed)) {
            MyTool.showToast("验证码错误");
            return false;
        }
        return true;
    }

    /**
     * Forgets the code and the number and stops the countdown, so a new code can be sent at once.
     */
    public void reset() {
        removeCallbacks(ticker);
        secondsLeft = 0;
        code = "";
        mobile = "";
        // A send that is still in flight is cancelled and cleared, so a new send is not blocked.
        if (call != null) {
            call.cancel();
            call = null;
        }
        showIdle();
    }

    private void startCountdown() {
        // Any pending tick is removed first, so only one ticker is ever posted.
        removeCallbacks(ticker);
        secondsLeft = WaitSeconds;
        showCountdown();
        postDelayed(ticker, 1000);
    }

    private void tick() {
        // Starting from 60, the label reads 59s … 1s, and the button goes idle 60 seconds after
        // the send.
        secondsLeft--;
        if (secondsLeft <= 0) {
            secondsLeft = 0;
            showIdle();
            return;
        }
        showCountdown();
        postDelayed(ticker, 1000);
    }

    private void showCountdown() {
        codeTV.setText(secondsLeft + "s后重发");
        codeTV.setTextColor(ColorTheme.getCurrent().hintColor);
    }

    private void showIdle() {
        codeTV.setText("获取验证码");
        codeTV.setTextColor(ColorTheme.getCurrent().mainColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped by a detach goes on when the view comes back.
        if (secondsLeft > 0) {
            // The tick is removed before being posted again, so reattaching never runs two
            // tickers.
            removeCallbacks(ticker);
            postDelayed(ticker, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // secondsLeft keeps its value here. The countdown pauses while the view is detached and
        // resumes from that number, so time spent detached is not counted.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
