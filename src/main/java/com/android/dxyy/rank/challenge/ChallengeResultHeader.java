/*
 * A header view that shows the number of correct answers and the time used, with both texts in the
 * current theme's text color. When the count is above zero it also sends the count, the seconds
 * and the code of the saved challenge mode to the server. On success it posts a WORD_NUM_UPDATED
 * event that carries the count; on failure it shows a toast. The request is sent once each time
 * the header is constructed.
 */
package com.android.dxyy.rank.challenge;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

public class ChallengeResultHeader extends BaseView {

    @BindView(R.id.wordNumTV)
    TextView wordNumTV;
    @BindView(R.id.timeTV)
    TextView timeTV;

    public ChallengeResultHeader(Context context, int wordNum, long useSeconds) {
        super(context);
        initUI(R.layout.challenge_result_header);
        // Read again from the same setting key that ChallengeActivity uses, so the code that is
        // sent matches the mode that was played.
        ChallengeMode mode = ChallengeMode.getType(LocalManager.getAllInt(LocalManager.ChallengeValueKey, 0));
        wordNumTV.setText(wordNum + "个");
        timeTV.setText(StringManager.getMinuteStr(useSeconds));
        wordNumTV.setTextColor(ColorTheme.getCurrent().textColor);
        timeTV.setTextColor(ColorTheme.getCurrent().textColor);
        // A result with no correct answers is only displayed and is not reported.
        if(wordNum>0){
            MyJSONObject myJSONObject=new MyJSONObject();
            myJSONObject.put("num",wordNum);
            myJSONObject.put("seconds",useSeconds);
            myJSONObject.put("challengeType",mode.getCode());
            RequestMg.sendRequest(HTTP.UpdateWordNum, myJSONObject, new RequestCallback() {
                @Override
                public void fail(int statusCode, String str) {
                    MyTool.showToast("请求失败");
                }

                @Override
                public void success(ResponseModel responseModel) {
                    MessageEvent.post(new MessageEvent(MessageEvent.WORD_NUM_UPDATED,""+wordNum));
                }
            });
        }
    }
}
