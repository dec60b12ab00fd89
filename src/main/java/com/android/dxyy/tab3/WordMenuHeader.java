/*
 * A three-item menu header in which a tap marks one item selected and reports its index, as a
 * string, to tapCallback. menu0 shows the current word type's name and word count, menu1 shows a
 * date, and menu2 shows the finished-word count. The view registers for messages when attached,
 * and refreshAllWordNotify updates the two counts.
 */
package com.android.dxyy.tab3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordType.WordTypeItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class WordMenuHeader extends BaseView {

    @BindView(R.id.menu0)
    WordMenuItem menu0;

    @BindView(R.id.menu1)
    WordMenuItem menu1;

    @BindView(R.id.menu2)
    WordMenuItem menu2;

    /**
     * The list order menu0, menu1, menu2 defines the index that selectItem uses; the parent
     * fragment relies on the same index for its pages.
     */
    List<WordMenuItem> menuItems = new ArrayList<>();

    public WordMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.view_word_menu_header);

        // substring(5) keeps everything after the first five characters of the formatted date, and
        // throws if that string is shorter than five characters.
        menu1.numTV.setText(DateUtils.formatServiceDate().substring(5));

        menuItems.add(menu0);
        menuItems.add(menu1);
        menuItems.add(menu2);



        for (WordMenuItem item : menuItems) {
            item.setOnClickListener(this);
        }

        // menu0 starts selected.
        selectItem(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onClick(View v) {
        // Each item's tag must be a numeric string: a null tag throws NullPointerException and a
        // non-numeric tag throws NumberFormatException.
        int index = Integer.parseInt(v.getTag().toString());

        selectItem(index);

        // The index is sent as text, for example "2" for menu2, and the fragment parses it back.
        if(this.tapCallback != null){
            this.tapCallback.accept(index + "");
        }
    }

    /**
     * Besides both counts, this also sets menu0's title; the message handler below updates only
     * the numbers.
     */
    public void refreshCounts(){

        WordTypeItem item = WordTypeItem.getCurrentItem();

        int all = item.getWord_num();

        menu0.setNumber(all);

        menu0.setTitle(item.getItem_name());

        int done = LearnWordMG.getFinishWordNum();

        menu2.setNumber(done);
    }



    public void selectItem(int index){

        // An index at or past the list size is ignored, while a negative index would throw from
        // get.
        if(index < menuItems.size()) {

            for (WordMenuItem item : menuItems) {
                item.setSelected(false);
            }

            menuItems.get(index).setSelected(true);
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {

        // The counts are re-read here so that clearing or changing words shows at once, without
        // waiting for onVisible.
        if (MessageEvent.refreshAllWordNotify.equals(event.getFirstArg())) {

            WordTypeItem item = WordTypeItem.getCurrentItem();

            int all = item.getWord_num();

            menu0.setNumber(all);

            int done = LearnWordMG.getFinishWordNum();

            menu2.setNumber(done);

        }

    }
}
