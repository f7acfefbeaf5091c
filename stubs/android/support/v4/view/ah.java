// Stand-in for the obfuscated view helper, handing on to support-compat's ViewCompat.
package android.support.v4.view;

import android.view.View;
import android.view.animation.Interpolator;

public class ah {

    public static void b(View view, float translationY) {
        ViewCompat.setTranslationY(view, translationY);
    }

    public static void c(View view, float alpha) {
        ViewCompat.setAlpha(view, alpha);
    }

    public static Animator r(View view) {
        return new Animator(ViewCompat.animate(view));
    }

    /** The view's animator, on ViewPropertyAnimatorCompat. */
    public static class Animator {
        private final ViewPropertyAnimatorCompat animator;

        Animator(ViewPropertyAnimatorCompat animator) {
            this.animator = animator;
        }

        public Animator c(float translationY) {
            animator.translationY(translationY);
            return this;
        }

        public Animator a(float alpha) {
            animator.alpha(alpha);
            return this;
        }

        public Animator b(long startDelay) {
            animator.setStartDelay(startDelay);
            return this;
        }

        public Animator a(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        public Animator a(long duration) {
            animator.setDuration(duration);
            return this;
        }

        public Animator a(bd listener) {
            animator.setListener(listener);
            return this;
        }

        public void c() {
            animator.start();
        }
    }
}
