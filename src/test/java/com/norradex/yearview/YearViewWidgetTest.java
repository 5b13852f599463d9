/*
 * Checks the widget under Robolectric by placing it through the shadow AppWidgetManager. The
 * rendered title, weekday headers and day cells are compared against the locale's
 * DateFormatSymbols and the labels that drawCalendar returns for the current month. The date
 * fields are set when each test instance is created, so the expected values follow the real clock.
 * Other tests cover taps opening MainActivity, the activity's content, and drawCalendar's layout
 * for two fixed 2026 months.
 */
package com.norradex.yearview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class YearViewWidgetTest {

    /**
     * Text colour expected in the Sunday column (index 0) of the day grid.
     */
    private static final int RED_ORANGE = Color.rgb(255, 57, 0);
    /**
     * Text colour expected in the Saturday column (index 6) of the day grid.
     */
    private static final int BLUE = 0xff3333ff;
    /**
     * Sunday comes first, so HEADERS[d] matches getShortWeekdays()[d + 1], where index 1 is
     * Calendar.SUNDAY.
     */
    static final String[] HEADERS = {"tvSun", "tvMon", "tvTue", "tvWed", "tvThu", "tvFri", "tvSat"};

    private final Calendar today = new GregorianCalendar();
    private final int month = today.get(Calendar.MONTH);
    private final int year = today.get(Calendar.YEAR);

    /**
     * Creates a widget instance for the YearViewWidget provider with the given layout, then
     * returns the view the shadow manager inflated for it.
     */
    static View placeWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(YearViewWidget.class, R.layout.yearview_widget);
        return shadowOf(manager).getViewFor(id);
    }

    /**
     * Resolves the id from its name at run time, so cell names like "tvr3c5" can be built from
     * loop counters.
     */
    static TextView view(View widget, String name) {
        return widget.findViewById(widget.getResources().getIdentifier(name, "id", widget.getContext().getPackageName()));
    }

    private static String text(View widget, String name) {
        return view(widget, name).getText().toString();
    }

    @Test
    public void showsThisMonthWithNamesColoursAndToday() {
        View widget = placeWidget();
        DateFormatSymbols names = new DateFormatSymbols(Locale.getDefault());
        assertEquals(names.getMonths()[month] + " " + year, text(widget, "tvMMYYYY"));
        for (int d = 0; d < 7; d++) {
            assertEquals(names.getShortWeekdays()[d + 1], text(widget, HEADERS[d]));
        }

        // Index i maps to row i / 7 + 1 and column i % 7 + 1; for example, i = 15 gives tvr3c2.
        String[] labels = new YearViewWidget().drawCalendar(year, month);
        String todayLabel = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        int todays = 0;
        for (int i = 0; i < labels.length; i++) {
            TextView cell = view(widget, "tvr" + (i / 7 + 1) + "c" + (i % 7 + 1));
            // A null label means a blank cell, which is expected to show empty text.
            assertEquals("cell " + i, labels[i] == null ? "" : labels[i], cell.getText().toString());
            int background = ((ColorDrawable) cell.getBackground()).getColor();
            // Labels are trimmed because single-digit days are padded, as in " 1 ", while the
            // day-of-month string is not.
            if (labels[i] != null && labels[i].trim().equals(todayLabel)) {
                todays++;
                assertEquals("today's background", Color.WHITE, background);
                assertEquals("today's text", Color.BLACK, cell.getCurrentTextColor());
            } else {
                int colour = i % 7 == 0 ? RED_ORANGE : i % 7 == 6 ? BLUE : Color.WHITE;
                assertEquals("cell " + i, colour, cell.getCurrentTextColor());
                assertEquals("cell " + i, Color.TRANSPARENT, background);
            }
        }
        // Exactly one cell must carry the today styling.
        assertEquals(1, todays);
    }

    @Test
    @Config(qualifiers = "th")
    public void thaiShowsBuddhistEraYearAndSpacedHeaders() {
        View widget = placeWidget();
        // The Thai title uses the Buddhist-era year, which is the Gregorian year + 543; for
        // example, 2026 shows as 2569.
        assertEquals(new DateFormatSymbols(new Locale("th")).getMonths()[month] + " " + (year + 543),
                text(widget, "tvMMYYYY"));
        assertTrue(text(widget, "tvMon").startsWith(" "));
        assertFalse(text(widget, "tvSun").startsWith(" "));
        // Index 7 is the first cell of the second week, which lands in tvr2c1.
        assertEquals(new YearViewWidget().drawCalendar(year, month)[7], text(widget, "tvr2c1"));
    }

    @Test
    public void tapOnCellAndTitleOpensMainActivity() {
        View widget = placeWidget();
        Application app = RuntimeEnvironment.getApplication();
        // Checks both the last grid cell and the title.
        for (String name : new String[] {"tvr6c3", "tvMMYYYY"}) {
            view(widget, name).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the launch from its own click.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(name, MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void mainActivityShowsTheAppName() {
        // setup() runs the activity through creation, so onCreate has already set the layout.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This expects the layout's first child to be a TextView showing the app name.
        assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void drawCalendarLaysOutMonthsFromSundayWithPaddedDays() {
        YearViewWidget widget = new YearViewWidget();
        // The month starts on a Saturday, so day 1 sits at index 6. Days 1 to 9 are padded to
        // three characters, and day 31 lands at 6 + 30 = 36.
        String[] august = widget.drawCalendar(2026, Calendar.AUGUST); // starts on a Saturday
        assertNull(august[0]);
        assertNull(august[5]);
        assertEquals(" 1 ", august[6]);
        assertEquals(" 9 ", august[14]);
        assertEquals("10", august[15]);
        assertEquals("31", august[36]);

        // The month starts on a Sunday, so its 28 days fill indices 0 to 27 and every later slot
        // up to 36 is null.
        String[] february = widget.drawCalendar(2026, Calendar.FEBRUARY); // starts on a Sunday
        assertEquals(" 1 ", february[0]);
        assertEquals("28", february[27]);
        assertNull(february[28]);
        assertNull(february[36]);
    }
}
