/*
 * Holds a static helper that switches screens with a cross-fade.
 */
package com.obvaren.worldwar3;

import android.app.Activity;
import android.content.Intent;

public class Util {

    /**
     * Starts the given activity with a fade, and finishes the current one when finish is true.
     */
    public static void fadeToActivity(Activity activity, Class<? extends Activity> next, boolean finish) {
        activity.startActivity(new Intent(activity, next));
        // This has to follow startActivity to replace the default transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (finish) {
            activity.finish();
        }
    }

}
