/*
 * Stand-in for the circular-reveal library's ViewAnimationUtils, which is not served here: it hands
 * on to the framework's android.view.ViewAnimationUtils, which reveals on API 21 and up.
 */
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
