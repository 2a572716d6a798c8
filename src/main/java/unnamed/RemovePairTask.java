/*
 * Runnable that prepares the host first and then calls its removePair on the given key and record;
 * it returns no result.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;
import com.google.android.gms.internal.zzcii;

final class RemovePairTask implements Runnable
  {
    private zzcii key;
    private zzcif record;
    private Manager manager;

    RemovePairTask( Manager manager, zzcii key, zzcif record )
    {
      this.manager = manager;
      this.key = key;
      this.record = record;
    }

    public final void run()
    {
      manager.host.prepare();
      manager.host.removePair( key, record );
    }
  }
