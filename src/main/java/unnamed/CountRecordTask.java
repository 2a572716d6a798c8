/*
 * Deferred count: when called, it first prepares the host, then returns what the host's logger
 * counts for the record's field a and the strings t1 and t2.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;

import java.util.concurrent.Callable;

final class CountRecordTask implements Callable
{
  private zzcif record;
  private String t1;
  private String t2;
  private Manager manager;

  /**
   * Only field a of the record is used.
   */
  CountRecordTask( Manager manager, zzcif record, String t1, String t2 )
  {
    this.manager = manager;
    this.record = record;
    this.t1 = t1;
    this.t2 = t2;
  }

  public final Object call()
      throws Exception
  {
    manager.host.prepare();
    return manager.host.getLogger().count( record.a, t1, t2 );
  }
}
