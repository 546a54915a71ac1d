// Stand-in for com.sunyuan.calendarlibrary.CalendarView: a scrolling list of months from the current one on, for picking a day range.
package com.sunyuan.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.util.Calendar;

/**
 * Days before today can't be picked. The first pick starts a range; a later day ends it; a pick on
 * or before the start, or after a finished range, starts a new one. The listener hears every pick.
 */
public class CalendarView extends RecyclerView {
    private static final int MONTHS = 6;
    private static final int GREEN = Color.parseColor("#17CB87"), LIGHT = Color.parseColor("#D1F5E7");
    private MonthTitleViewCallBack titleCallBack;
    private OnCalendarSelectDayListener<CalendarDay> listener;
    private CalendarDay first, last, today;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        refresh();
    }

    public void setMonthTitleViewCallBack(MonthTitleViewCallBack callBack) {
        titleCallBack = callBack;
    }

    public void setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> listener) {
        this.listener = listener;
    }

    /** Rebuilds the months from today's date. */
    public void refresh() {
        Calendar c = Calendar.getInstance();
        today = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        setAdapter(new Months());
    }

    private void pick(CalendarDay day) {
        if (first == null || last != null || day.compareTo(first) <= 0) {
            first = day;
            last = null;
        } else {
            last = day;
        }
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            CalendarSelectDay<CalendarDay> s = new CalendarSelectDay<>();
            s.setFirstSelectDay(first);
            s.setLastSelectDay(last);
            listener.onCalendarSelectDay(s);
        }
    }

    private Calendar monthStart(int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(today.getYear(), today.getMonth() - 1, 1);
        c.add(Calendar.MONTH, position);
        return c;
    }

    private final class Months extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return MONTHS;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout month = new LinearLayout(getContext());
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(month) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            month.removeAllViews();
            Calendar c = monthStart(position);
            View title = titleCallBack != null ? titleCallBack.getMonthTitleView(position, c.getTime()) : null;
            if (title == null) {
                TextView t = cell(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
                title = t;
            }
            month.addView(title);
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
            int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout week = null;
            for (int i = 0; i < lead + days; i++) {
                if (i % 7 == 0) {
                    week = new LinearLayout(getContext());
                    month.addView(week);
                }
                TextView cell = cell(i < lead ? "" : String.valueOf(i - lead + 1));
                if (i >= lead) {
                    final CalendarDay day = new CalendarDay(y, m, i - lead + 1);
                    cell.setTag(day);
                    boolean past = day.compareTo(today) < 0;
                    boolean end = day.equals(first) || day.equals(last);
                    boolean inside = first != null && last != null && day.compareTo(first) > 0 && day.compareTo(last) < 0;
                    cell.setTextColor(past ? Color.LTGRAY : end ? Color.WHITE : Color.parseColor("#333333"));
                    if (end) cell.setBackgroundColor(GREEN);
                    else if (inside) cell.setBackgroundColor(LIGHT);
                    if (!past) cell.setOnClickListener(v -> pick(day));
                }
                week.addView(cell, new LinearLayout.LayoutParams(0, (int) (44 * getResources().getDisplayMetrics().density), 1));
            }
            while (week != null && week.getChildCount() < 7) {
                week.addView(cell(""), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(15);
        return t;
    }
}
