/*
 * Lets the user pick a province, city and area on three linked pickers and saves the choice to the
 * current user. Each picker's value is an index into a parallel list of AddressModel. A province
 * change rebuilds the city list, and a city change rebuilds the area list, each reset to its first
 * entry. The constructor fills the pickers and then preselects the user's saved address.
 * Confirming compares the picked ids with the user's and sends an update only if something
 * differs.
 */
package com.android.dxyy.tab4.account.more;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.sheet.MyNumberPicker;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocationHelper;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AddressModel;
import com.android.dxyy.model.UserModel;

import java.lang.reflect.Field;
import java.util.List;

public class AddressSheet extends BaseView implements NumberPicker.OnValueChangeListener {
    @BindView(R.id.provincePicker)
    MyNumberPicker provincePicker;
    @BindView(R.id.cityPicker)
    MyNumberPicker cityPicker;
    @BindView(R.id.areaPicker)
    MyNumberPicker areaPicker;
    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.sureTV)
    TextView sureTV;

    /**
     * Picker value i always refers to get(i) of the matching list, so a list and its picker must
     * be replaced together.
     */
    private List<AddressModel> provinceList ;
    private List<AddressModel> cityList;
    private List<AddressModel> areaList;

    /**
     * Labels are built in list order so each label's position matches its list index.
     */
    private String[] getValues(List<AddressModel> models){
        String[] values = new String[models.size()];
        for (int i = 0; i< models.size();i++){
            values[i] = models.get(i).getAddressName();
        }
        return values;
    }
    /**
     * A name that is not found falls back to index 0, the first entry.
     */
    private int findIndex(String name, List<AddressModel> models){
        for (int i=0; i<models.size();i++){
            if (name.equals(models.get(i).getAddressName())){
                return i;
            }
        }
        return 0;
    }
    /**
     * Clears old labels, attaches the shared change listener, stops wrap-around and blocks focus
     * on the picker's inner children.
     */
    private void setupPicker(NumberPicker picker){
        picker.setDisplayedValues(null);
        picker.setOnValueChangedListener(this);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // hide the picker's selection divider lines
        try {
            // Reads a private framework field by reflection; if it is missing, the exception is
            // printed and the dividers stay visible.
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            // Color 0 is fully transparent.
            selectionDivider.set(picker, new ColorDrawable(0));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setAreaPicker(AddressModel cityModel){
        areaList = AddressModel.getAreaList(cityModel);
        // NumberPicker rejects a label array shorter than its range, so the old labels are cleared
        // before the range changes and the new ones are set after.
        areaPicker.setDisplayedValues(null);
        areaPicker.setMinValue(0);
        areaPicker.setMaxValue(areaList.size() - 1);
        areaPicker.setDisplayedValues(getValues(areaList));
        areaPicker.setValue(0);
    }
    private void setCityPicker(AddressModel provinceModel){
        cityList = AddressModel.getCityList(provinceModel);
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cityList.size() - 1);
        cityPicker.setDisplayedValues(getValues(cityList));
        cityPicker.setValue(0);
        // Cascades down so the area picker always matches the city now shown at index 0.
        setAreaPicker(cityList.get(0));
    }
    private void loadProvinces(){
        provinceList = AddressModel.getProvinceList();
        provincePicker.setDisplayedValues(getValues(provinceList));
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceList.size() - 1);
        provincePicker.setValue(0);
        // Starts the cascade with the first province, which fills the city and area pickers too.
        setCityPicker(provinceList.get(0));
    }
    private static void onSaved(String message){}
    public static void show(){
        // Location is started with no callback before the sheet is built on the top activity.
        LocationHelper.getInstance().startLocation(null);
        AddressSheet sheet = new AddressSheet(ActivityStack.getTopActivity());
        SGMSheetView addressSV = new SGMSheetView(sheet);
        addressSV.show();
    }
    public AddressSheet(Context context){
        super(context);
        initUI(R.layout.address_sheet_layout);
        cancelTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        sureTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        setBackgroundColor(ColorTheme.getCurrent().contentBackgroundColor);
        cancelTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        setupPicker(provincePicker);
        setupPicker(cityPicker);
        setupPicker(areaPicker);
        loadProvinces();
        // This runs after loadProvinces because findIndex needs the lists filled.
        setAddress(AddressModel.getAddressStr(UserModel.user));
    }

    @Override
    public void onClick(View view) {
        // Any other click, including cancel, only reaches the dismiss at the end.
        if (view.getId() == R.id.sureTV){
            String proId = provinceList.get(provincePicker.getValue()).getAddressId();
            String cityId = cityList.get(cityPicker.getValue()).getAddressId();
            String areaId = areaList.get(areaPicker.getValue()).getAddressId();
            String proName = provinceList.get(provincePicker.getValue()).getAddressName();
            String cityName = cityList.get(cityPicker.getValue()).getAddressName();
            String areaName = areaList.get(areaPicker.getValue()).getAddressName();
            UserModel user = UserModel.user;
            // If nothing changed, the sheet closes without sending an update.
            if (proId.equals(user.getProvinceId()) && cityId.equals(user.getCityId()) && areaId.equals(user.getAreaId())){
                SGMSheetView.dismissCurrent();
                return;
            }
            UserModel newUser = UserModel.user.copy();
            newUser.setProvinceId(proId);
            newUser.setCityId(cityId);
            newUser.setAreaId(areaId);
            // The display text joins the names with spaces, e.g. names P, C, A give "P C A".
            newUser.setAddressText(String.format("%s %s %s", proName, cityName, areaName));
            // The update callback goes to onSaved, which does nothing, so the sheet closes without
            // waiting for it.
            newUser.update((s)->{
                onSaved(s);
            });

        }
        SGMSheetView.dismissCurrent();
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        int id = numberPicker.getId();
        switch (id){
            case R.id.provincePicker:
                setCityPicker(provinceList.get(i1));
                break;
            case R.id.cityPicker:
                setAreaPicker(cityList.get(i1));
                break;
        }
    }

    /**
     * Expects "province,city,area" and ignores empty input or any other part count.
     * NumberPicker.setValue does not fire onValueChange, so each level's list is rebuilt here by
     * hand before the next name is looked up. Example: "P,C,A" selects P, loads P's cities, finds
     * C among them, loads C's areas, then finds A.
     */
    public void setAddress(String address){
        if (StringManager.isEmpty(address)){
            return;
        }
        String[] areas = address.split(",");
        if (areas.length != 3){
            return;
        }
        int index = findIndex(areas[0], provinceList);
        provincePicker.setValue(index);
        AddressModel model = provinceList.get(index);
        setCityPicker(model);
        index = findIndex(areas[1], cityList);
        cityPicker.setValue(index);
        model = cityList.get(index);
        setAreaPicker(model);
        index = findIndex(areas[2], areaList);
        areaPicker.setValue(index);
    }
}
