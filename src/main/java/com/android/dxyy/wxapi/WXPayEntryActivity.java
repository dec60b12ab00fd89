/*
 * Handles the WeChat SDK callback for a payment by passing each incoming intent to an API object
 * built with the app's WeChat app id, then reacting to the response in onResp. A result code of 0
 * records the pending order and logs a success event. Any other code clears the pending order.
 * Either way the activity finishes after the response.
 */
package com.android.dxyy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.dxyy.R;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.pay.PayManager;
import com.android.dxyy.manager.pay.PayType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_w_x_pay_entry);
		wxApi = WXAPIFactory.createWXAPI(this, AppInitManager.wxAppId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this delivery rather than the
		// one that first created the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq arg0) {}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.errCode==0) {
			PayManager.saveTradeNum(PayManager.pendingOrderNo);
			PayManager.checkPendingTrade();
			AppInitManager.logEvent(AppInitManager.paySuccessPrefix + PayType.WeiXin.getCode());
        } else {
			// This branch runs for every nonzero code, including -1, so a failed payment both
			// clears the order and is logged below.
			PayManager.clearPendingOrder();
		}

		if(resp.errCode == -1)
			AppInitManager.logEvent(AppInitManager.payFailPrefix + PayType.WeiXin.getCode());

		WXPayEntryActivity.this.finish();
	}
}
