/*
 * Lets the user choose a school and an entry year for three stages, each on its own pager page,
 * and submits them together. Each SchoolContainer holds its selected school and year. The nav
 * bar's submit item reads all three, checks that schools and years come in pairs and in rising
 * order, then sends an updated copy of the user. The screen finishes once the update reports back.
 * Page taps refresh the title and page dots and give the page its onShow call.
 */
package com.android.dxyy.tab4.account.school;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity {

	@BindView(R.id.pagerView)
	SGMPagerView pagerView;
	
	private SchoolContainer lowView;
	private SchoolContainer middleView;
	private SchoolContainer highView;
	private List<BaseView> viewList = new ArrayList<BaseView>();

	/**
	 * A stage with no school is saved as an empty id.
	 */
	private String getSchoolId(SchoolContainer container) {
		if (container.schoolModel != null) {
			return container.schoolModel.getUniqueId();
		}
		return "";
	}
	
	/**
	 * Years of 1900 or less are saved as 0, meaning not set.
	 */
	private int getSchoolYear(SchoolContainer container) {
		if (container.schoolYear > 1900) {
			return container.schoolYear;
		}
		return 0;
	}

	private void submitTaped() {
		SchoolModel su = lowView.schoolModel;
		SchoolModel zhong = middleView.schoolModel;
		SchoolModel da = highView.schoolModel;
		// At least one stage must have a school.
		if (su == null && zhong == null && da == null) {
			MyTool.showToast("请选择学校");
			return;
		}
		// 初中学校识别
		if (su == null && lowView.schoolYear > 1900) {
			MyTool.showToast("请选择初中");
			return;
		}
		if (su != null && lowView.schoolYear < 1900) {
			MyTool.showToast("请设置初中入学时间");
			return;
		}
		// 高中学校识别
		if (zhong == null && middleView.schoolYear > 1900) {
			MyTool.showToast("请选择高中");
			return;
		}
		if (zhong != null && middleView.schoolYear < 1900) {
			MyTool.showToast("请设置高中入学时间");
			return;
		}
		// 大学学校识别
		if (da == null && highView.schoolYear > 1900) {
			MyTool.showToast("请选择大学");
			return;
		}
		if (da != null && highView.schoolYear < 1900) {
			MyTool.showToast("请设置大学入学时间");
			return;
		}
		// 时间大小识别
		if (su != null && zhong != null) {
			if (lowView.schoolYear >= middleView.schoolYear) {
				MyTool.showToast("高中入学时间要大于初中入学时间");
				return;
			}
		}
		// 初中大学时间对比
		if (su != null && da != null) {
			if (lowView.schoolYear >= highView.schoolYear) {
				MyTool.showToast("大学入学时间要大于初中入学时间");
				return;
			}
		}
		if (zhong != null && da != null) {
			if (middleView.schoolYear >= highView.schoolYear) {
				MyTool.showToast("大学入学时间要大于高中入学时间");
				return;
			}
		}
		
		UserModel newManager = UserModel.user.copy();
		newManager.setLowSchoolId(this.getSchoolId(lowView));
		newManager.setLowSchoolYear(this.getSchoolYear(lowView));
		newManager.setMiddleSchoolId(this.getSchoolId(middleView));
		newManager.setMiddleSchoolYear(this.getSchoolYear(middleView));
		newManager.setHighSchoolId(this.getSchoolId(highView));
		newManager.setHighSchoolYear(this.getSchoolYear(highView));

		// The screen closes only inside the update callback, whatever the result string holds.
		newManager.update(result -> {
			ActivityStack.finishTop();
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI(R.layout.activity_choose_school);

		navView.setTitle("初中");
		// One dot per page, three in all.
		navView.pagePointView.setPointNum(3);
		CustomerNavItem rightItem = CustomerNavItem.create("提交", result -> {
			submitTaped();
		});
		navView.rightItems.add(rightItem);
		navView.reloadItems();

		lowView = new SchoolContainer(ChooseSchoolActivity.this, SchoolGradeType.Low);
		middleView = new SchoolContainer(ChooseSchoolActivity.this, SchoolGradeType.Middle);
		highView = new SchoolContainer(ChooseSchoolActivity.this, SchoolGradeType.High);

		viewList.add(lowView);
		viewList.add(middleView);
		viewList.add(highView);

		// List order sets the page index: 0 lower, 1 middle, 2 higher, matching the titles chosen
		// in the tap callback.
		pagerView.refresh(viewList);

		// The first page is visible at start without any tap, so it gets onShow here.
		viewList.get(0).onShow();
		pagerView.setTapCallback(result -> {
			// The page index arrives as a string; any index other than 0 or 1 gets the third
			// title.
			int index = Integer.parseInt(result);
			viewList.get(index).onShow();
			
			navView.pagePointView.selectPoint(index);
			if (index == 0) {
				navView.titleTV.setText("初中");
			} else if (index == 1) {
				navView.titleTV.setText("高中");
			} else {
				navView.titleTV.setText("大学");
			}
		});
	}
}
