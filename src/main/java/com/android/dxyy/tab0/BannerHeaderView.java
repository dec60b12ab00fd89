/*
 * Builds a banner header that sizes its container from the screen's short side, hands
 * image-and-title entries to an SGMBanner, and opens a screen for a tapped entry based on its
 * banner type. refresh must run before taps are handled, because the tap handler looks up the
 * stored BannerModel list by the index the SGMBanner reports.
 */
package com.android.dxyy.tab0;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.SGMBanner;
import com.android.dxyy.base.SGMBannerModel;
import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.BannerModel;
import com.android.dxyy.model.BannerType;

import java.util.ArrayList;
import java.util.List;

public class BannerHeaderView extends BaseView {

    LinearLayout container;
    SGMBanner banner;
    /**
     * Kept in the same order as the list given to the SGMBanner, so a tap index maps back to that
     * entry's type, target id and URL.
     */
    private List<BannerModel> banners;

    public BannerHeaderView(Context context) {
        super(context);
        initUI(R.layout.view_read_list_tab_header);
        container = (LinearLayout) findViewById(R.id.ctLayout);
        banner = (SGMBanner) findViewById(R.id.bannerView);

        // The cast truncates before the +10. With a 1080 px short side and 90 px for 30 dp, 990 *
        // 0.53 = 524.7 truncates to 524, which gives 534 px.
        int imageHeight = (int) ((AppUtils2.getShortSidePx() - AppUtils2.dpToPx(30)) * 0.53) + 10;
        container.getLayoutParams().height = imageHeight;
        container.requestLayout();

        BannerHeaderView self = this;
        banner.setTapCallback(index -> {
            self.onBannerTapped(index);
        });
    }

    /**
     * Paper, Video and Book open their detail screens with the target id as the parameter. Url
     * opens a web page titled with the banner name. Any other type does nothing.
     */
    private void onBannerTapped(int index) {
        BannerModel model = banners.get(index);
        BannerType bannerType = model.getBannerType();
        if (bannerType == BannerType.Paper) {
            ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(model.getTargetId()));
        }else if (bannerType == BannerType.Video) {
            ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(model.getTargetId()));
        }else if (bannerType == BannerType.Book) {
            ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(model.getTargetId()));
        }else if (bannerType == BannerType.Url) {
            WebActivity.show(model.getName(), model.getUrl());
        }
    }

    public void refresh(List<BannerModel> models) {
        banners = models;

        List<SGMBannerModel> modelList = new ArrayList<>();
        for (BannerModel model : banners) {
            SGMBannerModel vm = new SGMBannerModel();
            vm.setTitle(model.getName());
            vm.setImageUrl(model.getImage());
            modelList.add(vm);
        }
        banner.setBanners(modelList);
    }
}
