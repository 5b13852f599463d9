/*
 * Builds the widget through the shared test helpers and prints a text grid of it to standard
 * output. It finds each view by its resource name. It marks the cell whose colours match the
 * "today" styling. Then it gives the widget a fixed size, lays it out and renders it to a PNG.
 */
package com.norradex.yearview;

import static com.norradex.yearview.YearViewWidgetTest.HEADERS;
import static com.norradex.yearview.YearViewWidgetTest.placeWidget;
import static com.norradex.yearview.YearViewWidgetTest.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: does the home screen's part under Robolectric. It places one widget, prints what the
 * widget shows and draws it into target/widget.png. Run it with
 * {@code mvn -B test -Dtest=HomeScreen}, and {@code -Dlang=th} for the Thai calendar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {

    @Test
    public void show() throws IOException {
        // An unset or empty property keeps Robolectric's default qualifiers; any other value, such
        // as "th", is applied before the widget is built so its text uses that locale.
        String lang = System.getProperty("lang", "");
        if (!lang.isEmpty()) {
            RuntimeEnvironment.setQualifiers(lang);
        }
        View widget = placeWidget();

        StringBuilder out = new StringBuilder("\n").append(view(widget, "tvMMYYYY").getText()).append('\n');
        for (String header : HEADERS) {
            out.append(String.format("%5s", view(widget, header).getText()));
        }
        out.append('\n');
        for (int r = 1; r <= 6; r++) {
            // Row 6 stops after column 3, so the grid reads 5 × 7 + 3 = 38 cells, ending at
            // tvr6c3.
            for (int c = 1; c <= 7 && (r < 6 || c <= 3); c++) {
                TextView day = view(widget, "tvr" + r + "c" + c);
                // A cell counts as today only if it has a ColorDrawable background that is white
                // and its text is black; any other background type means it is not today.
                boolean today = day.getBackground() instanceof ColorDrawable
                        && ((ColorDrawable) day.getBackground()).getColor() == Color.WHITE
                        && day.getCurrentTextColor() == Color.BLACK;
                String label = day.getText().toString().trim();
                out.append(String.format("%5s", today ? "[" + label + "]" : label));
            }
            out.append('\n');
        }
        out.append("[n] is today's cell: white background, black text");
        System.out.println(out);

        // Exact 700×560 measure specs followed by layout give every view a real size; drawing
        // without them would render views of zero size.
        widget.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 700, 560);
        Bitmap bitmap = Bitmap.createBitmap(700, 560, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the stream throws.
        try (FileOutputStream png = new FileOutputStream("target/widget.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Drawn into target/widget.png");
    }
}
