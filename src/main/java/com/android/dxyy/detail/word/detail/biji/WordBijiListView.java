/*
 * Shows a paged list of other users' notes on the current word, each with a praise toggle, a
 * report action and a link to the author's home page. refreshModel must supply the word before
 * requestListData runs, since the request reads it. onShow starts the first refresh.
 * requestListData sends the word, the locally saved note for it and the page index, then hands the
 * page to the base list and the server message to messageListener. A praise toggle goes to the
 * server, and on success the local praise cache is updated and a MessageEvent is posted.
 * receiveMessageEvent then applies that event to the matching row in every registered list,
 * including this one.
 */
package com.android.dxyy.detail.word.detail.biji;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.comment.JvBaoAlert;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.PraiseModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordBijiModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import java.util.List;

public class WordBijiListView extends BaseListView<WordBijiModel> {
    private WordInfoModel wordInfo;
    /**
     * Gets the server message from each successful list response; success calls it without a
     * check, so it must be set before the first response.
     */
    public StringCallback messageListener;

    @Override
    public void cellTaped(int position) {
        // Tapping a row does nothing but dismiss the keyboard.
        AppUtils2.hideKeyboard();
    }

    public WordBijiListView(Context context) {
        super(context, R.layout.word_biji_cell);
        hide(true,true);
        addRefresh(false, true);
        // Registration lets this list receive the praise-change events it posts itself, which is
        // how its own rows get updated.
        MessageEvent.registerIfAbsent(this);
    }

    private void showReportAlert(WordBijiModel note, View v){
        JvBaoAlert.showAlert(() -> reportNote(note));
    }

    private void onPraiseClicked(ImageView priseImageView, WordBijiModel note, View view) {
        // The icon is briefly disabled so rapid taps do not send several toggles for one note.
        AppUtils2.disableClickBriefly(priseImageView);
        sendPraise((note));
    }

