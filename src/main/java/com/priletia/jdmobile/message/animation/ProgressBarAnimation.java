/*
 * Animation subclass that sets the bar's progress on each frame instead of transforming the view.
 */
package com.priletia.jdmobile.message.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's progress from one value to another over the animation's duration.
 */
public class ProgressBarAnimation extends Animation {

    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1. With from 20 and to 80 at 0.5, progress is 20 + 60 *
        // 0.5 = 50. The int cast drops any fraction, so 1.5 becomes 1.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
