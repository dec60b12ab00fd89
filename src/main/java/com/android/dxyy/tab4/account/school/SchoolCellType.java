/*
 * Tells a school list whether its rows are provinces or schools.
 */
package com.android.dxyy.tab4.account.school;

public enum SchoolCellType {
	Province,		// 省份列表
	School			// 学校列表
}
