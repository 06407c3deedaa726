/*
 * Drives the launcher activity under Robolectric and advances the paused main looper in virtual
 * time through the intro's stages: the two portraits, the merged view, the explosion video, then
 * the fade to the end video. A second test forces an old API level during the overlay fade. A
 * third checks that exceptions thrown inside CatchingRunnable and CatchingAnimListener do not
 * escape.
 */
package com.obvaren.worldwar3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.VideoView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does. */
    @Test
    public void introPlaysThroughToTheEndVideo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming MainActivity, so the
        // launch entry is checked too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity intro = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowActivity shadow = shadowOf(intro);
        assertTrue(intro.findViewById(R.id.trumpView).isShown());
        assertTrue(intro.findViewById(R.id.kimName).isShown());

        // Timing adds up across calls: at 5 s the merged view has replaced the portraits, at 11 s
        // the video plays, and at 24 s the next activity has started.
        looper.idleFor(Duration.ofSeconds(5));
        assertTrue(intro.findViewById(R.id.mergedView).isShown());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.trumpView).getVisibility());

        looper.idleFor(Duration.ofSeconds(6));
        VideoView video = intro.findViewById(R.id.explosion_overlay);
        assertTrue(video.isShown());
        assertTrue(video.isPlaying());
        // The URI must open as a real resource stream, not just be set.
        assertNotNull(app.getContentResolver().openInputStream(Uri.parse(shadowOf(video).getVideoURIString())));
        assertNull(shadow.getNextStartedActivity());

        looper.idleFor(Duration.ofSeconds(13));
        assertEquals(TheEndVideoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Exactly one start is expected; a second null here shows the fade did not fire twice.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void olderAndroidFadesTheOverlayOutOnce() {
        Activity intro = Robolectric.setupActivity(MainActivity.class);
        // API 19 while the spin ends (near 9 s); idleFor never returns from a looping fade.
        new Handler().postAtTime(() -> setSdk(19), 6000);
        // Restoring 35 at 9.5 s limits the old-API branch to the window around the spin's end.
        new Handler().postAtTime(() -> setSdk(35), 9500);
        while (!intro.isFinishing()) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0f, intro.findViewById(R.id.black_overlay).getAlpha(), 0);
    }

    private static void setSdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @Test
    public void throwingStepsAreSwallowed() {
        final int[] finished = {0};
        new CatchingRunnable() {
            @Override
            public void runSafe() {
                throw new IllegalStateException();
            }
        }.run();
        CatchingAnimListener listener = new CatchingAnimListener() {
            @Override
            public void onAnimationFinished() {
                finished[0]++;
                throw new IllegalStateException();
            }
        };
        // The casts select each overload; both must reach onAnimationFinished despite the throw,
        // which gives 2.
        listener.onAnimationEnd((Animation) null);
        listener.onAnimationEnd((Animator) null);
        assertEquals(2, finished[0]);
    }
}
