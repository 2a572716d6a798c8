package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Below API 19: the listener replaces every earlier one, and cancel also ends the animation.
 */
class AnimatorCompatBase implements AnimatorCompatImpl {
    @Override
    public void setListener(Animator animator, AnimatorListenerAdapter listener) {
        animator.removeAllListeners();
        animator.addListener(listener);
    }

    @Override
    public void cancel(Animator animator) {
        animator.cancel();
    }

    @Override
    public void start(Animator animator) {
        animator.start();
    }
}
