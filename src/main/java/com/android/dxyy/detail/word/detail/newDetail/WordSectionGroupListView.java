/*
 * Builds an expandable word-detail list whose group headers are title strings and whose cells are
 * drawn from WordSectionContainerMD models. For ZhenTi and LiJv sections the constructor makes one
 * group per entry of the first container's list, and every group holds that same container; for
 * other sections each container becomes its own group. getCellCount and refreshCellView both
 * resolve a group through getContainer, branch on the container's type, and fall back to
 * sectionType, so the two methods must agree on row counts. Each header can show a More button
 * that opens MoreLiJvActivity or MoreWordActivity, depending on sectionType.
 */
package com.android.dxyy.detail.word.detail.newDetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.groupView.BaseGroupListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.detail.word.detail.newDetail.cell.BianXiGroupCellView;
import com.android.dxyy.detail.word.detail.newDetail.cell.EnCnCellView;
import com.android.dxyy.detail.word.detail.newDetail.cell.GroupCellView;
import com.android.dxyy.detail.word.detail.newDetail.model.ILJ;
import com.android.dxyy.detail.word.detail.newDetail.model.IZT;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionContainerMD;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionType;
import com.android.dxyy.detail.word.detail.newDetail.more.MoreLiJvActivity;
import com.android.dxyy.detail.word.detail.newDetail.more.MoreWordActivity;

import java.util.ArrayList;
import java.util.List;

public class WordSectionGroupListView extends BaseGroupListView<String, WordSectionContainerMD> {

    /**
     * Parallel to groups: titles.get(i) is the header text of groups.get(i), and both lists go to
     * refresh together.
     */
    private List<String> titles = new ArrayList<>();
    private List<List<WordSectionContainerMD>> groups = new ArrayList<>();
    /**
     * Word handed to the cell binders so that they can highlight it; it stays "" when no models
     * are given.
     */
    private String currentWord;
    /**
     * Fixed at construction; it decides how groups are built, how getContainer resolves a section,
     * and which screen More opens.
     */
    private WordSectionType sectionType;
    public WordSectionGroupListView(Context context, List<WordSectionContainerMD> models, WordSectionType sectionType) {
        super(context, R.layout.new_word_detail_group_layout, R.layout.new_word_detail_cell_layout);
        this.currentWord = "";
        this.sectionType = sectionType;

        // Empty or null input returns before refresh, so titles and groups stay empty.
        if (models == null || models.size() == 0) {
            return;
        }
        // Only models.get(0) is read here. A container with three ZhenTi entries yields three
        // groups that all hold that container, titled by each entry's name; the group index later
        // selects the entry.
        if (sectionType == WordSectionType.ZhenTi || sectionType == WordSectionType.LiJv) {
            WordSectionContainerMD model = models.get(0);
            currentWord = model.getWordModel().getWord();
            if (sectionType == WordSectionType.ZhenTi) {
                List<IZT> list = model.getZtList();
                for (IZT item : list) {
                    List<WordSectionContainerMD> group = new ArrayList<>();
                    group.add(model);
                    groups.add(group);
                    titles.add(item.getName());
                }
            }else {
                List<ILJ> list = model.getLjList();
                for (ILJ item : list) {
                    List<WordSectionContainerMD> group = new ArrayList<>();
                    group.add(model);
                    groups.add(group);
                    titles.add(item.getMeaning());
                }
            }
        }else {
            // One group per container, titled by its type. currentWord is taken from the first
            // container and is replaced only while it is still "".
            for (WordSectionContainerMD model : models) {
                List<WordSectionContainerMD> group = new ArrayList<>();
                group.add(model);
                groups.add(group);
                titles.add(model.getType().getTitle());
                if (currentWord.equals("")) {
                    currentWord = model.getWordModel().getWord();
                }
            }
        }
        // Runs only after both lists are complete, since they are handed over as the list's data.
        refresh(titles, groups);
    }

    // ZhenTi and LiJv groups all share the first container
    private WordSectionContainerMD getContainer(int groupIndex) {
        if (sectionType == WordSectionType.ZhenTi || sectionType == WordSectionType.LiJv) {
            return groups.get(0).get(0);
        }else {
            // Here each group holds exactly one container, so the group index selects it directly.
            return groups.get(groupIndex).get(0);
        }
    }

    /**
     * The clicked view is not used; only the header title and the group index matter.
     */
    private void onMoreClick(String groupModel, int groupIndex, View view) {
        this.openMore(groupModel, groupIndex);
    }

    private void openMore(String groupModel, int groupIndex) {
        // ZhenTi and LiJv pass the header title as is. Other sections map the title back to a type
        // with getType and pass that type's word list from the group's own container.
        if (sectionType == WordSectionType.ZhenTi || sectionType == WordSectionType.LiJv) {
            MoreLiJvActivity.start(sectionType, this.currentWord, groupModel);
        }else {
            WordSectionType type = WordSectionType.getType(groupModel);
            WordSectionContainerMD container = getContainer(groupIndex);
            MoreWordActivity.openWithFetch(groupModel, container.getWordList(type));
        }
    }

