package com.peldaren.jujiaxiaoer.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small attention animations for views.
 */
public class AnimatorUtil {

    /**
     * A sway: the view rocks a few degrees to each side and comes back upright within one second.
     * The animator is returned unstarted so the caller can set a repeat count first.
     */
    public static ObjectAnimator sway(View view) {
        // Rotation is in degrees about the view's pivot. The swing shrinks from 12 to 8 to 4 and
        // ends at 0, so the view rests upright.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -12f, 12f, -8f, 8f, -4f, 4f, 0f);
        animator.setDuration(1000);
        return animator;
    }
}
