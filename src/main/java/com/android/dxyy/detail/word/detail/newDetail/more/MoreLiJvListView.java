/*
 * Lists the entries of one group in a word's ZhenTi or LiJv section. loadSection stores the type
 * and container, finds the group whose name (ZhenTi) or meaning (LiJv) equals the given title, and
 * records that group's index and entry count. It then hands refresh a list that repeats the
 * container count times. refreshCell does not use that list's items; it reads entry index straight
 * from the selected group and binds it into the row's EnCnCellView.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.detail.word.detail.newDetail.cell.BianXiGroupCellView;
import com.android.dxyy.detail.word.detail.newDetail.cell.EnCnCellView;
import com.android.dxyy.detail.word.detail.newDetail.cell.GroupCellView;
import com.android.dxyy.detail.word.detail.newDetail.model.ILJ;
import com.android.dxyy.detail.word.detail.newDetail.model.IZT;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionContainerMD;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionType;

import java.util.ArrayList;
import java.util.List;

public class MoreLiJvListView extends BaseListView<WordSectionContainerMD> {
    private WordSectionType sectionType;
    private WordSectionContainerMD containerModel;
    private String title;
    /**
     * Position of the chosen group in getZtList or getLjList. It is 0 until a match is found.
     */
    private int selectedIndex;
    /**
     * Number of entries in the chosen group; getCount reports this value.
     */
    private int count;

    public MoreLiJvListView(Context context) {
        super(context, R.layout.new_word_detail_cell_layout);
        addRefresh(false, false);
    }

    public MoreLiJvListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, false);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void refreshCell(View view, int index) {
        EnCnCellView cellView = (EnCnCellView) ViewFinder.find(view, R.id.enCnContainer);
        BianXiGroupCellView bianXiContainer = (BianXiGroupCellView) ViewFinder.find(view, R.id.bianXiContainer);
        GroupCellView groupContainer = (GroupCellView) ViewFinder.find(view, R.id.groupContainer);
        // All three sub-views are hidden before binding so that a reused row starts clean. Only
        // cellView is bound afterwards.
        cellView.setVisibility(View.GONE);
        bianXiContainer.setVisibility(View.GONE);
        groupContainer.setVisibility(View.GONE);

        if (sectionType == WordSectionType.ZhenTi) {

            IZT group = (IZT) containerModel.getZtList().get(selectedIndex);
            IZT.ZTDTO group2 = (IZT.ZTDTO) group.getAry().get(index);
            cellView.bindZhenTi(group2, containerModel.getWordModel().getWord(), index);

        } else if (sectionType == WordSectionType.LiJv) {

            ILJ group = (ILJ) containerModel.getLjList().get(selectedIndex);
            ILJ.LJDTO group2 = (ILJ.LJDTO) group.getAry().get(index);
            cellView.bindLiJv(group2, containerModel.getWordModel().getWord(), index);

        }
    }

    /**
     * If no group matches, selectedIndex and count keep their earlier values, which are 0 on a
     * first call, so the list stays empty.
     */
    public void loadSection(WordSectionType sectionType, WordSectionContainerMD containerModel, String name) {
        this.sectionType = sectionType;
        this.containerModel = containerModel;
        this.title = name;

        if (sectionType == WordSectionType.ZhenTi) {

            for (int i = 0; i < this.containerModel.getZtList().size(); i++) {
                IZT group = (IZT) this.containerModel.getZtList().get(i);
                if (group.getName().equals(name)) {
                    selectedIndex = i;
                    count = group.getAry().size();
                    break;
                }
            }

        } else if (sectionType == WordSectionType.LiJv) {

            for (int i = 0; i < this.containerModel.getLjList().size(); i++) {
                ILJ group = (ILJ) this.containerModel.getLjList().get(i);
                if (group.getMeaning().equals(name)) {
                    selectedIndex = i;
                    count = group.getAry().size();
                    break;
                }
            }

        }

        // The list only sizes the adapter. For example, a group with 3 entries gives three
        // references to the same container, and refreshCell fetches the real entries by index.
        List<WordSectionContainerMD> mds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mds.add(containerModel);
        }
        refresh(mds);
    }
}
