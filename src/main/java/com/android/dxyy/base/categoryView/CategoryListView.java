/*
 * Shows the sections of one category as a list. Each cell holds a section heading and a wrapping
 * grid of CategoryItem tiles. The first onShow builds the models from the section and item tables
 * for this categoryId and passes them to refresh. refreshCell then rebuilds a cell's tiles from
 * its model each time it binds, and taps on any tile go to this view's own tap callback.
 */
package com.android.dxyy.base.categoryView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.TypeItemModel;
import com.android.dxyy.model.TypeSectionModel;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryListView extends BaseListView<CategorySectionModel> {

  /**
   * 条目宽度
   */
  private int itemWidth;
  private int categoryId = 0;

  public CategoryListView(Context context, int categoryId) {
    super(context, R.layout.category_list_cell_layout);
    this.categoryId = categoryId;

    // 每行三个条目
    itemWidth = AppUtils2.dpToPx((AppUtils2.getShortSideDp() - 11) / 3);
  }

  /**
   * Each TypeSectionModel for this category becomes one CategorySectionModel. Its title list holds
   * the names of its items in the order that TypeItemModel.getArray returns them.
   */
  private void loadSections() {
    List<CategorySectionModel> sectionModels = new ArrayList<>();
    for (TypeSectionModel typeSection : TypeSectionModel.getArray(categoryId)) {
      CategorySectionModel sectionModel = new CategorySectionModel();
      sectionModel.setSectionTitle(typeSection.getSection_name());
      List<String> stringList = new ArrayList<>();
      for (TypeItemModel typeItemModel : TypeItemModel.getArray(typeSection.getSection_id())) {
        stringList.add(typeItemModel.getItem_name());
      }
      sectionModel.setItemTitleList(stringList);
      sectionModels.add(sectionModel);
    }
    refresh(sectionModels);

  }

  private void onItemTapped(String title) {
    if (tapCallback != null) {
      tapCallback.accept(title);
    }
  }

  @Override
  public void onShow() {
    // The isFirst flag makes the load run only on the first show, so later shows keep the loaded
    // data without querying again.
    if (isFirst) {
      isFirst = false;
      loadSections();
    }
  }

  // 加载区标题和区内条目
  @Override
  public void refreshCell(View cellView, int position) {
    TextView titleTV = (TextView) ViewFinder.findView(cellView, R.id.titleTV);
    titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    FlexboxLayout itemContainer = (FlexboxLayout) ViewFinder.findView(cellView, R.id.itemContainer);
    // Clears any tiles left from an earlier bind of this cell view, so tiles do not pile up when
    // the cell is reused.
    itemContainer.removeAllViews();

    CategorySectionModel model = (CategorySectionModel) getItem(position);
    // Only this exact section title is shown under a different heading. Every other title is shown
    // as stored.
    if ("精彩推荐".equals(model.getSectionTitle())) {
      titleTV.setText("精彩内容");
    } else {
      titleTV.setText(model.getSectionTitle());
    }

    for (String title : model.getItemTitleList()) {
      CategoryItem categoryItem = new CategoryItem(getContext(), itemWidth);
      categoryItem.setTitle(title);
      categoryItem.setTapCallback(tapCallback);
      itemContainer.addView(categoryItem);
      // This callback replaces the one set just above, so each tile's tap goes through
      // onItemTapped. That method reads tapCallback at tap time, so a callback assigned after
      // binding still receives the tap.
      categoryItem.setTapCallback(itemTitle -> {
        this.onItemTapped(itemTitle);
      });
    }

  }
}
