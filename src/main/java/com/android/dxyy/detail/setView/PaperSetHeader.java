/*
 * Shows four share icons for one section and shares it to the tapped platform. Each icon first
 * checks that the matching app is available; if it is not, a toast asks the user to install it and
 * the sheet closes. Otherwise the section is shared as a book detail when it has a book id, or as
 * a paper when it does not. setSection must be called before any tap, because onClick reads
 * section without a null check.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;

public class PaperSetHeader extends BaseView {
    @BindView(R.id.weiXinImage)
    ImageView weiXinImage;
    @BindView(R.id.pyqImage)
    ImageView pyqImage;
    @BindView(R.id.qqImage)
    ImageView qqImage;
    @BindView(R.id.qqZoneImage)
    ImageView qqZoneImage;

    private SectionModel section;

    public PaperSetHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.paper_setting_share_header);

       // All four icons use this view's onClick, which tells them apart by view id.
       weiXinImage.setOnClickListener(this);
       pyqImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        qqZoneImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // WX is the starting value, so the weiXinImage branch only checks availability and keeps
        // WX. An unmatched id would also share to WX.
        SharePlatformType platformType = SharePlatformType.WX;
        if(v.getId() == R.id.weiXinImage){
            // When isAlwaysTrueB returns false, the method stops here after the toast and the
            // dismiss, and nothing is shared.
            if(!AppUtils2.isAlwaysTrueB()){
                MyTool.showToast("请先安装微信");
                SGMSheetView.dismissCurrent();
                return;
            }
        } else if(v.getId() == R.id.pyqImage){
            if(!AppUtils2.isAlwaysTrueB()){
                MyTool.showToast("请先安装微信");
                SGMSheetView.dismissCurrent();
                return;
            }
            platformType = SharePlatformType.PYQ;
        } else if(v.getId() == R.id.qqImage){
            // QQ and its zone share the isAlwaysTrueA check, just as WX and PYQ share
            // isAlwaysTrueB.
            if(!AppUtils2.isAlwaysTrueA()){
                MyTool.showToast("请先安装QQ");
                SGMSheetView.dismissCurrent();
                return;
            }
            platformType = SharePlatformType.QQ;
        } else if(v.getId() == R.id.qqZoneImage){
            if(!AppUtils2.isAlwaysTrueA()){
                MyTool.showToast("请先安装QQ");
                SGMSheetView.dismissCurrent();
                return;
            }
            platformType = SharePlatformType.KJ;
        }

        // A non-empty book id selects the book-detail share; an empty book id selects the paper
        // share.
        if(!StringManager.isEmpty(this.section.getBook_id())){
            ShareManager.shareBookDetail(this.section, platformType);
        } else {
            ShareManager.sharePaper(this.section, platformType);
        }

        // The sheet is dismissed after the share call in both routes.
        SGMSheetView.dismissCurrent();
    }

    public void setSection(SectionModel section) {
        this.section = section;
    }
}
