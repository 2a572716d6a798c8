/*
 * Runnable that prepares the host, then asks it to remove the given key.
 */
package unnamed;

import com.google.android.gms.internal.zzcii;

final class RemoveKeyTask implements Runnable
{
  private zzcii key;
  private Manager manager;

  RemoveKeyTask( Manager manager, zzcii key )
  {
    this.manager = manager;
    this.key = key;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.removeKey( key );
  }
}
