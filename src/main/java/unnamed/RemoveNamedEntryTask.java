/*
 * Runnable that prepares the host, then asks it to remove the given entry under the given name, in
 * that order.
 */
package unnamed;

import com.google.android.gms.internal.zzcix;

final class RemoveNamedEntryTask implements Runnable
{
  private zzcix entry;
  private String name;
  private Manager manager;

  RemoveNamedEntryTask( Manager manager, zzcix entry, String name )
  {
    this.manager = manager;
    this.entry = entry;
    this.name = name;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.removeNamedEntry( entry, name );
  }
}
