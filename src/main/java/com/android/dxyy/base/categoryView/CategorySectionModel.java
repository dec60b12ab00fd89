/*
 * Holds one section for the category list: a title and the ordered titles of its items. Each field
 * stays null until its setter is called.
 */
package com.android.dxyy.base.categoryView;

import com.android.dxyy.base.BaseModel;

import java.util.List;

public class CategorySectionModel extends BaseModel {
    /**
     * 节标题
     */
    private String sectionTitle;
    /**
     * 条目标题
     */
    private List<String> itemTitleList;

    public List<String> getItemTitleList() {
        return itemTitleList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setItemTitleList(List<String> itemTitleList) {
        this.itemTitleList = itemTitleList;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
