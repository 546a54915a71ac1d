// Stand-in for com.sunyuan.calendarlibrary.MonthTitleViewCallBack: makes the title view shown above a month.
package com.sunyuan.calendarlibrary;

import android.view.View;

import java.util.Date;

public interface MonthTitleViewCallBack {
    View getMonthTitleView(int position, Date date);
}