    private void sendPraise(WordBijiModel note) {
        if(UserModel.forceLogin()){
            // The state is captured before the request, so the callback applies the opposite
            // state. The cache key joins user id and word, so user "12" with word "apple" gives
            // "12apple".
            final boolean praised = note.hasPraised();
            final String key = note.getUserId()+note.getWord();

            MyJSONObject parmas = new MyJSONObject();
            parmas.put("userId",note.getUserId());
            parmas.put("word",note.getWord());
            // isAdd is the inverse of the current state: an unpraised note is added and a praised
            // one is removed.
            parmas.put("isAdd",!praised);

            RequestMg.sendRequest(HTTP.PraiseWordBiJi, parmas, new RequestCallback() {
                @Override
                public void success(ResponseModel responseModel) {
                    // The local cache changes only after the server succeeds; the row's count and
                    // flag change later, through the event.
                    PraiseModel.updateLocalPraise(key, !praised);
                    if(!praised){
                        // receiveMessageEvent compares this second argument with "add"; any other
                        // value counts as a removal.
                        MessageEvent.post(new MessageEvent(MessageEvent.wordBiJiPraiseNumChanged, "add", note.getUserId(), note.getWord()));
                    }else{
                        MessageEvent.post(new MessageEvent(MessageEvent.wordBiJiPraiseNumChanged, "delete", note.getUserId(), note.getWord()));
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    MyTool.showToast("请求失败");
                }
            });
        }
    }

    private void sendReport(WordBijiModel biji) {
        // No request is sent unless forceLogin returns true.
        if(UserModel.forceLogin()){
            MyJSONObject parmas = new MyJSONObject();
            parmas.put("userId", biji.getUserId());
            parmas.put("word", biji.getWord());

            RequestMg.sendRequest(HTTP.AlertWordBiJi, parmas, new RequestCallback() {
                @Override
                public void success(ResponseModel responseModel) {
                    MyTool.showToast("提交成功");
                }

                @Override
                public void fail(int code, String msg) {
                    MyTool.showToast("提交失败");
                }
            });
        }
    }

    private static void openUserHome(WordBijiModel note, View view){
        HomePageActivity.openUserHome(note.getUserId());
    }

    private void reportNote(WordBijiModel note) {
        sendReport(note);
    }

    @Override
    public void onShow() {
        // The list loads only on the first show; later shows keep the rows already loaded.
        if(isFirst){
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        if(MessageEvent.wordBiJiPraiseNumChanged.equals(messageEvent.getFirstArg())){
            String arg2 = messageEvent.getSecondArg();
            String userId = messageEvent.getThirdArg();
            String word = messageEvent.getFourthArg();
            // "add" gives +1 and any other value gives -1, so a count of 3 becomes 4 on add and 2
            // on delete.
            int sign = -1;
            boolean hasPraise = "add".equals(arg2);
            if(hasPraise){
                sign = 1;
            }
            // Only the first row with the same user id and word is changed; the loop stops there.
            for (WordBijiModel note : dataList) {
                if(note.getUserId().equals(userId) && note.getWord().equals(word)){
                    // The praise state is marked as known and stored on the row, so the server's
                    // answer is not needed to draw it.
                    note.checkedPraise = true;
                    note.hasPraise = hasPraise;
                    note.setPraiseNum(note.getPraiseNum() + sign);
                    break;
                }
            }
            // The list is redrawn even when no row matched.
            reloadData();
        }
    }

    @Override
    public void refreshCell(View cell, int position) {
        TextView msgTV = (TextView) ViewFinder.find(cell, R.id.msgTV);
        TextView nameTV = (TextView) ViewFinder.find(cell, R.id.nameTV);
        TextView priseTV = (TextView) ViewFinder.find(cell, R.id.priseTV);
        ImageView priseImageView = (ImageView) ViewFinder.find(cell, R.id.priseImage);
        ImageView moreImageView = (ImageView) ViewFinder.find(cell, R.id.moreImage);

        // The click listeners are bound again on every refresh, so a reused cell acts on the note
        // it now shows.
        final WordBijiModel note = (WordBijiModel) getItem(position);
        msgTV.setText(note.getMsg());
        nameTV.setText(note.getUserName());
        nameTV.setOnClickListener(view -> openUserHome(note, view));

        moreImageView.setOnClickListener(view -> showReportAlert(note, view));

        priseImageView.setOnClickListener(view -> onPraiseClicked(priseImageView, note, view));

        // The count is hidden when it is zero or below.
        if (note.getPraiseNum() > 0) {
            priseTV.setVisibility(View.VISIBLE);
            priseTV.setText(note.getPraiseNum() + "");
        } else {
            priseTV.setVisibility(View.GONE);
        }

        // The icon and count color follow hasPraised, with a filled icon for praised notes and an
        // empty one otherwise.
        if (note.hasPraised()) {
            priseTV.setTextColor(Color.parseColor("#FF3A3A"));
            priseImageView.setImageResource(R.drawable.xin_man);
        } else {
            priseTV.setTextColor(Color.parseColor("#999999"));
            priseImageView.setImageResource(R.drawable.xin_kong);
        }
    }

    public void refreshModel(WordInfoModel wordInfo) {
        this.wordInfo = wordInfo;
    }

    @Override
    public void requestListData() {
        MyJSONObject params = new MyJSONObject();
        params.put("word", wordInfo.getWord());
        // Sends the user's own saved note text for this word along with the word and the page
        // index.
        params.put("msg", WordBijiModel.getBiJi(wordInfo.getWord()).getBiji());
        params.put("pageIndex", pageIndex);
        RequestMg.sendRequest(HTTP.GetWordBiJiList, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                List<WordBijiModel> list = response.getList(WordBijiModel[].class);
                // Passes the received page to the base list to show.
                refresh(list);
                messageListener.accept(response.getMessage());
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }
}