    @Override
    public int getCellCount(int section) {
        // Types backed by a per-row list show one cell for each list item. refreshCellView indexes
        // the same lists by row, so both methods must change together.
        WordSectionContainerMD container = getContainer(section);
        if (container.getType() == WordSectionType.BinXi) {
            return container.getIbxList().size();
        }else if (container.getType() == WordSectionType.CiGenCiZui) {
            return container.getIcgList().size();
        }else if (container.getType() == WordSectionType.CiZuDaPei) {
            return container.getIczList().size();
        }else if (container.getType() == WordSectionType.LiYu) {
            return container.getLiYuList().size();
        }else if (container.getType() == WordSectionType.Colline) {
            return container.getIclList().size();
        }else if (container.getType() == WordSectionType.YingYing) {
            return container.getIyyList().size();
        }else {

            // Reached only for types outside the six above. For ZhenTi and LiJv the section index
            // picks the entry, which matches the constructor's one group per entry, and rows are
            // capped at 5: an entry with 8 sentences shows 5 cells.
            if (sectionType == WordSectionType.ZhenTi) {

                List<IZT.ZTDTO> list = container.getZtList().get(section).getAry();
                int count = list.size();
                if (count > 5) {
                    return 5;
                }
                return count;
            } else if (sectionType == WordSectionType.LiJv) {
                List<ILJ.LJDTO> list =  container.getLjList().get(section).getAry();
                int count = list.size();
                if (count > 5) {
                    return 5;
                }
                return count;
            } else {
                return super.getCellCount(section);
            }
        }
    }

    @Override
    public void refreshCellView(View cellConvertView, int section, int row) {

        // The cell layout holds all three views. Each is hidden first because cells are reused,
        // and the bind method that runs makes only its own view visible again.
        EnCnCellView enCnView = ViewFinder.find(cellConvertView, R.id.enCnContainer);
        BianXiGroupCellView bianXiView = ViewFinder.find(cellConvertView, R.id.bianXiContainer);
        GroupCellView groupView = ViewFinder.find(cellConvertView, R.id.groupContainer);

        enCnView.setVisibility(View.GONE);
        bianXiView.setVisibility(View.GONE);
        groupView.setVisibility(View.GONE);

        WordSectionContainerMD container = getContainer(section);
        // The branch order follows getCellCount. TongYiCi, FanYiCi and TongGenCi bind data for the
        // whole container and ignore row.
        if (container.getType() == WordSectionType.BinXi) {
            bianXiView.bind(container.getIbxList().get(row));
        }else if (container.getType() == WordSectionType.CiGenCiZui) {
            groupView.bindCiGenCiZui(container.getIcgList().get(row));
        }else if (container.getType() == WordSectionType.CiZuDaPei) {
            groupView.bindCiZuDaPei(container.getIczList().get(row), currentWord, row);
        }else if (container.getType() == WordSectionType.TongYiCi) {
            groupView.bindSynonym(container.getTongMD());
        }else if (container.getType() == WordSectionType.FanYiCi) {
            groupView.bindSynonym(container.getFanMD());
        }else if (container.getType() == WordSectionType.TongGenCi) {
            groupView.refresh(container.getTongGenList());
        }else if (container.getType() == WordSectionType.LiYu) {
            groupView.bindLiYu(container.getLiYuList().get(row), currentWord, row);
        }else if (container.getType() == WordSectionType.Colline) {
            groupView.bindColline(container.getIclList().get(row), currentWord, row);
        }else if (container.getType() == WordSectionType.YingYing) {
            groupView.bindYingYing(container.getIyyList().get(row), currentWord, row);
        }else {
            // The row indexes into the entry's sentences, which getCellCount caps at 5. If neither
            // sectionType matches, all three views stay hidden.
            if (sectionType == WordSectionType.ZhenTi) {
                enCnView.bindZhenTi(container.getZtList().get(section).getAry().get(row), currentWord, row);
            }else if (sectionType == WordSectionType.LiJv) {
                enCnView.bindLiJv(container.getLjList().get(section).getAry().get(row), currentWord, row);
            }
        }
    }

    @Override
    public void refreshGroupView(View groupConvertView, int section, boolean isExpand) {

        final TextView titleView = ViewFinder.find(groupConvertView, R.id.titleTV);
        // Theme colors are set again on every bind, so a reused header picks up the current theme.
        ViewFinder.find(groupConvertView, R.id.lineView).setBackgroundColor(ColorTheme.getCurrent().lineColor);
        titleView.setTextColor(ColorTheme.getCurrent().textColor);
        final LinearLayout moreBtn = ViewFinder.find(groupConvertView, R.id.moreLayout);
        TextView groupArrowView = ViewFinder.find(groupConvertView, R.id.groupTV);
        // The More button starts hidden because headers are reused; ZhenTi and LiJv turn it back
        // on, and so does a section with words to list.
        moreBtn.setVisibility(View.GONE);

        final String groupModel = getGroupModel(section);
        titleView.setText(groupModel);

        // getType turns the title back into a type. The button is shown for ZhenTi and LiJv, or
        // when that type's word list for this container is non-empty.
        WordSectionType type = WordSectionType.getType(groupModel);
        if (sectionType == WordSectionType.ZhenTi || sectionType == WordSectionType.LiJv
                || getContainer(section).getWordList(type).size() > 0) {
            moreBtn.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so the captured title and section always belong
        // to the header now shown.
        moreBtn.setOnClickListener(v -> onMoreClick(groupModel, section, v));
    }
}
