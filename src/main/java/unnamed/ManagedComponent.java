/*
 * Base that holds one host and exposes the host's services; each getter asks the host on every
 * call instead of caching, and start and stop act on the host's broker.
 */
package unnamed;

import android.content.Context;

class ManagedComponent
{
  protected final ComponentHost host;
  ManagedComponent( ComponentHost host )
  {
    // The host is checked before it is stored and is never reassigned, so every delegating method
    // reaches the same host.
    Checks.checkNotNull( host );
    this.host = host;
  }

  public void verifyHost()
  {
    // Calls the static verify on ComponentHost rather than anything on this instance's host.
    ComponentHost.verify();
  }

  public void start()
  {
    // The broker is fetched again on each call, so start and stop reach whatever broker the host
    // returns at that moment.
    host.getBroker()
        .start();
  }

  public void stop()
  {
    host.getBroker()
        .stop();
  }

  public Settings getSettings()
  {
    return host.getSettings();
  }

  public Config getConfig()
  {
    return host.getConfig();
  }


  public StateStore getStateStore()
  {
    return host.getStateStore();
  }

  public Scheduler getScheduler()
  {
    return host.getScheduler();
  }

  public Requests getRequests()
  {
    return host.getRequests();
  }

  public Notifier getNotifier()
  {
    return host.getNotifier();
  }

  public Sessions getSessions()
  {
    return host.getSessions();
  }

  public Timers getTimers()
  {
    return host.getTimers();
  }

  public Context getContext()
  {
    return host.getContext();
  }

  public Cache getCache()
  {
    return host.getCache();
  }

  public Logger getLogger()
  {
    return host.getLogger();
  }

  public Dispatcher getDispatcher()
  {
    return host.getDispatcher();
  }

  public Filters getFilters()
  {
    return host.getFilters();
  }

  public Storage getStorage()
  {
    return host.getStorage();
  }

  public Policies getPolicies()
  {
    return host.getPolicies();
  }

  public Broker getBroker()
  {
    return host.getBroker();
  }

  public EventHandler getHandler()
  {
    return host.getHandler();
  }

  public Monitor getMonitor()
  {
    return host.getMonitor();
  }

  public TaskQueue getQueue()
  {
    return host.getQueue();
  }
}
