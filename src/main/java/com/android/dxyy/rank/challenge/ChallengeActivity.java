/*
 * Runs a timed word challenge in which words are shown one at a time, either as a choice question
 * or as a spelling task, and correct answers are counted. The first word in pendingWords is always
 * the one on screen; it is removed when the user answers or when time runs out, and the list is
 * reloaded once it is empty. A Timer posts a tick to the main thread every 50 ms, and each word
 * gets MAX_TICKS ticks. The countdown pauses while quitPending or answerPending is set. Confirming
 * the quit dialog stops the timer, opens ChallengeResultActivity with the shown words, the elapsed
 * seconds and the count, then finishes this screen.
 */
package com.android.dxyy.rank.challenge;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.LearnWordEcView;
import com.android.dxyy.word.wordStudy.WordStudyListener;
import com.android.dxyy.word.wordStudy.WordStudyManager;
import com.android.dxyy.word.wordStudy.pinXie.LearnPinXieView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChallengeActivity extends BaseActivity implements WordStudyListener {

    @BindView(R.id.encnView)
    LearnWordEcView encnView;
    @BindView(R.id.pinXieView)
    LearnPinXieView pinXieView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read only in random mode, where getType picks one entry of this list for each word.
     */
    private List<WordModuleType> challengeTypes = WordModuleType.getChallengeTypes();
    /**
     * Index 0 is the word being shown now.
     */
    private List<String> pendingWords = new ArrayList<>();
    /**
     * Every word that was put on screen, in order, including ones that timed out; sent to the
     * result screen as a JSON array.
     */
    private List<String> answeredWords = new ArrayList<>();
    private CustomerNavItem scoreItem;
    /**
     * Ticks left for the current word; at 50 ms per tick, 400 ticks is 20 seconds.
     */
    private int remainingTicks = 400;

    private Timer timer;
    /**
     * Wall-clock milliseconds when the timer started; showResult measures elapsed time from here.
     */
    private long startTime=0;
    private ChallengeMode challengeMode=ChallengeMode.SuiJi;

    private WordModuleType currentModuleType;
    private WordInfoModel currentWord;
    private int correctCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_challenge);
        navView.setTitleNoBack("争霸词王");
        CustomerNavItem backItem = CustomerNavItem.imageItem(AppUtils2.getDrawableById(R.drawable.back_icon),m->backTaped());
        navView.leftItems.add(backItem);
        navView.refreshLeft();

        // A missing setting reads as 0, which getType maps to SuiJi, and so does any code that
        // matches no mode.
        challengeMode=ChallengeMode.getType(LocalManager.getAllInt(LocalManager.ChallengeValueKey, 0));
        encnView.setChallenge();
        pinXieView.setChallenge();
        encnView.setStudyListener(this);
        pinXieView.setStudyListener(this);
        // Words must be loaded before showNextWord reads index 0.
        loadChallengeWords();
        showNextWord();

        scoreItem = CustomerNavItem.stringItem("答对: 0", null);
        scoreItem.stringTV.setTextSize(18);
        navView.rightItems.add(scoreItem);
        navView.refreshRight();
        startTimer();
    }

    @Override
    public TransitionType transitionType() {
        return TransitionType.BOTTOM;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A non-null timer means the challenge is still running, so leaving the screen ends it.
        // endChallenge clears the timer first, so the pause caused by opening the result screen
        // does not finish this activity early; onResultClosed does that 200 ms later.
        if (timer != null) {
            finish();
        }
    }



    @Override
    public void finish() {
        // Cancelling before super.finish stops further ticks from being posted to this activity
        // once it is finishing.
        stopTimer();
        super.finish();
    }

    /**
     * Stays true while the quit dialog is open so that tickTimer pauses the countdown; the cancel
     * button clears it.
     */
    private boolean quitPending=false;
    /**
     * Set from an answer until the next word appears, so the 400 ms delay does not use up the next
     * word's time.
     */
    private boolean answerPending=false;


    @Override
    public void onBackPressed() {
        backTaped();
    }

    private void backTaped(){
        quitPending = true;
        DefaultAlert.showSureAndCancel("确定要中途退出吗？", () -> onQuitConfirmed(), () -> quitPending = false);
    }

    private void onQuitConfirmed(){
        quitPending = false;
        endChallenge();
    }

    /**
     * A fixed mode always gives its own module type. SuiJi picks an index uniformly for each word;
     * for example, with 4 types, Math.random() * 4 truncates to 0 through 3.
     */
    private WordModuleType getType(){
        if(challengeMode==ChallengeMode.KanYing){
            return WordModuleType.KanYing;
        }
        if(challengeMode==ChallengeMode.KanZhong){
            return WordModuleType.KanZhong;
        }
        if(challengeMode==ChallengeMode.TingYin){
            return WordModuleType.TingYin;
        }
        if(challengeMode==ChallengeMode.PinXie){
            return WordModuleType.PinXie;
        }

        int index = (int) (Math.random() * challengeTypes.size());
        return challengeTypes.get(index);
    }

    private void showNextWord() {

        // The views are null once the bindings are cleared, so a delayed call that arrives after
        // that does nothing.
        if(encnView==null){
            return;
        }

        if (pendingWords.size() <= 0) {
            pendingWords = WordStudyManager.getChallengeWords();
        }
        // Resets the countdown and clears the answer pause for the new word.
        remainingTicks = MAX_TICKS;
        answerPending = false;
        String word = pendingWords.get(0);
        currentWord = WordInfoModel.getModelExact(word, true);

        currentModuleType = getType();
        if (currentModuleType == WordModuleType.PinXie) {
            encnView.setVisibility(View.GONE);
            pinXieView.setVisibility(View.VISIBLE);
            pinXieView.refreshWord(currentWord);
        } else {
            pinXieView.setVisibility(View.GONE);
            encnView.setVisibility(View.VISIBLE);
            encnView.refreshWord(currentModuleType,currentWord);
        }
        // Recorded when shown, so the list includes words that were answered wrongly or timed out.
        answeredWords.add(word);
    }

    @Override
    public void nextTaped(String word) {

    }

    @Override
    public void answerTaped(String word, String answer) {
        // Pauses the countdown until showNextWord clears the flag.
        answerPending = true;
        // The head is removed now, so that after the delay showNextWord shows the following word.
        pendingWords.remove(0);
        // The comparison ignores case; for example, "Apple" against "apple" counts as correct.
        if(word.toLowerCase().equals(answer.toLowerCase())){
            //答对
            correctCount++;
            scoreItem.stringTV.setText("答对: " + correctCount);
            AppUtils2.runDelayed(400,this::onCorrectAnswerDone);
        }else {
            //错了
            AppUtils2.runDelayed(400,this::onWrongAnswerDone);
        }
    }

    /**
     * Full time for each word in ticks: 400 × 50 ms = 20 s.
     */
    private static int MAX_TICKS =400;

    private void startTimer(){
        startTime=new Date().getTime();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the main thread because tickTimer updates the progress bar and
                // shares fields with the UI callbacks.
                AppUtils2.postToMain(key -> tickTimer());
            }
        };
        // The Timer fires every 50 ms on a background thread and hands each tick to the main thread.
        timer.schedule(timerTask, 0, 50);
    }


    private void tickTimer(){
        // The check on timer == null also drops ticks that were posted before stopTimer cancelled
        // the timer.
        if(quitPending || answerPending || timer==null){
            return;
        }
        remainingTicks--;
        // When time runs out the challenge moves on to the next word and does not end; the
        // progress bar is not updated on this tick because showNextWord resets the count.
        if(remainingTicks==0){
            onTimeUp(null);
            return;
        }
        if(progressBar!=null){
            progressBar.setProgress(remainingTicks);
        }
    }

    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    //倒计时结束
    private void onTimeUp(String key){
        // Drops the unanswered word without scoring it; answeredWords already holds it.
        pendingWords.remove(0);
        showNextWord();
    }

    private void endChallenge(){
        // Stopping the timer first also makes onPause skip finish when the result screen opens.
        stopTimer();
        AppUtils2.postToMain(this::showResult);
    }

    private void showResult(String key){
        Gson gson = new Gson();
        String words = gson.toJson(answeredWords);
        // Integer division of the milliseconds, with a floor of 1; for example, 750 ms gives 0 and
        // then 1, and 65,400 ms gives 65.
        String time = "" + (new Date().getTime() - startTime) / 1000;
        time=""+((Long.parseLong(time)<1)?1:Long.parseLong(time));
        String count = "" + correctCount;
        // The parameters are, in order, the JSON word list, the seconds and the correct count, and
        // ChallengeResultActivity reads them as param0, param1 and param2.
        ActivityStack.startActivityWithModel(ChallengeResultActivity.class, BaseModel.withParam(words,time,count));
        AppUtils2.runDelayed(200,this::onResultClosed);
    }

    private void onResultClosed(String key){
        finish();
    }

    private void loadChallengeWords() {
        pendingWords = WordStudyManager.getChallengeWords();
    }

    private void onCorrectAnswerDone(String s){
        showNextWord();
    }

    /**
     * Like onCorrectAnswerDone, this only moves on; the string argument is not used.
     */
    private void onWrongAnswerDone(String s){
        showNextWord();
    }

}
