/*
 * Stand-in for the circular-reveal library's SupportAnimator, which is not served here: it wraps the
 * framework's reveal animator and forwards its callbacks to the library's argument-less listener.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

/**
 * Its constructor is package-private, so instances come from
 * ViewAnimationUtils.createCircularReveal, and each setter and start act directly on the wrapped
 * framework animator.
 */
public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }

    public interface AnimatorListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
