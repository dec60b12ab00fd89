/*
 * Chooses the layout manager in BaseRecyclerListView.setListType: List gives a linear list, Grid a
 * fixed grid and Flow a vertical staggered grid. Each constant also carries a label and a numeric
 * value that setListType doesn't read.
 */
package com.android.dxyy.base.recyclerListView;

public enum LayoutType {

    List("列表布局", 0),
    Grid("网格布局", 1),
    Flow("瀑布流布局", 2);

    private String label;
    private int value;

    LayoutType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return this.value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
