/*
 * Runnable that sends one report for a key to the host's sessions, wrapping the value, label and
 * timestamp in a payload.
 */
package unnamed;

final class ReportTask implements Runnable
{
  private String value;
  private String key;
  private String label;
  private long timestamp;
  private Manager manager;

  ReportTask( Manager manager, String value, String key, String label, long timestamp )
  {
    this.manager = manager;
    this.value = value;
    this.key = key;
    this.label = label;
    this.timestamp = timestamp;
  }

  public final void run()
  {
    // A null value reports the key with no payload, so the label and timestamp are dropped.
    if ( value == null )
    {
      manager.host.getSessions().report( key, null );
    }
    else
    {
      ReportPayload payload = new ReportPayload();
      payload.label = label;
      payload.value = value;
      payload.timestamp = timestamp;
      manager.host.getSessions().report( key, payload );
    }
  }
}
