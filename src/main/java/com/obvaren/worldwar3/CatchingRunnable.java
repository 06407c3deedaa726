package com.obvaren.worldwar3;

/**
 * Prevents exceptions from happening in a runnable we're going to execute.
 */
public abstract class CatchingRunnable implements Runnable {

    @Override
    public void run() {
        try {
            runSafe();
        } catch (Exception e) {
            // pass
        }
    }

    public abstract void runSafe();

}
