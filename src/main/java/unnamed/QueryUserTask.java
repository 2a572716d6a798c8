/*
 * Deferred user lookup: when called, it first prepares the host, then returns the result of the
 * host logger's queryUser for the record's field a.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;

import java.util.concurrent.Callable;

final class QueryUserTask implements Callable
{
  private zzcif record;
  private Manager manager;

  QueryUserTask( Manager manager, zzcif record )
  {
    this.manager = manager;
    this.record = record;
  }

  public final Object call()
      throws Exception
  {
    manager.host.prepare();
    return manager.host.getLogger().queryUser( record.a );
  }
}
