/*
 * Runnable that prepares the host, then asks it to store the given record; nothing is returned to
 * the runner.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;

final class StoreRecordTask implements Runnable
{
  private zzcif record;
  private Manager manager;

  StoreRecordTask( Manager manager, zzcif record )
  {
    this.manager = manager;
    this.record = record;
  }

  public final void run()
  {
    manager.host.prepare();
    manager.host.storeRecord( record );
  }
}
