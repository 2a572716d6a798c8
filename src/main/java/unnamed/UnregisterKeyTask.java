/*
 * Runnable that prepares the host, then asks it to unregister the given key; preparation always
 * happens first.
 */
package unnamed;

import com.google.android.gms.internal.zzcii;

final class UnregisterKeyTask implements Runnable
{
  private zzcii key;
  private Manager manager;

  UnregisterKeyTask( Manager manager, zzcii key )
  {
    this.manager = manager;
    this.key = key;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.unregisterKey( key );
  }
}
