/*
 * Builds one month's grid of day labels in the constructor and serves them to a grid view. The
 * constructor works out which month to show from today's date plus the jumps, then fills all 42
 * labels into dayNumber at once. getView only picks a colour from the position, and the getters
 * report the shown year, the shown month and the range of that month's cells for the caller's
 * click handling.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.shizuishan.utils.DensityUtil;

import java.util.Calendar;

/**
 * 读报日历：6行×7列（周日开头），当月以外的格子显示上/下月日期（灰色），今天标红。
 * 起止位置沿用带星期表头的算法，都加了7（调用方判断时减回）。
 */
public class CalendarAdapter extends BaseAdapter {
    private static final int CELLS = 42;
    private Context context;
    private Resources res;
    private String[] dayNumber = new String[CELLS];
    private int showYear;
    private int showMonth;
    private int dayOfWeek;   // 当月1号前的空格数
    private int daysOfMonth;
    private int todayPosition = -1;

    /**
     * yearC, monthC and dayC are the reference date, with monthC counted from 1. The jumps may be
     * negative or carry past December because the lenient Calendar rolls over, so monthC 12 with
     * jumpMonth 1 shows January of the next year.
     */
    public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int yearC, int monthC, int dayC) {
        this.context = context;
        this.res = rs;
        Calendar c = Calendar.getInstance();
        // clear drops the current time and every other field, so only the year, the month and day
        // 1 decide the date.
        c.clear();
        c.set(yearC + jumpYear, monthC - 1 + jumpMonth, 1);
        showYear = c.get(Calendar.YEAR);
        showMonth = c.get(Calendar.MONTH) + 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, giving 0 to 6 padding cells; a
        // month that starts on Wednesday gets 3.
        dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // This comes after the shown month's values are read, because it moves the calendar back
        // to the previous month.
        c.add(Calendar.MONTH, -1);
        int lastDaysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < CELLS; i++) {
            if (i < dayOfWeek) {
                // Counts back from the previous month's end: with 30 days there and 3 padding
                // cells, cells 0 to 2 read 28, 29 and 30.
                dayNumber[i] = String.valueOf(lastDaysOfMonth - dayOfWeek + 1 + i);
            } else if (i < dayOfWeek + daysOfMonth) {
                dayNumber[i] = String.valueOf(i - dayOfWeek + 1);
            } else {
                // After a 31-day month that starts at cell 3, cells 34 to 41 read 1 to 8 of the
                // next month.
                dayNumber[i] = String.valueOf(i - dayOfWeek - daysOfMonth + 1);
            }
        }
        // Only the current month gets a red cell, and any other month leaves todayPosition at -1.
        // With the 1st in cell 3, day 15 falls in cell 17.
        if (showYear == yearC && showMonth == monthC) {
            todayPosition = dayOfWeek + dayC - 1;
        }
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int pad = DensityUtil.dip2px(context, 8);
            textView.setPadding(0, pad, 0, pad);
        }
        textView.setText(dayNumber[position]);
        // The colour is set on every call because a recycled convertView may still carry red or
        // grey from another cell.
        if (position < dayOfWeek || position >= dayOfWeek + daysOfMonth) {
            textView.setTextColor(Color.LTGRAY);
        } else if (position == todayPosition) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        return textView;
    }

    public int getStartPosition() {
        // For the Wednesday-start, 31-day month this returns 10, and getEndPosition returns 3 + 31
        // + 7 - 1 = 40.
        return dayOfWeek + 7;
    }

    public int getEndPosition() {
        return dayOfWeek + daysOfMonth + 7 - 1;
    }

    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }
}
