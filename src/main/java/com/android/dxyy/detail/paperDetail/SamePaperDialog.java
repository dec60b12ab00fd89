/*
 * Finds papers whose Chinese name matches the given section and shows them in a dialog list.
 * fetchSamePapers requests them, saves the results and opens the dialog on the top activity. A tap
 * on an entry dismisses the dialog through the list's void callback.
 */
package com.android.dxyy.detail.paperDetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.SectionModel;

import java.util.List;

public class SamePaperDialog extends Dialog {

    public SamePaperListView paperListView;
    private List<SectionModel> papers;

    public SamePaperDialog(Context context, List<SectionModel> papers) {
        super(context);
        this.papers = papers;
    }

    /**
     * A failed request or an empty list only shows a toast, and no dialog is created.
     */
    public static void fetchSamePapers(SectionModel section) {
        MyJSONObject params = new MyJSONObject();
        params.put("cnName", section.getCn_name());

        RequestMg.sendRequest(HTTP.GetSamePaperList, params, new RequestCallback() {
            @Override
            public void fail(int code, String message) {
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<SectionModel> sectionModels = responseModel.getList(SectionModel[].class);
                if (sectionModels != null && sectionModels.size() > 0) {
                    SamePaperDialog alert = new SamePaperDialog(ActivityStack.getTopActivity(), sectionModels);
                    alert.show();
                    // Sections are saved after the dialog is shown.
                    SectionModel.savePaperSection(sectionModels, null);
                } else {
                    MyTool.showToast("未找到相关文章");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.same_paper_alert_layout);

        paperListView = findViewById(R.id.paperListView);
        paperListView.setPapers(papers);
        // The list calls this before opening the tapped paper, so the dialog closes first.
        paperListView.setVoidCallback(() -> dismiss());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);

        // The height grows by 40 dp per row and is capped at six rows; for example, 9 papers give
        // min(9, 6) * 40 = 240 dp, and the rest scroll.
        int count = paperListView.getCount();
        if (count > 6) {
            count = 6;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paperListView.getLayoutParams();
        params.height = AppUtils2.dpToPx(count * 40);
        paperListView.setLayoutParams(params);
    }
}
