/*
 * A list adapter gets this row holder through from() and fills it with bindData. Taps on the
 * avatar or name go to the listener, and a tap on the heart goes to togglePraise. togglePraise
 * sends the praise request and, once the server answers, updates the ChampionModel it captured,
 * redrawing only if this holder still shows that model. rankType and style are set again on each
 * from() call, because the same row view can be reused for another list or style.
 */
package com.android.dxyy.rank;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ChampionModel;
import com.android.dxyy.model.PraiseModel;
import com.android.dxyy.model.UserModel;

/**
 * Holder for one ranking row (layout kouyu_rank_cell): rank number, avatar, name and slogan, the
 * ranked value and a praise count with a heart. It is created once per row view and kept in the
 * view's tag; from() hands it back with the ranking and style of the current bind.
 */
public class ChampionCell implements View.OnClickListener {

    /**
     * How the row is drawn.
     */
    public enum ChampionStyle {
        /**
         * Spoken-practice row: progress "完成: num/totalNum".
         */
        KouYuLianXi,
        /**
         * A row of a ranking list: the first three numbers are coloured.
         */
        Ranking,
        /**
         * The signed-in user's own row: "我" in place of the number, no praise button.
         */
        Mine
    }

    private TextView indexTV;
    private ImageView headerImage;
    private TextView nameTV;
    private TextView sloganTV;
    private TextView detailTV;
    private View praiseLayout;
    private TextView priseTV;
    private ImageView priseImage;
    private View lineV;

    /**
     * Defaults only; from() overwrites both on every call.
     */
    private RankType rankType = RankType.KouYuLianXi;
    private ChampionStyle style = ChampionStyle.Ranking;
    /**
     * Row currently bound; it stays null until the first bindData, and onClick ignores taps until
     * then.
     */
    private ChampionModel model;
    private StringCallback listener;

    public static ChampionCell from(View convertView, RankType rankType, ChampionStyle style) {
        ChampionCell cell = null;
        Object tag = convertView.getTag();
        // A view whose tag holds something else gets a new holder, and its tag is replaced.
        if (tag instanceof ChampionCell) {
            cell = (ChampionCell) tag;
        }
        if (cell == null) {
            cell = new ChampionCell();
            cell.indexTV = ViewFinder.find(convertView, R.id.indexTV);
            cell.headerImage = ViewFinder.find(convertView, R.id.headerImage);
            cell.nameTV = ViewFinder.find(convertView, R.id.nameTV);
            cell.sloganTV = ViewFinder.find(convertView, R.id.sloganTV);
            cell.detailTV = ViewFinder.find(convertView, R.id.detailTV);
            cell.praiseLayout = ViewFinder.find(convertView, R.id.praiseLayout);
            cell.priseTV = ViewFinder.find(convertView, R.id.priseTV);
            cell.priseImage = ViewFinder.find(convertView, R.id.priseImage);
            cell.lineV = ViewFinder.find(convertView, R.id.lineV);

            // The holder itself is the click listener, so taps read the row through the model
            // field and not through the view.
            cell.headerImage.setOnClickListener(cell);
            cell.nameTV.setOnClickListener(cell);
            cell.praiseLayout.setOnClickListener(cell);

            cell.nameTV.setTextColor(ColorTheme.getCurrent().textColor);
            cell.sloganTV.setTextColor(ColorTheme.getCurrent().subTextColor);
            cell.lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
            convertView.setTag(cell);
        }
        // Set on every call, because a reused view may now serve another rank type or style.
        cell.rankType = rankType;
        cell.style = style;
        return cell;
    }

    /**
     * position is the row's place in the ranking, from 0.
     */
    public void bindData(int position, ChampionModel model) {
        this.model = model;

        // Mine rows ignore position; ReadTimeRankActivity passes -1 for them.
        if (style == ChampionStyle.Mine) {
            indexTV.setText("我");
            indexTV.setTextColor(ColorTheme.getCurrent().textColor);
        } else {
            // Rank is position plus one, so position 0 reads "1".
            indexTV.setText(String.valueOf(position + 1));
            indexTV.setTextColor(indexColor(position));
        }

        OssManager.loadImage(headerImage, model.getHeader());
        nameTV.setText(model.getName());

        String slogan = model.getSlogan();
        // Both branches set visibility, because a reused view may still be hidden from an earlier
        // row.
        if (StringManager.isEmpty(slogan)) {
            sloganTV.setVisibility(View.GONE);
        } else {
            sloganTV.setText(slogan);
            sloganTV.setVisibility(View.VISIBLE);
        }

        detailTV.setText(valueText(model));
        refreshPraise();
    }

