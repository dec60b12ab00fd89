/*
 * Multi-select list of the five practice modes for one study type. The constructor loads the saved
 * mode list and builds one model per mode in fixed order. It then marks the models found in that
 * list and shows them. Each tap edits typeList, re-derives every model's flag and reloads.
 * saveToLocal writes typeList back. The deselect branch never empties typeList.
 */
package com.android.dxyy.word.wordModule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.word.wordStudy.WordStudyType;

import java.util.ArrayList;
import java.util.List;

public class WordModuleListView extends BaseListView<WordModuleModel> {
    private WordStudyType studyType;
    private List<WordModuleModel> modelList = new ArrayList<>();
    /**
     * The working selection; cellTaped adds to and removes from it in place, and saveToLocal
     * stores it.
     */
    private List<WordModuleType> typeList;

    public WordModuleListView(Context context, WordStudyType _studyType) {
        super(context, R.layout.word_module_cell);
        studyType = _studyType;
        typeList = WordModuleType.getTypesList(_studyType);

        // This order sets the row order, and cellTaped relies on it through modelList indexes.
        WordModuleModel model1 = new WordModuleModel(WordModuleType.JiYi);
        modelList.add(model1);
        WordModuleModel model2 = new WordModuleModel(WordModuleType.KanYing);
        modelList.add(model2);
        WordModuleModel model3 = new WordModuleModel(WordModuleType.KanZhong);
        modelList.add(model3);
        WordModuleModel model4 = new WordModuleModel(WordModuleType.TingYin);
        modelList.add(model4);
        WordModuleModel model5 = new WordModuleModel(WordModuleType.PinXie);
        modelList.add(model5);
        checkSelected(modelList, typeList);
        refresh(modelList);
    }

    /**
     * Every flag is recomputed from typeList, so the drawn checkmarks always follow that list.
     */
    private void checkSelected(List<WordModuleModel> allList, List<WordModuleType> typeList){
        for (WordModuleModel model : allList) {
            if (isSelectModel(model, typeList)){
                model.setSelected(true);
            }else{
                model.setSelected(false);
            }
        }
    }

    @Override
    public void cellTaped(int index) {
        // modelList is the same list given to refresh, so the tapped row index matches it.
        WordModuleModel model = modelList.get(index);
        if (isSelectModel(model, typeList)){ //如果本来是选择状态，点击后就取消选择
            // For example, if only TingYin is selected, tapping it leaves typeList unchanged and
            // the row stays checked.
            if (typeList.size() > 1){ //必须要有一个模式
                typeList.remove(model.getType());
            }
        }else{
            // Appending means typeList follows tap order rather than row order.
            typeList.add(model.getType());
        }
        checkSelected(modelList, typeList);
        reloadData();
    }

    /**
     * Compares with == because WordModuleType values are enum constants.
     */
    public boolean isSelectModel(WordModuleModel model, List<WordModuleType> _typeList){
        for (WordModuleType module : _typeList) {
            if (module == model.getType()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshCell(View convertView, int index) {
        WordModuleModel model = (WordModuleModel) getItem(index);
        TextView titleTV = (TextView) ViewFinder.findView(convertView, R.id.titleTV);
        ImageView iconImage = (ImageView) ViewFinder.findView(convertView, R.id.iconImage);
        titleTV.setText(model.getType().getTitle());
        if (model.isSelected()){
            iconImage.setImageResource(R.drawable.checked);
        }else{
            iconImage.setImageResource(R.drawable.uncheck);
        }
    }

    public void saveToLocal(){
        // Stores the types in the order built up by taps.
        WordModuleType.setTypes(typeList, studyType);
    }
}
