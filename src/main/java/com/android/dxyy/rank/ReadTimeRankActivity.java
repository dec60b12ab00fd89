/*
 * onCreate puts a paged list of the ranking into listLayout, starts its refresh, and requests the
 * user's own total at the same time. Both the list rows and the bottom row are drawn by
 * ChampionCell with the study-time rank type, Ranking style for the list and Mine style for the
 * bottom row. Avatar and name taps, like whole-row taps, open that user's home page by userId.
 */
package com.android.dxyy.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.ChampionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import java.util.List;

/**
 * The study-time ranking (排行榜 on the account tab): a paged list of users by study minutes, and,
 * for a signed-in user, their own total in a row at the bottom.
 */
public class ReadTimeRankActivity extends BaseActivity {

    private TimeRankListView listView;
    /**
     * The bottom row from the layout; it is only made visible after the user's total arrives.
     */
    private View mineCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_read_time_rank);
        navView.setTitle("学习时长排行榜");

        FrameLayout listLayout = findViewById(R.id.listLayout);
        mineCell = findViewById(R.id.mineCell);
        mineCell.setBackgroundColor(ColorTheme.getCurrent().frontColor);

        listView = new TimeRankListView(this);
        listLayout.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.beginRefresh();

        requestMyTotal();
    }

    /**
     * The signed-in user's own total minutes, shown under the list; guests see no such row.
     */
    private void requestMyTotal() {
        // Guests send no request, so the bottom row is never made visible by this code.
        if (!UserModel.isLogin()) {
            return;
        }
        MyJSONObject json = new MyJSONObject();
        json.put("userId", UserModel.userId());
        RequestMg.sendRequest(HTTP.GetUserTotalTime, json, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                // The answer may arrive after the screen has closed or the user has signed out; in
                // either case the row is left alone.
                if (mineCell == null || isFinishing() || UserModel.user == null) {
                    return;
                }
                // Name, avatar and slogan come from the cached signed-in user; only the minutes
                // come from the server.
                UserModel user = UserModel.user;
                ChampionModel mine = new ChampionModel();
                mine.setUserId(user.getUserId());
                mine.setName(user.getName());
                mine.setHeader(user.getHeader());
                mine.setSlogan(user.getSlogan());
                // Minutes, shown by ChampionCell through getShowedTime.
                mine.setNum(responseModel.getJsonObject().getInt("num"));

                // Mine style puts "我" in place of a rank number and hides the praise button.
                ChampionCell cell = ChampionCell.from(mineCell, RankType.XueXiShiChang, ChampionCell.ChampionStyle.Mine);
                // The position is ignored in Mine style, so -1 is passed.
                cell.bindData(-1, mine);
                cell.setListener(HomePageActivity::openUserHome);
                mineCell.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }

    /**
     * Pages of getTimeChampionList, most minutes first as the server orders them.
     */
    static class TimeRankListView extends BaseListView<ChampionModel> {

        TimeRankListView(Context context) {
            super(context, R.layout.kouyu_rank_cell);
            addRefresh(true, true);
        }

        @Override
        public void requestListData() {
            MyJSONObject json = new MyJSONObject();
            // pageIndex is the page tracked by the base list; the server sends each page already
            // ordered.
            json.put("pageIndex", pageIndex);
            RequestMg.sendRequest(HTTP.GetTimeChampionList, json, new RequestCallback() {
                @Override
                public void success(ResponseModel model) {
                    List<ChampionModel> list = model.getList(ChampionModel[].class);
                    refresh(list);
                }

                @Override
                public void fail(int code, String message) {
                    // On failure the list keeps what it had, and the empty view is re-checked.
                    checkEmptyView();
                    MyTool.showToast("请求失败,请稍后再试");
                }
            });
        }

        @Override
        public void refreshCell(View convertView, int position) {
            ChampionModel model = getItem(position);
            // Ranking style colours the first three rank numbers.
            ChampionCell cell = ChampionCell.from(convertView, RankType.XueXiShiChang, ChampionCell.ChampionStyle.Ranking);
            cell.bindData(position, model);
            // Set on every bind, because the holder is reused across rows.
            cell.setListener(HomePageActivity::openUserHome);
        }

        @Override
        public void cellTaped(int position) {
            // Positions outside the loaded data are ignored, so getItem is never called with a bad
            // index.
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            HomePageActivity.openUserHome(getItem(position).getUserId());
        }
    }
}
