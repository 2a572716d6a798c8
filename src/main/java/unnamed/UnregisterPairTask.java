/*
 * Runnable that prepares the host first and then calls its unregisterPair on the given key and
 * record; nothing is handed back to the caller.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;
import com.google.android.gms.internal.zzcii;

final class UnregisterPairTask implements Runnable
  {
    private zzcii key;
    private zzcif record;
    private Manager manager;

    UnregisterPairTask( Manager manager, zzcii key, zzcif record )
    {
      this.manager = manager;
      this.key = key;
      this.record = record;
    }

    public final void run()
    {
      manager.host.prepare();
      manager.host.unregisterPair( key, record );
    }
  }
