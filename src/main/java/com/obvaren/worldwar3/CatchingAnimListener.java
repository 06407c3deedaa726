/*
 * Sends the end of either a view Animation or an Animator to one callback, onAnimationFinished,
 * which subclasses implement. Both end callbacks go through finished(), which wraps that call in a
 * CatchingRunnable and runs it at once on the calling thread. The start, repeat and cancel
 * callbacks do nothing.
 */
package com.obvaren.worldwar3;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Listens to the end of a view animation or an animator, and prevents exceptions from happening
 * in what runs then.
 */
public abstract class CatchingAnimListener implements Animation.AnimationListener, Animator.AnimatorListener {

    public abstract void onAnimationFinished();

    private void finished() {
        new CatchingRunnable() {
            @Override
            public void runSafe() {
                onAnimationFinished();
            }
        }.run();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        finished();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finished();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Left empty because a cancelled Animator still reports onAnimationEnd, so onAnimationFinished
     * runs then too.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
