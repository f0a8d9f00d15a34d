/*
 * Only the end of the splash animation is acted on: onAnimationEnd calls the splash's
 * checkPrivacy, so the privacy step begins after the fade has finished; start and repeat do
 * nothing.
 */
package com.dranodex.clsdk;

import android.view.animation.Animation;

/** Goes on to the privacy step when the splash fade ends. */
final class SplashFadeListener implements Animation.AnimationListener {
    final SplashActivity outer;

    SplashFadeListener(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        outer.checkPrivacy();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
