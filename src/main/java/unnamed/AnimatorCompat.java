/*
 * Forwards animator listener, cancel and start calls to one implementation picked once, at class
 * load, by the running API level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

public class AnimatorCompat
{
  private static AnimatorCompatImpl impl;

  // Choose the implementation matching the running API level
  static
  {
    // Devices at API 19 or newer get the Api19 variant, and older ones fall back to the base
    // variant.
    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
    {
      impl = new AnimatorCompatApi19();
    }
    else
    {
      impl = new AnimatorCompatBase();
    }
  }

  public static void setListener( Animator animator, AnimatorListenerAdapter listener )
  {
    impl.setListener( animator, listener );
  }

  public static void cancel( Animator animator )
  {
    impl.cancel( animator );
  }

  public static void start( Animator animator )
  {
    impl.start( animator );
  }
}
