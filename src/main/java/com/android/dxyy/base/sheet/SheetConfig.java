/*
 * Holds the settings for a sheet: the edge it appears from, whether it can be cancelled or
 * dragged, and a size. The factories set only the edge, so cancelable and draggable start false
 * and size starts at 0 until the setters change them.
 */
package com.android.dxyy.base.sheet;

public class SheetConfig {
    private SheetEdge edge;
    private boolean cancelable;
    private boolean draggable;
    private int size;

    /**
     * The default sheet appears from the bottom edge.
     */
    public static SheetConfig createDefault() {
        return of(SheetEdge.BOTTOM);
    }

    /**
     * The edge is stored as given, with no null check.
     */
    public static SheetConfig of(SheetEdge edge) {
        SheetConfig config = new SheetConfig();
        config.edge = edge;
        return config;
    }

    public SheetEdge getEdge() {
        return edge;
    }

    public int getSize() {
        return size;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setEdge(SheetEdge edge) {
        this.edge = edge;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public enum SheetEdge {
        /**
         * 从下方显示
         */
        BOTTOM,
        /**
         * 从上方显示
         */
        UP,
        /**
         * 从左侧显示
         */
        LEFT,
        /**
         * 从右侧显示
         */
        RIGHT
    }
}
