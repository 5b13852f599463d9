package com.norradex.yearview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's own screen, started from the launcher and by a tap on the widget.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
