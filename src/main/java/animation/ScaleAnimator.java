/*
 * Holds a pair of scale factors and animates scaleY from 0 to 1 over a given duration with a
 * chosen easing curve. On every frame the listener passed to the constructor is notified and can
 * read the current value through getScaleY. Nothing in this class writes scaleX.
 */
package animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

public class ScaleAnimator {

  /**
   * Start at 1; scaleY is driven by the animator.
   */
  protected float scaleX = 1f;
  protected float scaleY = 1f;

  /**
   * Shared by every animator that animate creates.
   */
  private ValueAnimator.AnimatorUpdateListener updateListener;

  public ScaleAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  /**
   * ObjectAnimator drives the "phaseY" property on this object, which writes scaleY,
   * animating it from 0 to 1.
   */
  private ObjectAnimator createAnimator(int duration, Interpolators.Easing easing) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(this,
        new Property<ScaleAnimator, Float>(Float.class, "phaseY") {
          @Override
          public Float get(ScaleAnimator object) {
            return object.scaleY;
          }

          @Override
          public void set(ScaleAnimator object, Float value) {
            object.scaleY = value;
          }
        }, 0f, 1f);

    animator.setInterpolator(easing);
    animator.setDuration(duration);

    return animator;
  }

  /**
   * Each call builds a fresh animator and starts it without cancelling one that may still be
   * running.
   */
  public void animate(int duration, Interpolators.Easing easing) {
    ObjectAnimator animator = createAnimator(duration, easing);
    animator.addUpdateListener(updateListener);
    animator.start();
  }

  public float  getScaleY() {
    return scaleY;
  }

  public float  getScaleX() {
    return scaleX;
  }
}
