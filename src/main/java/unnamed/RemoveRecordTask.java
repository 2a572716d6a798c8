/*
 * Runnable that prepares the host, then asks it to remove the given record; preparation always
 * comes first.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;

final class RemoveRecordTask implements Runnable
{
  private zzcif record;
  private Manager manager;

  RemoveRecordTask( Manager manager, zzcif record )
  {
    this.manager = manager;
    this.record = record;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.removeRecord( record );
  }
}
