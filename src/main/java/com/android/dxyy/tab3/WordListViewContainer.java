/*
 * Wraps one WordListView with a clear button, a listen menu and a start-study button, all
 * configured by a WordStatusType filter that is also passed down to the list. onShow shows the
 * list and then recomputes which buttons are visible. A refreshAllWordNotify message recomputes
 * the buttons and reloads the list immediately. Each click first requires UserModel.forceLogin()
 * to return true. Clearing the mastered list stops playback and posts refreshAllWordNotify, which
 * returns to this view's receiveMessageEvent.
 */
package com.android.dxyy.tab3;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.SortType;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.TingType;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.word.learnWordMG.LearnWordDateModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.WordStudyActivity;
import com.android.dxyy.word.wordStudy.WordStudyType;

public class WordListViewContainer extends BaseView {

    @BindView(R.id.wordListView)
    public WordListView wordListView;

    @BindView(R.id.clearTV)
    public BorderTextView clearTV;

    @BindView(R.id.tingMenu)
    public WordTingMenu tingMenu;

    @BindView(R.id.startLearnBt)
    public BorderTextView startLearnBt;

    private WordStatusType filterType;

    /**
     * initUI must run before any bound field is touched; the button fields are null until it binds
     * the layout.
     */
    public WordListViewContainer(Context context , WordStatusType filterType){
        super(context);

        this.filterType = filterType;

        initUI(R.layout.word_list_view_container);

        wordListView.filterType = filterType;

        clearTV.setOnClickListener(this);
        tingMenu.setOnClickListener(this);
        startLearnBt.setOnClickListener(this);

        // Only the All page offers the start-study button; it stays hidden on every other filter.
        if(filterType != WordStatusType.All){
            startLearnBt.setVisibility(View.GONE);
        }

        startLearnBt.setTextColor(ColorTheme.getCurrent().buttonTextColor);
        startLearnBt.setInnerColor(ColorTheme.getCurrent().mainColor);
    }

    //清空已经掌握的列表
    private static void clearMastered() {

        //清空
        LearnWordMG.clearFinishedList();

        WordTingPlayer.stop();

        //发送全局刷新的动作
        MessageEvent.postKey(MessageEvent.refreshAllWordNotify);
    }

    private void updateTingMenu(Boolean isTing){
        if(tingMenu != null){
            if(isTing){
                tingMenu.startTing();
            }else{
                tingMenu.stopTing();
            }
        }
    }

    /**
     * Called from onShow and on refreshAllWordNotify, so the Finished page's buttons follow the
     * current finished count. For example, with 0 finished words both buttons stay hidden.
     */
    private void updateButtons(){

        // Both buttons start hidden; each filter then shows only what applies.
        clearTV.setVisibility(View.GONE);
        tingMenu.setVisibility(View.GONE);

        if(filterType == WordStatusType.All){
            tingMenu.setVisibility(View.VISIBLE);
        }else if(filterType == WordStatusType.Finished) {
            // Clearing and listening on the Finished page need at least one mastered word.
            if(LearnWordMG.getFinishWordNum() > 0) {
                clearTV.setVisibility(View.VISIBLE);
                tingMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //注册
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onClick(View view) {
        // When forceLogin() returns false, the click does nothing at all.
        if(UserModel.forceLogin()) {

            int r = view.getId();

            if(r == R.id.clearTV){

                //清空已掌握

                if(filterType == WordStatusType.Finished) {

                    // The clear action runs only after the user confirms, and only on the Finished
                    // page.
                    DefaultAlert.showSure("确定要清空已掌握列表吗", () -> clearMastered());
                }
            }else if(r == R.id.tingMenu){

                AppInitManager.logEvent(AppInitManager.studyWordTing);

                // TingType.QuanBu is the default and is replaced by YiZhangWo only on the Finished
                // page. The current shuffle setting is kept, and the callback toggles the menu's
                // playing state.
                TingType tingType = TingType.QuanBu;

                if(this.filterType == WordStatusType.Finished){
                    tingType = TingType.YiZhangWo;
                }

                WordTingPlayer.play(tingType , WordTingPlayer.isShuffle() , isTing -> {
                    updateTingMenu(isTing);
                });

            }else if(r == R.id.startLearnBt){

                AppInitManager.logEvent(AppInitManager.studyWordTap);
                AdHelper.reportOnce(AppInitManager.oaidWordDetailFirst);

                // When the whole package is already mastered, only an acknowledgment alert with
                // the no-op action is shown and study does not start.
                if(LearnWordMG.isPkgFinished()){
                    DefaultAlert.showConfirmOnly("该词汇包已经全部掌握\n换个词汇包学习吧~", () -> noOp());
                }else{

                    LearnWordDateModel model = LearnWordMG.getTodayLearnModel();


                    // The limit is twice the section count. For example, 10 sections give a limit
                    // of 20.
                    int firstGroupCount = WordModuleType.getSectionNum(WordStudyType.PkgStudyWord) * 2;

                    // The prompt appears only when today's record exists, the study list is empty,
                    // and today's new, review, finished and wrong counts sum above the limit. For
                    // example, 8+6+5+2=21 against a limit of 20 asks first, while a sum of exactly
                    // 20 goes straight to study.
                    if(model != null && LearnWordMG.studyList.size() == 0 && (model.getNewNum() + model.getReviewNum() + model.getFinishNum() + model.getWrongNum() ) > firstGroupCount ){

                        DefaultAlert alert = new DefaultAlert("今日学习任务已经完成\n确定要继续学习吗？" , false , () -> startStudy());

                        alert.show();

                        // The button labels are replaced after show(), each guarded in case the
                        // alert has no such view.
                        if(alert.sureTV != null){
                            alert.sureTV.setText("继续学习");
                        }

                        if(alert.cancelTV != null){
                            alert.cancelTV.setText("休息一下");
                        }

                    }else{
                        startStudy();
                    }


                }
            }
        }
    }

    private void startStudy(){

        WordStudyActivity.show(WordStudyType.PkgStudyWord, SortType.Random);
    }

    /**
     * Passed as the confirm action of the acknowledgment alert so that pressing it only closes the
     * alert.
     */
    private static void noOp(){}

    @Override
    public void onShow() {

        // The list is shown first, and the buttons are then set from the current finished count.
        wordListView.onShow();

        updateButtons();



    }


    @Override
    public void receiveMessageEvent(MessageEvent event) {

        if(MessageEvent.refreshAllWordNotify.equals(event.getFirstArg())){
            updateButtons();
            wordListView.beginRefresh();
        }
    }

}
