package animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ScaleAnimator {

  /**
   * Start at 1 and nothing in this class changes them.
   */
  protected float scaleX = 1f;
  protected float scaleY = 1f;

  private ValueAnimator.AnimatorUpdateListener updateListener;

  public ScaleAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  /**
   * ObjectAnimator reaches the "phaseY" property on this object by name through reflection,
   * animating it from 0 to 1.
   */
  private ObjectAnimator createAnimator(int duration, Interpolators.Easing easing) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);

    animator.setInterpolator(easing);
    animator.setDuration(duration);

    return animator;
  }

  /**
   * Each call builds a new animator; the listener runs on every frame.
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
