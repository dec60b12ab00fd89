/*
 * One page of the school chooser for a single stage. It holds a province list, a school list
 * filtered by the chosen province and the search text, a label for the chosen school, and a year
 * button. Tapping a province resets the search and lists its schools. Tapping a school stores it
 * and clears the year, which must then be picked again through the year sheet. The activity reads
 * the public schoolModel and schoolYear on submit; the constructor restores the user's saved
 * choice, and provinces load on the first onShow.
 */
package com.android.dxyy.tab4.account.school;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.UserModel;

import java.util.List;

public class SchoolContainer extends BaseView {

	@BindView(R.id.searchET)
	EditText searchET;
	@BindView(R.id.schoolTV)
	TextView schoolTV;
	@BindView(R.id.clearImage)
	ImageView clearImage;
	@BindView(R.id.yearTV)
	TextView yearTV;
	@BindView(R.id.provinceList)
	SchoolListView provinceList;
	@BindView(R.id.schoolList)
	SchoolListView schoolList;

	public SchoolModel schoolModel;		// 已选的学校
	public int schoolYear = 0;			// 学校入学时间
	public SchoolModel provinceModel;	// 已选得省份
	/**
	 * Chooses which user fields are restored and which default year the year sheet offers.
	 */
	public SchoolGradeType gradeType;

	public SchoolContainer(Context context, SchoolGradeType gradeType) {
		super(context);
		this.gradeType = gradeType;
		initUI(R.layout.school_container_layout);

		searchET.setTextColor(ColorTheme.getCurrent().textColor);
		searchET.setHintTextColor(ColorTheme.getCurrent().hintTextColor);
		searchET.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
		schoolTV.setTextColor(ColorTheme.getCurrent().textColor);
		yearTV.setTextColor(ColorTheme.getCurrent().textColor);

		provinceList.setType(gradeType, SchoolCellType.Province);
		schoolList.setType(gradeType, SchoolCellType.School);

		schoolList.setBackgroundColor(context.getColor(R.color.white));

		// Both lists report the tapped SchoolModel to these handlers.
		provinceList.setTapListener(result -> {
			provinceTaped(result);
		});
		schoolList.setTapListener(result -> {
			schoolTaped(result);
		});

		clearImage.setOnClickListener(this);
		yearTV.setOnClickListener(this);

		// Every text change reruns the school search for the current province with the trimmed
		// text.
		searchET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				editChanged();
			}
		});
		// The search key only hides the keyboard, since the search already ran while typing.
		// Returning true marks that action as handled.
		searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchTaped();
					return true;
				}
				return false;
			}
		});

		this.setPreModel();
	}
	
	private void editChanged() {
		String searchText = searchET.getText().toString().trim();
		schoolList.startSearch(provinceModel.getUniqueId(), searchText);
	}
	
	/**
	 * Clearing the text also fires the watcher, which searches the new province with empty text.
	 */
	private void provinceTaped(SchoolModel model) {
		provinceModel = model;
		searchET.setText("");
		schoolList.startSearch(provinceModel.getUniqueId(), "");
	}
	
	private void schoolTaped(SchoolModel model) {
		schoolModel = model;
		schoolTV.setText(schoolModel.getName());
		clearImage.setVisibility(View.VISIBLE);
		// A new school drops any earlier year, so the label asks for the year again.
		schoolYear = 0;
		yearTV.setText("设置入学时间");
	}
	
	private void searchTaped() {
		AppUtils2.hideKeyboard();
	}

	/**
	 * Restores the saved school for this stage; when no model is found for the saved id, the page
	 * stays unset.
	 */
	private void setPreModel() {
		UserModel user = UserModel.user;
		int schoolYear = 0;
		if (this.gradeType == SchoolGradeType.Low) {
			schoolYear = user.getLowSchoolYear();
			schoolModel = SchoolModel.getSchoolModel(user.getLowSchoolId());
		} else if (this.gradeType == SchoolGradeType.Middle) {
			schoolYear = user.getMiddleSchoolYear();
			schoolModel = SchoolModel.getSchoolModel(user.getMiddleSchoolId());
		} else {
			schoolYear = user.getHighSchoolYear();
			schoolModel = SchoolModel.getSchoolModel(user.getHighSchoolId());
		}
		if (schoolModel != null) {
			// schoolTaped clears the year, so the saved year is applied only after it.
			schoolTaped(schoolModel);
			this.schoolYear = schoolYear;
			this.yearTV.setText("入学时间: " + schoolYear + "年");
		}
	}

	@Override
	public void onClick(View view) {
		int vId = view.getId();
		if (vId == R.id.yearTV) {
			// With a year under 1900, the sheet opens at a default per stage: 2005, 2008, 2011,
			// already in the rising order submit requires.
			int year = schoolYear;
			if (schoolYear < 1900) {
				if (gradeType == SchoolGradeType.Low) {
					year = 2005;
				} else if (gradeType == SchoolGradeType.Middle) {
					year = 2008;
				} else {
					year = 2011;
				}
			}
			// The year is stored and shown only when the sheet returns a pick.
			YearPickSheet.show(this.gradeType, year, result -> {
				this.schoolYear = result;
				this.yearTV.setText("入学时间: " + result + "年");
			});
		} else if (vId == R.id.clearImage) {
			this.schoolModel = null;
			this.schoolTV.setText("请选择学校");
			this.clearImage.setVisibility(View.GONE);
			this.schoolYear = 0;
			this.yearTV.setText("设置入学时间");
		}
	}

	@Override
	public void onShow() {
		// Runs only while isFirst is set, which is cleared here. Selecting the first province
		// loads its schools.
		if (isFirst) {
			isFirst = false;
			
			List<SchoolModel> provinces = SchoolModel.getProvinceList(this.gradeType);
			provinceList.refresh(provinces);
			provinceModel = provinceList.dataList.get(0);
			provinceTaped(provinceModel);
		}
	}
}
