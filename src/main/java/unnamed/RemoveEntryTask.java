/*
 * Runnable that prepares the host and then has it remove the given entry for the given record,
 * always in that order.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;
import com.google.android.gms.internal.zzcix;

final class RemoveEntryTask implements Runnable
{
  private zzcix entry;
  private zzcif record;
  private Manager manager;

  RemoveEntryTask( Manager manager, zzcix entry, zzcif record )
  {
    this.manager = manager;
    this.entry = entry;
    this.record = record;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.removeEntry( entry, record );
  }
}
