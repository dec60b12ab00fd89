/*
 * Shows a grid of GIF images read from GifModel. The column count is worked out once, before the
 * parent constructor runs, and it also leaves the pixel size of each square cell in the static
 * cellSize. refreshCell then applies that size to every cell. Loading starts half a second after
 * the grid is shown, through the parent's refresh cycle, which calls requestListData. A tap passes
 * the tapped item's string to the tap callback.
 */
package com.android.dxyy.base.keyboard.footer.gif;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.dxyy.R;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.GifModel;

public class GifGridView extends BaseGrideView<String> {
    private static int cellSize = 0;


    public GifGridView(Context context) {
        super(context, R.layout.gif_gride_view_cell, GifGridView.getColumn(), 0);
        // Suppresses the loading and empty overlays, so the grid shows nothing while the images
        // are fetched or when the list is empty.
        this.hide(true, true);
    }

    /**
     * Picks the column count so that a cell is no wider than 1.3 times 100dp.
     */
    public static int getColumn() {
        int column = 4;
        // Sets cellSize as a side effect, and refreshCell depends on it. The loop only ever adds
        // columns, so there are never fewer than four. Example: a 2000px short side with 100dp =
        // 300px gives a limit of 390, so 500 and 400 are too wide and six columns of 333px are
        // chosen.
        cellSize = AppUtils2.getShortSidePx() / column;
        int maxCellSize = (int) (AppUtils2.dpToPx(100) * 1.3);
        while (cellSize > maxCellSize) {
            column += 1;
            cellSize = (int) (AppUtils2.getShortSidePx() / column);
        }
        return column;
    }

    @Override
    public void cellTaped(int index) {
        if (this.tapCallback != null) {
            String item = (String) this.getItem(index);
            this.tapCallback.accept(item);
        }
    }

    @Override
    public void onShow() {
        // The delayed call ends in beginRefresh, which clears the grid and calls requestListData.
        AppUtils2.runDelayed(500, s -> this.beginRefresh());
    }

    @Override
    public void refreshCell(View cell, int indexPath) {
        ImageView imageView = (ImageView) ViewFinder.find(cell, R.id.imageView);
        imageView.getLayoutParams().width = cellSize;
        imageView.getLayoutParams().height = cellSize;
        imageView.requestLayout();

        String model = (String) this.getItem(indexPath);
        OssManager.loadImage(imageView, model);
    }

    @Override
    public void requestListData() {
        // pageIndex is 0 after beginRefresh, so the list replaces the current items instead of
        // being appended.
        this.refresh(GifModel.getGifList());
    }

}
