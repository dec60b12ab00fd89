/*
 * A dialog for choosing which practice modes a study type uses. onCreate inflates the layout,
 * binds its views, places a single WordModuleListView in the pager and retitles when the pager
 * reports a page index. Submit saves the list's selection and then notifies the callback with
 * "submitTap". Every click routed here also dismisses the dialog.
 */
package com.android.dxyy.word.wordModule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.tab4.daka.WhitePointView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.word.wordStudy.WordStudyType;

import java.util.ArrayList;
import java.util.List;

public class WordModuleAlert extends Dialog implements View.OnClickListener {
    @BindView(R.id.submitTV)
    BorderTextView submitTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.pagePointView)
    WhitePointView pagePointView;

    private WordStudyType studyType;

    /**
     * Pages handed to pagerView; onCreate adds only the mode list.
     */
    private List<BaseView> viewList = new ArrayList<>();
    private StringCallback callback;

    WordModuleListView moduleListView;

    private Unbinder unbinder;

    /**
     * Only page 0 has a title: "背词模式设置" for PkgStudyWord, "复习模式设置" for any other type, and an
     * empty string for every other index.
     */
    private String getTitle(int index){
        String titleDesc = "复习";
        if (studyType == WordStudyType.PkgStudyWord){
            titleDesc = "背词";
        }
        if (index == 0){
            return  titleDesc + "模式设置";
        }
        return "";
    }

    public WordModuleAlert(Context context, WordStudyType studyType) {
        super(context);
        this.studyType = studyType;
    }

    @Override
    public void dismiss() {
        // Unbinds before dismissing; bindings are restored in onStart when shown again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitTV){
            // Saving comes before the callback so a listener that reads the stored modes sees the
            // new choice.
            moduleListView.saveToLocal();
            if (callback != null){
                callback.accept("submitTap");
            }
        }
        // Only submitTV is given this listener, so this dismiss normally follows a submit.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_module_alert);
        // Binding must come before the field uses below, or titleTV and pagerView would still be
        // null.
        unbinder = ButterKnife.bind(this);

        titleTV.setText(getTitle(0));
        moduleListView = new WordModuleListView(getContext(), studyType);
        viewList.add(moduleListView);
        pagerView.refresh(viewList);
        pagerView.setTapCallback(s -> {
            // The pager reports its page as a string; parseInt throws if it is not a number.
            int idx = Integer.parseInt(s);
            titleTV.setText(getTitle(idx));
        });

        if (getWindow() != null){
            // Lets the layout's own background show instead of the default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Closing by an outside touch skips saveToLocal, so the edits in the list are not stored.
        setCanceledOnTouchOutside(true);

        submitTV.setOnClickListener(this);
    }

    public void setTapCallback(StringCallback callback) {
        // May stay null; onClick checks before using it.
        this.callback = callback;
    }
}
