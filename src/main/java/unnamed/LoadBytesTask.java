/*
 * Deferred byte load: when called, it first prepares the host, then returns the bytes the host
 * loads for the given entry and name, and any exception reaches the caller.
 */
package unnamed;

import com.google.android.gms.internal.zzcix;

import java.util.concurrent.Callable;

final class LoadBytesTask implements Callable<byte[]>
{
  private zzcix entry;
  private String name;
  private Manager manager;

  LoadBytesTask( Manager manager, zzcix entry, String name )
  {
    this.manager = manager;
    this.entry = entry;
    this.name = name;
  }

  public final byte[] call()
      throws Exception
  {
    manager.host.prepare();
    return manager.host.loadBytes( entry, name );
  }
}
