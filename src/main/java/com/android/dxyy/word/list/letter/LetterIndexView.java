/*
 * A vertical letter index strip. refresh takes a map from letter to list position, sorts its keys
 * into letterArray and adds one LetterItemView per letter to letterLayout. A touch on that layout
 * is converted to dp and divided by ItemHeight to pick a letter, and the callback's show fires
 * only when the letter changes. Any action other than down or move clears the letter and calls
 * dismiss. refresh must run before the first touch, because onTouch reads letterArray, indexMap
 * and letterCallback.
 */
package com.android.dxyy.word.list.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.AppUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class LetterIndexView extends BaseView implements View.OnTouchListener{
    private LinearLayout letterLayout;

    public interface LetterCallback{
        void show(String letter, int index);
        void dismiss();
    }

    /**
     * Height in dp of one letter row; onTouch divides the dp touch offset by this to find the row.
     */
    private int ItemHeight = 20;
    /**
     * Empty means no letter is showing; onTouch compares against it so show is not sent again
     * while the finger stays on one row.
     */
    private String currentLetter = "";
    private String[] letterArray;
    private HashMap<String, Integer> indexMap;

    private LetterCallback letterCallback;

    public LetterIndexView(Context context) {
        super(context);
        initUI(R.layout.letter_index_layout);
        letterLayout = findViewById(R.id.letterLayout);
        letterLayout.setOnTouchListener(this);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.letter_index_layout);
        letterLayout = findViewById(R.id.letterLayout);
        letterLayout.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE){ //按下或滑动
            int height = (int)event.getY();
            // Touches at or above the top edge are ignored. Example: if pxToDp yields 45, then 45
            // / 20 = 2, which picks the third sorted letter.
            if (height > 0){
                height = AppUtils2.pxToDp(height);
                int index = height / ItemHeight;
                // Drops touches below the last row, where the computed index would reach or pass
                // letterArray.length.
                if (index >=0 && index < letterArray.length){
                    String letter = letterArray[index];
                    if (!letter.equals(currentLetter)){
                        currentLetter = letterArray[index];
                        // The letter came from indexMap's own keys, so the lookup finds a value to
                        // unbox.
                        letterCallback.show(currentLetter, indexMap.get(currentLetter));
                    }
                }
            }
        }else{
            // Clearing the letter lets the next press send show again, even for the same letter.
            currentLetter = "";
            letterCallback.dismiss();
        }
        // Returning true claims the gesture so the move and up events keep arriving here.
        return true;
    }

    public void refresh(HashMap<String, Integer> _indexMap, LetterCallback _letterCallback){
        indexMap = _indexMap;
        letterCallback = _letterCallback;
        Set<String> keySet = _indexMap.keySet();
        letterArray = keySet.toArray(new String[0]);
        // Sorting fixes the top-to-bottom row order, and onTouch maps a row number back to the
        // letter through the same array.
        Arrays.sort(letterArray);

        try {
            // Rows are appended after whatever letterLayout already holds.
            for (int i = 0; i < letterArray.length; i++) {
                LetterItemView itemVIew = new LetterItemView(mContext, letterArray[i]);
                letterLayout.addView(itemVIew);
            }
        }catch (Exception e){
            e.printStackTrace();
            MyTool.print("失败了："+e.getLocalizedMessage());
        }
    }
}
