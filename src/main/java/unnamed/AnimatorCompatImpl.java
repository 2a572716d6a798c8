/*
 * Sets a listener on an animator, cancels it and starts it through one interface, with a base
 * version and an API 19 version.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

interface AnimatorCompatImpl {
    void setListener(Animator animator, AnimatorListenerAdapter listener);

    void cancel(Animator animator);

    void start(Animator animator);
}
