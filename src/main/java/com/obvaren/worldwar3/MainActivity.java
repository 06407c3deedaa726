/*
 * Plays a timed intro sequence. Three seconds after creation the trumpView and kimView images
 * animate together, the merged image fades in and spins, a black overlay covers the screen, a
 * video plays, and then the next activity opens. Each stage is a listener field whose completion
 * callback starts the next stage, so the chain runs onLeadersMerged, onMergedLeaderAppear,
 * onLeaderRotationFinished and onVideoAppeared in that order. All stages use the view fields set
 * in onCreate, which must run before any callback fires.
 */
package com.obvaren.worldwar3;

import android.animation.Animator;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class MainActivity extends FullScreenActivity {

    private ImageView trumpView, kimView, mergedView;
    private TextView trumpName, kimName;
    private VideoView video;

    /**
     * Hides both source images and their labels, then fades in mergedView; fill-after keeps the
     * merged view in its final animated state after the animation ends.
     */
    private CatchingAnimListener onLeadersMerged = new CatchingAnimListener() {
        @Override
        public void onAnimationFinished() {
            trumpView.setVisibility(View.INVISIBLE);
            kimView.setVisibility(View.INVISIBLE);
            trumpName.setVisibility(View.INVISIBLE);
            kimName.setVisibility(View.INVISIBLE);
            mergedView.setVisibility(View.VISIBLE);

            Animation animationMergedAppear = AnimationUtils.loadAnimation(MainActivity.this, R.anim.merged_appear);
            animationMergedAppear.setInterpolator(new DecelerateInterpolator());
            animationMergedAppear.setFillAfter(true);
            mergedView.startAnimation(animationMergedAppear);
            animationMergedAppear.setAnimationListener(onMergedLeaderAppear);
        }
    };

    /**
     * Waits 2000 ms, then spins the merged view 1080 degrees (three full turns), speeding up over
     * 2000 ms.
     */
    private CatchingAnimListener onMergedLeaderAppear = new CatchingAnimListener() {
        @Override
        public void onAnimationFinished() {
            mergedView.animate().rotationBy(1080).setInterpolator(new AccelerateInterpolator(1.3f))
                    .setDuration(2000).setStartDelay(2000).setListener(onLeaderRotationFinished);
        }
    };

    private CatchingAnimListener onLeaderRotationFinished = new CatchingAnimListener() {
        @Override
        public void onAnimationFinished() {
            final View blackOverlay = findViewById(R.id.black_overlay);
            blackOverlay.setVisibility(View.VISIBLE);

            // Circular reveal exists only on Lollipop and later. Older versions fade the overlay
            // in from transparent over the same 600 ms, and both paths end in onVideoAppeared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The reveal is centred on mergedView. For example, a view at x 100 with width 200
                // gives a centre x of 200, and the circle grows from radius 10 to the overlay
                // width.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(blackOverlay,
                        (int) mergedView.getX()+mergedView.getWidth()/2,
                        (int) mergedView.getY()+mergedView.getHeight()/2,
                        10,
                        blackOverlay.getWidth());
                circularReveal.addListener(onVideoAppeared);
                circularReveal.setDuration(600);
                circularReveal.start();
            }
            else {
                blackOverlay.setAlpha(0f);
                blackOverlay.animate().alpha(1).setDuration(600).setListener(onVideoAppeared);
            }
        }
    };

    /**
     * Starts the video under a fully opaque overlay and then fades the overlay out, so the start
     * of playback stays hidden behind black.
     */
    private CatchingAnimListener onVideoAppeared = new CatchingAnimListener() {
        @Override
        public void onAnimationFinished() {
            final View blackOverlay = findViewById(R.id.black_overlay);
            blackOverlay.setAlpha(1.0f);
            blackOverlay.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);
            video.start();
            // Clearing the listener matters because on the pre-Lollipop path the view's animator
            // still holds onVideoAppeared, which would run again when this fade ends.
            blackOverlay.animate().alpha(0.0f).setStartDelay(200).setDuration(100).setListener(null);

            new Handler().postDelayed(new CatchingRunnable() {
                @Override
                public void runSafe() {
                    blackOverlay.setVisibility(View.GONE);
                    showTheEnd();
                }
            }, 13000);
        }
    };

    /**
     * Makes showTheEnd open the next activity at most once.
     */
    private boolean theEndShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);

        trumpView = findViewById(R.id.trumpView);
        kimView = findViewById(R.id.kimView);
        mergedView = findViewById(R.id.mergedView);
        trumpName = findViewById(R.id.trumpName);
        kimName = findViewById(R.id.kimName);
        video = findViewById(R.id.explosion_overlay);
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131427328"));

        // The Handler posts to the thread that runs onCreate, so mergeLeaders runs on the UI
        // thread after 3000 ms.
        new Handler().postDelayed(new CatchingRunnable() {
            @Override
            public void runSafe() {
                mergeLeaders();
            }
        }, 1000 * 3);
    }

    private void mergeLeaders() {
        Animation animationTrump = AnimationUtils.loadAnimation(this, R.anim.merge_trump);
        animationTrump.setInterpolator(new BounceInterpolator());
        trumpView.startAnimation(animationTrump);

        Animation animationKim = AnimationUtils.loadAnimation(this, R.anim.merge_kim);
        animationKim.setInterpolator(new BounceInterpolator());
        kimView.startAnimation(animationKim);

        // Only the end of the trumpView animation drives the chain; the kimView animation runs
        // alongside it with no listener.
        animationTrump.setAnimationListener(onLeadersMerged);
    }

    private void showTheEnd() {
        if(!theEndShown){
            theEndShown = true;
            Util.fadeToActivity(this, TheEndVideoActivity.class, true);
        }
    }
}
