/*
 * Deferred query over three strings: when called, it first prepares the host, then returns what
 * the host logger's query gives for p1, p2 and p3.
 */
package unnamed;

import java.util.concurrent.Callable;

final class QueryStringsTask implements Callable
{
  private String p1;
  private String p2;
  private String p3;
  private Manager manager;

  QueryStringsTask( Manager manager, String p1, String p2, String p3 )
  {
    this.manager = manager;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  public final Object call()
      throws Exception
  {
    manager.host.prepare();
    return manager.host.getLogger().query( p1, p2, p3 );
  }
}
