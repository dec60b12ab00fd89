/*
 * Screen listing the user's saved words of one kind: either collected words or searched words,
 * chosen by a numeric code in the first parameter. onCreate resolves that kind and hands it to the
 * list view before the first load. It then wires a clear action in the nav bar and footer buttons
 * for study, listening practice and play order. After each load, the clear action and footer are
 * hidden if the list is empty. Listening runs through the shared WordTingPlayer, which is stopped
 * on clearing and on finish.
 */
package com.android.dxyy.tab4.word;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SortType;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.TingType;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordStudy.WordStudyActivity;
import com.android.dxyy.word.wordStudy.WordStudyType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnedWordActivity extends BaseActivity {

    private LearnedWordType wordType = LearnedWordType.YiCha;

    @BindView(R.id.wordListView)
    LearnedWordListView wordListView;
    @BindView(R.id.learnTV)
    TextView learnTV;
    @BindView(R.id.tingTV)
    TextView tingTV;
    @BindView(R.id.footerLayout)
    LinearLayout footerLayout;
    @BindView(R.id.orderImg)
    ImageView orderImg;
    private CustomerNavItem navItem;

    private void clearTaped() {
        // Only after confirmation are the stored words of this kind deleted, the title set to the
        // bare label, the list reloaded and playback stopped.
        DefaultAlert.showSure("确定要清空单词吗？", () -> {
            WordInfoModel.clearLearnedWord(wordType);
            navView.titleTV.setText(wordType.getLabel());
            wordListView.beginRefresh();
            WordTingPlayer.stop();
        });
    }

    /**
     * Runs after wordType is resolved, because the title and clear action depend on it. navItem is
     * kept so the list's finish callback can show or hide it.
     */
    private void initNav() {
        navView.setTitle(wordType.getLabel());
        navItem = CustomerNavItem.create("清空", s -> clearTaped());
        navView.items.add(navItem);
        navView.refreshItems();
        updateTitle();
    }

    private void updateOrderIcon() {
        if (WordTingPlayer.isShuffle()) {
            orderImg.setImageResource(R.drawable.suiji);
        } else {
            orderImg.setImageResource(R.drawable.shunxv);
        }
    }

    /**
     * Receives the listening state from the player: true shows the exit label and false the start
     * label. Nothing changes when tingTV is null.
     */
    private void updateListenText(Boolean isTing) {
        if (tingTV != null) {
            if (isTing) {
                tingTV.setText("退出听力");
            } else {
                tingTV.setText("听力练习");
            }
        }
    }

    /**
     * Appends the count when it is positive. For example, 5 searched words give "已查询单词(5)", while
     * zero shows the label alone.
     */
    private void updateTitle() {
        int learnedWordNum = WordInfoModel.getLearnedWordNum(wordType);
        if (learnedWordNum > 0) {
            navView.titleTV.setText(wordType.getLabel() + "(" + learnedWordNum + ")");
        } else {
            navView.titleTV.setText(wordType.getLabel());
        }
    }

    @Override
    public void finish() {
        // Playback is stopped before the screen closes so listening does not continue after it.
        WordTingPlayer.stop();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initUI(R.layout.activity_learned_word);
        // Integer.parseInt throws on a non-numeric parameter. getType maps an unknown number to
        // YiCha, so "1" gives ShouCang and "7" gives YiCha.
        String wordType = getParam().getParam0();
        this.wordType = LearnedWordType.getType(Integer.parseInt(wordType));

        // This is set before beginRefresh so the first load queries the right kind of word.
        wordListView.wordType = this.wordType;

        initNav();
        learnTV.setOnClickListener(this);
        tingTV.setOnClickListener(this);
        orderImg.setOnClickListener(this);


        learnTV.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        tingTV.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        orderImg.setColorFilter(ColorTheme.getCurrent().primaryTextColor);

        wordListView.addRefresh(false, true);
        // Runs after every load, and the list's count decides whether the clear action and footer
        // are visible.
        wordListView.setFinishCallback(result -> {
            if (wordListView.getCount() > 0) {
                navItem.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                navItem.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
            }
        });
        wordListView.beginRefresh();
        updateOrderIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Either event can change the stored words, so both the counted title and the list are
        // rebuilt.
        if (MessageEvent.wordCollectChanged.equals(event.getFirstArg()) || MessageEvent.yiChaWordNotify.equals(event.getFirstArg())) {
            updateTitle();
            wordListView.beginRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.learnTV) {
            // Study always uses random order, whatever the listening shuffle setting is.
            if (wordType == LearnedWordType.ShouCang) {
                WordStudyActivity.show(WordStudyType.StudyShouCangWord, SortType.Random);
            } else if (wordType == LearnedWordType.YiCha) {
                WordStudyActivity.show(WordStudyType.StudyYiChaWord, SortType.Random);
            }
        } else if (id == R.id.tingTV) {
            // ShouCang is the default source and is replaced by YiCha for the searched-word list.
            TingType tingType = TingType.ShouCang;
            if (this.wordType == LearnedWordType.YiCha) {
                tingType = TingType.YiCha;
            }
            WordTingPlayer.toggleListening(tingType, WordTingPlayer.isShuffle(),
                    this::updateListenText);
        } else if (id == R.id.orderImg) {
            // Flips the player's shuffle flag. The new value is passed along the next time
            // listening is toggled.
            WordTingPlayer.setShuffle(!WordTingPlayer.isShuffle());
            updateOrderIcon();
        }
    }
}
