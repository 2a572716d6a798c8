/*
 * Stores the application context taken from a given context, passing both the argument and the
 * result to the null check.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder
{
  final Context context;

  public AppContextHolder( Context context )
  {
    Checks.checkNotNull( context );
    context = context.getApplicationContext();
    Checks.checkNotNull( context );
    this.context = context;
  }

}
