package com.norradex.yearview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class YearViewWidgetTest {

    private View placeWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(YearViewWidget.class, R.layout.yearview_widget);
        return shadowOf(manager).getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThisMonthsTitle() {
        View widget = placeWidget();
        Calendar today = new GregorianCalendar();
        String month = new DateFormatSymbols().getMonths()[today.get(Calendar.MONTH)];
        assertEquals(month + " " + today.get(Calendar.YEAR), text(widget, R.id.tvMMYYYY));
    }
}
