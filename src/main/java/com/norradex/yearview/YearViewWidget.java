/*
 * Renders a home-screen widget that shows the current month as a grid of day cells, with localized
 * weekday labels, a month-and-year header and today's cell in inverted colours. On each update,
 * onUpdate reads the device language and today's date. It asks drawCalendar for a 37-slot array of
 * day strings laid out from the first weekday of the month, then colours, highlights and fills the
 * grid cells from that array before pushing the views to each widget instance. getMonthAsString
 * reads the months field that onUpdate fills from DateFormatSymbols, so it works only after that
 * assignment. Taps on the header, the Monday-to-Friday labels and the grid cells open
 * MainActivity.
 */
package com.norradex.yearview;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class YearViewWidget extends AppWidgetProvider {

    /**
     * Gregorian year of today's date, written by onUpdate; being static, every instance of the
     * provider sees the last value written.
     */
    static int current_year;
    /**
     * Year shifted by 543 for the Thai header; assigned only in the Thai branch of onUpdate and
     * left untouched for other languages.
     */
    static int current_year_temp;
    /**
     * Zero-based month of today as returned by Calendar.MONTH (January is 0), used both as the
     * index into months and as the month passed to drawCalendar.
     */
    static int current_month;
    /**
     * Full month names for the device language; null until onUpdate assigns it, and
     * getMonthAsString depends on that assignment having happened.
     */
    private String[] months;
    /**
     * Year text shown in the header: the Gregorian year, or the year plus 543 when the language is
     * Thai.
     */
    public String s_current_year;

    /**
     * Called by the widget framework with the ids to refresh; each id gets a freshly built
     * RemoteViews, applied with updateAppWidget at the end of the loop body. The steps run in a
     * fixed order: click targets, labels, date lookup, base colours, today highlight, then cell
     * text.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every id runs the same steps, so all instances show the same month and the same
        // highlight.
        for (int appWidgetId : appWidgetIds) {
            // One PendingIntent that launches MainActivity is shared by every clickable view
            // below, with request code 0 and no flags.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
            // Grid cell ids follow the pattern tvrRcC, row R from 1 to 6 and column C from 1 to 7,
            // matching the slot order drawCalendar produces.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yearview_widget);


            // Attaches the launch intent to the header, the Monday-to-Friday labels and the grid
            // cells row by row; the Sunday and Saturday labels are not given one.
            views.setOnClickPendingIntent(R.id.tvMMYYYY, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvMon, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvTue, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvWed, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvThu, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvFri, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c3, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c4, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c5, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c6, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr1c7, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c3, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c4, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c5, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c6, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr2c7, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c3, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c4, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c5, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c6, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr3c7, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c3, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c4, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c5, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c6, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr4c7, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c3, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c4, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c5, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c6, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr5c7, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr6c1, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr6c2, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvr6c3, pendingIntent);

            //Get local language
            String lang = Locale.getDefault().getLanguage();

            //Get Name of week and Month
            DateFormatSymbols dfs = new DateFormatSymbols(new Locale(lang));
            // getShortWeekdays is indexed by the Calendar day constants (SUNDAY = 1 to SATURDAY =
            // 7), so each label below is picked directly by its constant.
            String[] weekDays = dfs.getShortWeekdays();
            // Stored in the field rather than a local because getMonthAsString reads it when the
            // header is built below.
            months = dfs.getMonths();

            //Set day of the week
            views.setTextViewText(R.id.tvSun, weekDays[Calendar.SUNDAY]);
            views.setTextViewText(R.id.tvMon, weekDays[Calendar.MONDAY]);
            views.setTextViewText(R.id.tvTue, weekDays[Calendar.TUESDAY]);
            views.setTextViewText(R.id.tvWed, weekDays[Calendar.WEDNESDAY]);
            views.setTextViewText(R.id.tvThu, weekDays[Calendar.THURSDAY]);
            views.setTextViewText(R.id.tvFri, weekDays[Calendar.FRIDAY]);
            views.setTextViewText(R.id.tvSat, weekDays[Calendar.SATURDAY]);


            //Get Date today
            GregorianCalendar calendar = new GregorianCalendar();
            // Today's date from a GregorianCalendar built for the current moment; the day is
            // 1-based, the month 0-based.
            int i_day_today = calendar.get(Calendar.DAY_OF_MONTH);
            current_month = calendar.get(Calendar.MONTH);
            current_year = calendar.get(Calendar.YEAR);
            // Default header year, replaced in the Thai branch.
            s_current_year = current_year + "";


            //Check language
            if (lang.equals("th")) {
                //Thai calendar year
                current_year_temp = current_year + 543;
                // Only the header text changes; drawCalendar still receives the Gregorian
                // current_year, so the grid layout is the same for every language.
                s_current_year = current_year_temp + "";
                //Set day of the week
                views.setTextViewText(R.id.tvMon, " " + weekDays[Calendar.MONDAY]);
                views.setTextViewText(R.id.tvTue, " " + weekDays[Calendar.TUESDAY]);
                views.setTextViewText(R.id.tvWed, " " + weekDays[Calendar.WEDNESDAY]);
                views.setTextViewText(R.id.tvFri, " " + weekDays[Calendar.FRIDAY]);
                views.setTextViewText(R.id.tvSat, " " + weekDays[Calendar.SATURDAY]);
            }
            // Header is the localized month name, a space, then the year string; month index 0
            // picks months[0].
            views.setTextViewText(R.id.tvMMYYYY, getMonthAsString(current_month) + " " + s_current_year);
            // Grid content for today's month: slot i belongs to row i / 7 + 1 and column i % 7 +
            // 1, so slot 9 fills tvr2c3 and slot 36 fills tvr6c2.
            String[] v_day = drawCalendar(current_year, current_month);
            String s_day_today;
            // Pads today's day the same way drawCalendar pads its slots, so the plain string
            // equality in the highlight step can match: day 5 becomes " 5 ", while day 15 stays
            // "15".
            if (i_day_today < 10) {
                s_day_today = " " + i_day_today + " ";
            } else {
                s_day_today = i_day_today + "";
            }

            //reset color
            views.setTextColor(R.id.tvr1c1, Color.rgb(255, 57, 0)); //1101
            // Cells get a text colour and a transparent background in pairs: column 1 red-orange
            // Color.rgb(255, 57, 0), columns 2 to 6 white, column 7 opaque blue 0xff3333ff. This
            // sets the base state for all 37 filled cells before the highlight step changes at
            // most one of them.
            views.setInt(R.id.tvr1c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr1c2, Color.WHITE); //1102
            views.setInt(R.id.tvr1c2, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr1c3, Color.WHITE); //1103
            views.setInt(R.id.tvr1c3, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr1c4, Color.WHITE); //1104
            views.setInt(R.id.tvr1c4, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr1c5, Color.WHITE); //1105
            views.setInt(R.id.tvr1c5, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr1c6, Color.WHITE); //1106
            views.setInt(R.id.tvr1c6, "setBackgroundColor", Color.TRANSPARENT);
            // 0xff3333ff is an ARGB value with full alpha, used for every column-7 cell.
            views.setTextColor(R.id.tvr1c7, 0xff3333ff); //1107
            views.setInt(R.id.tvr1c7, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c1, Color.rgb(255, 57, 0)); //1201
            views.setInt(R.id.tvr2c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c2, Color.WHITE); //1202
            views.setInt(R.id.tvr2c2, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c3, Color.WHITE); //1203
            views.setInt(R.id.tvr2c3, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c4, Color.WHITE); //1204
            views.setInt(R.id.tvr2c4, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c5, Color.WHITE); //1205
            views.setInt(R.id.tvr2c5, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c6, Color.WHITE); //1206
            views.setInt(R.id.tvr2c6, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr2c7, 0xff3333ff); //1207
            views.setInt(R.id.tvr2c7, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c1, Color.rgb(255, 57, 0)); //1301
            views.setInt(R.id.tvr3c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c2, Color.WHITE); //1302
            views.setInt(R.id.tvr3c2, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c3, Color.WHITE); //1303
            views.setInt(R.id.tvr3c3, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c4, Color.WHITE); //1304
            views.setInt(R.id.tvr3c4, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c5, Color.WHITE); //1305
            views.setInt(R.id.tvr3c5, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c6, Color.WHITE); //1306
            views.setInt(R.id.tvr3c6, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr3c7, 0xff3333ff); //1307
            views.setInt(R.id.tvr3c7, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c1, Color.rgb(255, 57, 0)); //1401
            views.setInt(R.id.tvr4c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c2, Color.WHITE); //1402
            views.setInt(R.id.tvr4c2, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c3, Color.WHITE); //1403
            views.setInt(R.id.tvr4c3, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c4, Color.WHITE); //1404
            views.setInt(R.id.tvr4c4, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c5, Color.WHITE); //1405
            views.setInt(R.id.tvr4c5, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c6, Color.WHITE); //1406
            views.setInt(R.id.tvr4c6, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr4c7, 0xff3333ff); //1407
            views.setInt(R.id.tvr4c7, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c1, Color.rgb(255, 57, 0)); //1501
            views.setInt(R.id.tvr5c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c2, Color.WHITE); //1502
            views.setInt(R.id.tvr5c2, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c3, Color.WHITE); //1503
            views.setInt(R.id.tvr5c3, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c4, Color.WHITE); //1504
            views.setInt(R.id.tvr5c4, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c5, Color.WHITE); //1505
            views.setInt(R.id.tvr5c5, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c6, Color.WHITE); //1506
            views.setInt(R.id.tvr5c6, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr5c7, 0xff3333ff); //1507
            views.setInt(R.id.tvr5c7, "setBackgroundColor", Color.TRANSPARENT);
            // Row 6 holds only slots 35 and 36, which a month reaches only when it starts late in
            // the week; see drawCalendar.
            views.setTextColor(R.id.tvr6c1, Color.rgb(255, 57, 0)); //1601
            views.setInt(R.id.tvr6c1, "setBackgroundColor", Color.TRANSPARENT);
            views.setTextColor(R.id.tvr6c2, Color.WHITE); //1602
            views.setInt(R.id.tvr6c2, "setBackgroundColor", Color.TRANSPARENT);

            //highlight today
            if (s_day_today.equals(v_day[0]))
                views.setInt(R.id.tvr1c1, "setBackgroundColor", Color.WHITE);
            // Each slot is tested twice, once for the white background and once for black text,
            // giving today's cell inverted colours. Null slots never match because String.equals
            // returns false for null, and since each day string appears in only one slot, at most
            // one cell is highlighted.
            if (s_day_today.equals(v_day[0]))
                views.setTextColor(R.id.tvr1c1, Color.BLACK);

            if (s_day_today.equals(v_day[1]))
                views.setInt(R.id.tvr1c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[1]))
                views.setTextColor(R.id.tvr1c2, Color.BLACK);

            if (s_day_today.equals(v_day[2]))
                views.setInt(R.id.tvr1c3, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[2]))
                views.setTextColor(R.id.tvr1c3, Color.BLACK);

            if (s_day_today.equals(v_day[3]))
                views.setInt(R.id.tvr1c4, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[3]))
                views.setTextColor(R.id.tvr1c4, Color.BLACK);

            if (s_day_today.equals(v_day[4]))
                views.setInt(R.id.tvr1c5, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[4]))
                views.setTextColor(R.id.tvr1c5, Color.BLACK);

            if (s_day_today.equals(v_day[5]))
                views.setInt(R.id.tvr1c6, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[5]))
                views.setTextColor(R.id.tvr1c6, Color.BLACK);

            if (s_day_today.equals(v_day[6]))
                views.setInt(R.id.tvr1c7, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[6]))
                views.setTextColor(R.id.tvr1c7, Color.BLACK);

            // Row 2 starts at slot 7, mapped to tvr2c1, following the same i / 7, i % 7 mapping
            // for the rest of the grid.
            if (s_day_today.equals(v_day[7]))
                views.setInt(R.id.tvr2c1, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[7]))
                views.setTextColor(R.id.tvr2c1, Color.BLACK);

            if (s_day_today.equals(v_day[8]))
                views.setInt(R.id.tvr2c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[8]))
                views.setTextColor(R.id.tvr2c2, Color.BLACK);

            if (s_day_today.equals(v_day[9]))
                views.setInt(R.id.tvr2c3, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[9]))
                views.setTextColor(R.id.tvr2c3, Color.BLACK);

            if (s_day_today.equals(v_day[10]))
                views.setInt(R.id.tvr2c4, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[10]))
                views.setTextColor(R.id.tvr2c4, Color.BLACK);

            if (s_day_today.equals(v_day[11]))
                views.setInt(R.id.tvr2c5, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[11]))
                views.setTextColor(R.id.tvr2c5, Color.BLACK);

            if (s_day_today.equals(v_day[12]))
                views.setInt(R.id.tvr2c6, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[12]))
                views.setTextColor(R.id.tvr2c6, Color.BLACK);

            if (s_day_today.equals(v_day[13]))
                views.setInt(R.id.tvr2c7, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[13]))
                views.setTextColor(R.id.tvr2c7, Color.BLACK);
            if (s_day_today.equals(v_day[14]))
                views.setInt(R.id.tvr3c1, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[14]))
                views.setTextColor(R.id.tvr3c1, Color.BLACK);

            if (s_day_today.equals(v_day[15]))
                views.setInt(R.id.tvr3c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[15]))
                views.setTextColor(R.id.tvr3c2, Color.BLACK);

            if (s_day_today.equals(v_day[16]))
                views.setInt(R.id.tvr3c3, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[16]))
                views.setTextColor(R.id.tvr3c3, Color.BLACK);

            if (s_day_today.equals(v_day[17]))
                views.setInt(R.id.tvr3c4, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[17]))
                views.setTextColor(R.id.tvr3c4, Color.BLACK);

            if (s_day_today.equals(v_day[18]))
                views.setInt(R.id.tvr3c5, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[18]))
                views.setTextColor(R.id.tvr3c5, Color.BLACK);

            if (s_day_today.equals(v_day[19]))
                views.setInt(R.id.tvr3c6, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[19]))
                views.setTextColor(R.id.tvr3c6, Color.BLACK);

            if (s_day_today.equals(v_day[20]))
                views.setInt(R.id.tvr3c7, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[20]))
                views.setTextColor(R.id.tvr3c7, Color.BLACK);
            if (s_day_today.equals(v_day[21]))
                views.setInt(R.id.tvr4c1, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[21]))
                views.setTextColor(R.id.tvr4c1, Color.BLACK);

            if (s_day_today.equals(v_day[22]))
                views.setInt(R.id.tvr4c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[22]))
                views.setTextColor(R.id.tvr4c2, Color.BLACK);

            if (s_day_today.equals(v_day[23]))
                views.setInt(R.id.tvr4c3, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[23]))
                views.setTextColor(R.id.tvr4c3, Color.BLACK);

            if (s_day_today.equals(v_day[24]))
                views.setInt(R.id.tvr4c4, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[24]))
                views.setTextColor(R.id.tvr4c4, Color.BLACK);

            if (s_day_today.equals(v_day[25]))
                views.setInt(R.id.tvr4c5, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[25]))
                views.setTextColor(R.id.tvr4c5, Color.BLACK);

            if (s_day_today.equals(v_day[26]))
                views.setInt(R.id.tvr4c6, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[26]))
                views.setTextColor(R.id.tvr4c6, Color.BLACK);

            if (s_day_today.equals(v_day[27]))
                views.setInt(R.id.tvr4c7, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[27]))
                views.setTextColor(R.id.tvr4c7, Color.BLACK);
            if (s_day_today.equals(v_day[28]))
                views.setInt(R.id.tvr5c1, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[28]))
                views.setTextColor(R.id.tvr5c1, Color.BLACK);

            if (s_day_today.equals(v_day[29]))
                views.setInt(R.id.tvr5c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[29]))
                views.setTextColor(R.id.tvr5c2, Color.BLACK);

            if (s_day_today.equals(v_day[30]))
                views.setInt(R.id.tvr5c3, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[30]))
                views.setTextColor(R.id.tvr5c3, Color.BLACK);

            if (s_day_today.equals(v_day[31]))
                views.setInt(R.id.tvr5c4, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[31]))
                views.setTextColor(R.id.tvr5c4, Color.BLACK);

            if (s_day_today.equals(v_day[32]))
                views.setInt(R.id.tvr5c5, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[32]))
                views.setTextColor(R.id.tvr5c5, Color.BLACK);

            if (s_day_today.equals(v_day[33]))
                views.setInt(R.id.tvr5c6, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[33]))
                views.setTextColor(R.id.tvr5c6, Color.BLACK);

            if (s_day_today.equals(v_day[34]))
                views.setInt(R.id.tvr5c7, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[34]))
                views.setTextColor(R.id.tvr5c7, Color.BLACK);
            if (s_day_today.equals(v_day[35]))
                views.setInt(R.id.tvr6c1, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[35]))
                views.setTextColor(R.id.tvr6c1, Color.BLACK);

            if (s_day_today.equals(v_day[36]))
                views.setInt(R.id.tvr6c2, "setBackgroundColor", Color.WHITE);
            if (s_day_today.equals(v_day[36]))
                views.setTextColor(R.id.tvr6c2, Color.BLACK);
            // Cell text is written last, from the same array used for the highlight; slots that
            // drawCalendar left unset are passed as null.
            views.setTextViewText(R.id.tvr1c1, v_day[0]);
            views.setTextViewText(R.id.tvr1c2, v_day[1]);
            views.setTextViewText(R.id.tvr1c3, v_day[2]);
            views.setTextViewText(R.id.tvr1c4, v_day[3]);
            views.setTextViewText(R.id.tvr1c5, v_day[4]);
            views.setTextViewText(R.id.tvr1c6, v_day[5]);
            views.setTextViewText(R.id.tvr1c7, v_day[6]);
            views.setTextViewText(R.id.tvr2c1, v_day[7]);
            views.setTextViewText(R.id.tvr2c2, v_day[8]);
            views.setTextViewText(R.id.tvr2c3, v_day[9]);
            views.setTextViewText(R.id.tvr2c4, v_day[10]);
            views.setTextViewText(R.id.tvr2c5, v_day[11]);
            views.setTextViewText(R.id.tvr2c6, v_day[12]);
            views.setTextViewText(R.id.tvr2c7, v_day[13]);
            views.setTextViewText(R.id.tvr3c1, v_day[14]);
            views.setTextViewText(R.id.tvr3c2, v_day[15]);
            views.setTextViewText(R.id.tvr3c3, v_day[16]);
            views.setTextViewText(R.id.tvr3c4, v_day[17]);
            views.setTextViewText(R.id.tvr3c5, v_day[18]);
            views.setTextViewText(R.id.tvr3c6, v_day[19]);
            views.setTextViewText(R.id.tvr3c7, v_day[20]);
            views.setTextViewText(R.id.tvr4c1, v_day[21]);
            views.setTextViewText(R.id.tvr4c2, v_day[22]);
            views.setTextViewText(R.id.tvr4c3, v_day[23]);
            views.setTextViewText(R.id.tvr4c4, v_day[24]);
            views.setTextViewText(R.id.tvr4c5, v_day[25]);
            views.setTextViewText(R.id.tvr4c6, v_day[26]);
            views.setTextViewText(R.id.tvr4c7, v_day[27]);
            views.setTextViewText(R.id.tvr5c1, v_day[28]);
            views.setTextViewText(R.id.tvr5c2, v_day[29]);
            views.setTextViewText(R.id.tvr5c3, v_day[30]);
            views.setTextViewText(R.id.tvr5c4, v_day[31]);
            views.setTextViewText(R.id.tvr5c5, v_day[32]);
            views.setTextViewText(R.id.tvr5c6, v_day[33]);
            views.setTextViewText(R.id.tvr5c7, v_day[34]);
            views.setTextViewText(R.id.tvr6c1, v_day[35]);
            views.setTextViewText(R.id.tvr6c2, v_day[36]);

            // Sends this widget id its views; the RemoteViews built in this iteration is used for
            // this id only.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Builds the day strings for a 37-slot month grid, enough for a 31-day month whose first day
     * falls on the seventh weekday (6 blank slots plus 31 days). Slots before day 1 and after the
     * last day stay null. Single-digit days are padded as " d " and two-digit days are plain, a
     * format onUpdate mirrors when it matches today.
     */
    public String[] drawCalendar(int year, int month) {

        // Entries default to null; only slots that hold a day are assigned.
        String[] v_day = new String[37];

        // Next day number to place; it starts counting only once the leading blank slots are
        // passed.
        int int_day = 1;


        // First day of the requested month; month is 0-based, as with Calendar.MONTH.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, 1);
        // Gives 28 to 31, depending on the month and on leap years.
        int int_DaysInMonth = gregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so DAY_OF_WEEK - 1 is the number of
        // blank leading slots.
        int int_DayofWeek = gregorianCalendar.get(Calendar.DAY_OF_WEEK);

        // Slot i sits at column i % 7 of the grid. Column 0 is the position of Sunday, because a
        // month starting on Sunday has no blank slots.
        for (int i = 0; i < 37; i++) {
            // Example: a month starting on Wednesday (4) skips slots 0 to 2 and puts " 1 " in slot
            // 3. The continue also skips the increment, so int_day counts only slots at or after
            // the first day.
            if (i < int_DayofWeek - 1) {
                continue;
            }
            // Past the last day nothing is written, leaving the tail null; for a 30-day month
            // starting on Sunday, day 30 lands in slot 29 and slots 30 to 36 stay null.
            if (int_day <= int_DaysInMonth) {
                if (int_day < 10) {
                    v_day[i] = " " + int_day + " ";
                } else {
                    v_day[i] = String.valueOf(int_day);
                }
            }

            // Keeps counting beyond int_DaysInMonth, since the check above is what stops writing.
            int_day++;
        }

        // The caller indexes the result directly from 0 to 36, so its length must stay 37 to match
        // the grid cells in onUpdate.
        return v_day;
    }

    /**
     * Maps a 0-based month to its localized full name from the months field; if onUpdate has not
     * yet assigned months, the array access throws NullPointerException.
     */
    private String getMonthAsString(int i) {
        return months[i];
    }
}
