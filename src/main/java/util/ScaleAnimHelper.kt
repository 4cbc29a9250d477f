/*
 * Plays a half-second press pulse on any object with scaleX and scaleY setters, shrinking to 0.9
 * and back; both animators are added without ordering, so they run together.
 */
package util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

object ScaleAnimHelper {
    fun playScaleAnimation(target: Any) {
        val scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 1f)

        val animSet = AnimatorSet()
        animSet.play(scaleXAnim)
        animSet.play(scaleYAnim)

        animSet.duration = 500
        animSet.start()
    }
}
