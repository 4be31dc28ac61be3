/*
 * A fixed set of easing curves, each a stateless singleton that maps animation progress t to an
 * eased value, so one instance can be shared by any number of animators. Every curve implements
 * Easing and can therefore be passed wherever a TimeInterpolator is accepted, as ScaleAnimator
 * does. The in-out variants double t and pick one formula for each half, and the bounce variants
 * are built by calling easeOutBounce. Several curves return exact endpoints for t of 0 or 1
 * instead of relying on their formula.
 */
package animation;

import android.animation.TimeInterpolator;

public abstract class Interpolators {

  /**
   * Re-declares getInterpolation so the constants can be typed as Easing while still being plain
   * TimeInterpolators.
   */
  public interface Easing extends TimeInterpolator {
    @Override
    float getInterpolation(float input);
  }


  public final static Easing linear = new Easing() {
    public float getInterpolation(float t) {
      return t;
    }
  };
  public final static Easing easeInQuad = new Easing() {
    public float getInterpolation(float t) {
      return t * t;
    }
  };
  /**
   * Mirror of easeInQuad: at t = 0.5 it gives -0.5 * -1.5 = 0.75, ahead of the linear 0.5.
   */
  public final static Easing easeOutQuad = new Easing() {
    public float getInterpolation(float t) {
      return -t * (t - 2);
    }
  };
  public final static Easing easeInOutQuad = new Easing() {
    public float getInterpolation(float t) {
      // Doubling t splits the range at the midpoint, so t = 0.25 becomes 0.5 and returns 0.125,
      // while t = 0.75 becomes 1.5, is shifted to 0.5, and returns -0.5 * (0.5 * -1.5 - 1) =
      // 0.875.
      t = t * 2;
      if (t < 1) return 0.5f * t * t;
      t = t - 1;
      return -0.5f * ((t) * (t - 2) - 1);
    }
  };
  public final static Easing easeInCubic = new Easing() {
    public float getInterpolation(float t) {
      return (float) Math.pow(t, 3);
    }
  };
  public final static Easing easeOutCubic = new Easing() {
    public float getInterpolation(float t) {
      return (float) Math.pow(t - 1, 3) + 1;
    }
  };
  public final static Easing easeInOutCubic = new Easing() {
    public float getInterpolation(float t) {
      t = t * 2;
      if (t < 1) return 0.5f * (float) Math.pow(t, 3);
      return 0.5f * ((float) Math.pow(t - 2, 3) + 2);
    }
  };
  public final static Easing easeInQuart = new Easing() {
    public float getInterpolation(float t) {
      return (float) Math.pow(t, 4);
    }
  };
  public final static Easing easeOutQuart = new Easing() {
    public float getInterpolation(float t) {
      return -((float) Math.pow(t - 1, 4) - 1);
    }
  };
  public final static Easing easeInOutQuart = new Easing() {
    public float getInterpolation(float t) {
      t = t * 2;
      if (t < 1) return 0.5f * (float) Math.pow(t, 4);
      return -0.5f * ((float) Math.pow(t - 2, 4) - 2);
    }
  };
  public final static Easing easeOutSine = new Easing() {
    public float getInterpolation(float t) {
      return (float) Math.sin((Math.PI / 2) * t);
    }
  };
  public final static Easing easeInSine = new Easing() {
    public float getInterpolation(float t) {
      return -(float) Math.cos((Math.PI / 2) * t) + 1;
    }
  };
  public final static Easing easeInOutSine = new Easing() {
    public float getInterpolation(float t) {
      return -0.5f * ((float) Math.cos(Math.PI * t) - 1);
    }
  };
  public final static Easing easeInExpo = new Easing() {
    public float getInterpolation(float t) {
      // The formula alone gives 2^-10, about 0.001, at t = 0, so the explicit check makes the
      // curve start at exactly 0.
      return t == 0 ? 0 : (float) Math.pow(2, (t - 1) * 10);
    }
  };
  public final static Easing easeOutExpo = new Easing() {
    public float getInterpolation(float t) {
      // Likewise 1 - 2^-10 is not 1, so t = 1 is answered directly to land exactly on the end
      // value.
      return t == 1 ? 1 : -(float) Math.pow(2, -10 * t) + 1;
    }
  };
  public final static Easing easeInOutExpo = new Easing() {
    public float getInterpolation(float t) {
      // Both endpoints are handled before doubling so the two exponential halves meet 0 and 1
      // exactly.
      if (t == 0) return 0;
      if (t == 1) return 1;
      t = t * 2;
      if (t < 1) return 0.5f * (float) Math.pow(2, (t - 1) * 10);
      return 0.5f * (-(float) Math.pow(2, (t - 1) * -10) + 2);
    }
  };
  public final static Easing easeInCirc = new Easing() {
    public float getInterpolation(float t) {
      return -((float) Math.sqrt(1 - t * t) - 1);
    }
  };
  public final static Easing easeOutCirc = new Easing() {
    public float getInterpolation(float t) {
      t = t - 1;
      return (float) Math.sqrt(1 - t * t);
    }
  };
  public final static Easing easeInOutCirc = new Easing() {
    public float getInterpolation(float t) {
      t = t * 2;
      if (t < 1) return -0.5f * ((float) Math.sqrt(1 - t * t) - 1);
      t = t - 2;
      return 0.5f * ((float) Math.sqrt(1 - t * t) + 1);
    }
  };
  public final static Easing easeInElastic = new Easing() {
    public float getInterpolation(float t) {
      if (t == 0) return 0;
      if (t == 1) return 1;
      float p = 0.3f;
      // asin(1) is π/2, so s works out to p / 4 = 0.075, the phase shift that makes the sine term
      // start from zero.
      float s = p / (2f * 3.141592653589793f) * (float) Math.asin(1);
      t = t - 1;
      return -((float) Math.pow(2, 10 * t) * (float) Math.sin((t - s) * (2 * (float) Math.PI) / p));
    }
  };
  public final static Easing easeOutElastic = new Easing() {
    public float getInterpolation(float t) {
      if (t == 0) return 0;
      if (t == 1) return 1;
      float p = 0.3f;
      float s = p / ( 2f * (float) Math.PI) * (float) Math.asin(1);
      return (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * (2 * (float) Math.PI) / p) + 1;
    }
  };
  public final static Easing easeInOutElastic = new Easing() {
    public float getInterpolation(float t) {
      if (t == 0) return 0;
      t = t * 2;
      // After doubling, t == 2 is the original t == 1, returned exactly as the end value.
      if (t == 2) return 1;
      float p = 0.45f;
      float s = p / ( 2f * (float) Math.PI) * (float) Math.asin(1);
      if (t < 1) {
        t = t - 1;
        return -0.5f * ((float) Math.pow(2, 10 * t) * (float) Math.sin((t * 1 - s) * (2 * (float) Math.PI) * (1 / p)));
      }
      t = t - 1;
      return (float) Math.pow(2, -10 * t) * 0.5f * (float) Math.sin((t * 1 - s) * (2 * (float) Math.PI) * (1 / p)) + 1;
    }
  };
  public final static Easing easeInBack = new Easing() {
    public float getInterpolation(float t) {
      float s = 1.70158f;
      // Goes below zero early on: at t = 0.5 it returns 0.25 * (2.70158 * 0.5 - 1.70158), about
      // -0.088, before rising to 1 at t = 1.
      return t * t * ((s + 1) * t - s);
    }
  };
  public final static Easing easeOutBack = new Easing() {
    public float getInterpolation(float t) {
      float s = 1.70158f;
      t = t - 1;
      return (t) * t * ((s + 1) * t + s) + 1;
    }
  };
  public final static Easing easeInOutBack = new Easing() {
    public float getInterpolation(float t) {
      float s = 1.70158f;
      t = t * 2;
      // s is a local variable, so every call starts again from 1.70158, and only one branch runs,
      // so it is multiplied by 1.525 just once per call.
      if (t < 1) return 0.5f * (t * t * (((s *= (1.525f)) + 1) * t - s));
      t = t - 2;
      return 0.5f * ((t) * t * (((s *= (1.525f)) + 1) * t + s) + 2);
    }
  };
  public final static Easing easeInBounce = new Easing() {
    public float getInterpolation(float t) {
      // Plays easeOutBounce in reverse. The later-declared field is only read when the method
      // runs, by which time class initialisation has set it.
      return 1 - easeOutBounce.getInterpolation(1 - t);
    }
  };
  public final static Easing easeOutBounce = new Easing() {
    public float getInterpolation(float t) {
      // Four parabolic segments split at 1/2.75, 2/2.75 and 2.5/2.75; in the last one t = 1 gives
      // 7.5625 * (0.125/2.75)^2 + 0.984375 = 1.
      if (t < (1 / 2.75f)) {
        return (7.5625f * t * t);
      } else if (t < (2 / 2.75f)) {
        t = t - (1.5f / 2.75f);
        return (7.5625f * (t) * t + .75f);
      } else if (t < (2.5f / 2.75f)) {
        t = t - (2.25f / 2.75f);
        return (7.5625f * (t) * t + .9375f);
      } else {
        t = t - (2.625f / 2.75f);
        return (7.5625f * (t) * t + .984375f);
      }
    }
  };
  public final static Easing easeInOutBounce = new Easing() {
    public float getInterpolation(float t) {
      // Each half rescales t to the full 0..1 range and squeezes the result into 0..0.5 or 0.5..1.
      if (t < 0.5f)  {
        return easeInBounce.getInterpolation(t*2) * .5f; }
      else {
        return easeOutBounce.getInterpolation(t*2 - 1) * 0.5f + 0.5f;
      }
    }
  };

}
