/*
 * Takes the end-video screen through its lifecycle, checking that the video pauses and restarts
 * with it. Then it fires completion and follows the started intent into TheEndActivity.
 */
package com.obvaren.worldwar3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TheEndVideoActivityTest {

    @Test
    public void endVideoPlaysThenFadesToTheEndScreen() {
        ActivityController<TheEndVideoActivity> controller = Robolectric.buildActivity(TheEndVideoActivity.class).setup();
        TheEndVideoActivity endVideo = controller.get();
        ShadowVideoView video = shadowOf((VideoView) endVideo.findViewById(R.id.theEndVideoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Saving state is expected to pause playback, and resume() to start it again.
        controller.saveInstanceState(new Bundle());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Called directly with null, so the activity's handler must not use its MediaPlayer
        // argument.
        video.getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(endVideo).getNextStartedActivity();
        assertEquals(TheEndActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(endVideo.isFinishing());

        // Builds the end screen from the very intent that was started.
        TheEndActivity end = Robolectric.buildActivity(TheEndActivity.class, next).setup().get();
        // The layout's root, the first child of the content frame, is expected to be the text view
        // itself.
        TextView text = (TextView) ((ViewGroup) end.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.isShown());
        assertEquals(end.getString(R.string.the_end), text.getText().toString());
    }
}
