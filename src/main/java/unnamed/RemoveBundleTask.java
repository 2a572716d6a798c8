/*
 * Runnable that, when run, prepares the host and then asks it to remove the given bundle for the
 * given record; it returns nothing.
 */
package unnamed;

import com.google.android.gms.internal.zzcif;
import com.google.android.gms.internal.zzcnl;

final class RemoveBundleTask implements Runnable
  {
    private zzcnl bundle;
    private zzcif record;
    private Manager manager;

    RemoveBundleTask( Manager manager, zzcnl bundle, zzcif record )
    {
      this.manager = manager;
      this.bundle = bundle;
      this.record = record;
    }

    public final void run()
    {
      manager.host.prepare();
      manager.host.removeBundle( bundle, record );
    }
  }
