/*
 * Final screen that shows the activity_theend layout; the end video fades to it.
 */
package com.obvaren.worldwar3;

import android.os.Bundle;

public class TheEndActivity extends FullScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theend);
    }
}
