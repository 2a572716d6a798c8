package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * API 19 and above: the listener also hears pause and resume, which AnimatorListenerAdapter
 * implements.
 */
class AnimatorCompatApi19 extends AnimatorCompatBase {
    @Override
    public void setListener(Animator animator, AnimatorListenerAdapter listener) {
        super.setListener(animator, listener);
        animator.addPauseListener(listener);
    }
}
