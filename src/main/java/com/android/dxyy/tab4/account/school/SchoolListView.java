/*
 * Shows a paged list of SchoolModel rows in one of two roles chosen by setType: a province column
 * or a school column. The school role fetches pages through SchoolModel.getSchoolList, using the
 * grade, province id and search text that startSearch stores before it refreshes. The province
 * role keeps a selected row and highlights it. Every tap goes to the TapListener, and the keyboard
 * is hidden.
 */
package com.android.dxyy.tab4.account.school;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.AppUtils2;

import java.util.List;

public class SchoolListView extends BaseListView<SchoolModel> {


    /**
     * Called without a null check in cellTaped, so setTapListener must run before the first tap.
     */
    private TapListener listener;
    private SchoolGradeType schoolGradeType;
    private SchoolCellType cellType;
    /**
     * Empty defaults let getSchoolList call replace on searchText even before startSearch has run.
     */
    private String provinceId = "";
    private String searchText = "";
    private SchoolModel selectedModel;

    public SchoolListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void cellTaped(int position) {
        SchoolModel model = (SchoolModel) getItem(position);
        listener.cellTaped(model);
        AppUtils2.hideKeyboard();

        // Only province lists keep a selection; reloadData redraws the rows so the highlight moves
        // to the tapped one.
        if (cellType == SchoolCellType.Province) {
            selectedModel = model;
            reloadData();
        }

    }

    @Override
    public void refreshCell(View convertView, int position) {
        TextView titleTV = (TextView) ViewFinder.find(convertView, R.id.titleTV);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        titleTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

        SchoolModel model = (SchoolModel) getItem(position);

        titleTV.setText(model.getName());

        if (cellType == SchoolCellType.Province) {
            // With no tap yet, the first row becomes the selection, so a fresh province list
            // highlights its first entry.
            if (selectedModel == null) {
                selectedModel = dataList.get(0);
            }
            // The selected row keeps the plain background colour, and every other row gets the
            // cell colour.
            if (model.getUniqueId().equals(selectedModel.getUniqueId())) {
                titleTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
            } else {
                titleTV.setBackgroundColor(ColorTheme.getCurrent().cellColor);
            }


        }


    }

    @Override
    public void requestListData() {
        // pageIndex comes from BaseListView; getSchoolList turns it into a row offset of pageIndex
        // * 50.
        List<SchoolModel> list = SchoolModel.getSchoolList(schoolGradeType, provinceId, searchText, pageIndex);
        refresh(list);


    }

    public void setTapListener(TapListener listener2) {
        listener = listener2;
    }

    public void setType(SchoolGradeType schoolGradeType, SchoolCellType cellType) {
        this.schoolGradeType = schoolGradeType;
        this.cellType = cellType;

        // Province lists only lose their scroll bar, while school lists get addRefresh(false,
        // true) from BaseListView.
        if (cellType == SchoolCellType.Province) {
            listView.setVerticalScrollBarEnabled(false);
        } else {
            this.addRefresh(false, true);
        }
        loadingView.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        emptyView.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
    }

    /**
     * The filter is stored before beginRefresh, so the requestListData that follows reads the new
     * values.
     */
    public void startSearch(String provinceId, String searchText) {
        this.provinceId = provinceId;
        this.searchText = searchText;
        super.beginRefresh();
    }


    public interface TapListener {
        public void cellTaped(SchoolModel model);
    }

}