    /**
     * Avatar and name taps report the row's userId.
     */
    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    private String valueText(ChampionModel model) {
        if (rankType == RankType.KouYuLianXi) {
            // A totalNum of 0 or less drops the denominator: num 3 with totalNum 10 reads "完成:
            // 3/10", and with totalNum 0 it reads "完成: 3".
            if (model.getTotalNum() > 0) {
                return "完成: " + model.getNum() + "/" + model.getTotalNum();
            }
            return "完成: " + model.getNum();
        }
        // Study time: num is in minutes, e.g. 85 reads "85分钟".
        return model.getShowedTime() + "钟";
    }

    private int indexColor(int position) {
        // Only Ranking colours positions 0, 1 and 2; every other position and style uses the theme
        // text colour.
        if (style == ChampionStyle.Ranking) {
            if (position == 0) {
                return Color.parseColor("#FFA000");
            } else if (position == 1) {
                return Color.parseColor("#78909C");
            } else if (position == 2) {
                return Color.parseColor("#A1887F");
            }
        }
        return ColorTheme.getCurrent().textColor;
    }

    private void refreshPraise() {
        if (style == ChampionStyle.Mine) {
            praiseLayout.setVisibility(View.GONE);
            return;
        }
        praiseLayout.setVisibility(View.VISIBLE);
        // A count of 0 shows an empty label next to the heart, not "0".
        priseTV.setText(model.getPraiseNum() > 0 ? String.valueOf(model.getPraiseNum()) : "");
        if (model.hasPraised()) {
            priseTV.setTextColor(Color.parseColor("#FF3A3A"));
            priseImage.setImageResource(R.drawable.xin_man);
        } else {
            priseTV.setTextColor(Color.parseColor("#999999"));
            priseImage.setImageResource(R.drawable.xin_kong);
        }
    }

    @Override
    public void onClick(View v) {
        if (model == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.headerImage || id == R.id.nameTV) {
            if (listener != null) {
                listener.accept(model.getUserId());
            }
        } else if (id == R.id.praiseLayout) {
            togglePraise();
        }
    }

    /**
     * Adds the praise, or takes it back when already given; the row changes only once the server
     * accepts.
     */
    private void togglePraise() {
        // A guest is stopped here; the caller does nothing further.
        if (!UserModel.forceLogin()) {
            return;
        }
        // Blocks repeat taps for a moment, so one request is not sent twice.
        AppUtils2.disableClickBriefly(praiseLayout);

        // Captured at tap time so the callback updates the row that was tapped, even if the holder
        // has been rebound since, and so the direction matches what the user saw.
        final ChampionModel target = model;
        final boolean praised = target.hasPraised();
        MyJSONObject json = new MyJSONObject();
        json.put("userId", target.getUserId());
        json.put("uniqueId", target.getUniqueId());
        // isAdd is true when the row was not yet praised and false when the praise is being taken
        // back.
        json.put("isAdd", !praised);
        String url;
        // Spoken-practice praises also name the paper and use AddRecordChampionPraise; every other
        // rank type uses UpdateTimeChampionPraise.
        if (rankType == RankType.KouYuLianXi) {
            json.put("targetPaperId", target.getTargetPaperId());
            url = HTTP.AddRecordChampionPraise;
        } else {
            url = HTTP.UpdateTimeChampionPraise;
        }

        RequestMg.sendRequest(url, json, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                // Records the new praise state locally under the row's uniqueId.
                PraiseModel.updateLocalPraise(target.getUniqueId(), !praised);
                target.checkedPraise = true;
                target.hasPraise = !praised;
                // Adjusted locally and never below zero: taking back a praise at count 0 gives -1,
                // which is clamped to 0, and adding one at count 4 gives 5.
                target.setPraiseNum(Math.max(0, target.getPraiseNum() + (praised ? -1 : 1)));
                // The view may have been rebound to another row meanwhile.
                if (model == target) {
                    refreshPraise();
                }
            }

            @Override
            public void fail(int code, String message) {
                // On failure the model and the heart stay as they were.
                MyTool.showToast("请求失败");
            }
        });
    }
}
