/*
 * Base for components that register with their host when constructed and may be initialized at
 * most once; a flag records success, and checkInitialized throws until it is set.
 */
package unnamed;

abstract class InitializableComponent
    extends ManagedComponent
{
  private boolean initialized;

  InitializableComponent( ComponentHost host )
  {
    super( host );
    // Runs inside the superclass constructor, so the host sees this object before any subclass
    // constructor body runs.
    this.host.registerComponent( this );
  }

  final boolean isInitialized()
  {
    return initialized;
  }

  protected final void checkInitialized()
  {
    if ( !isInitialized() )
    {
      throw new IllegalStateException( "Not initialized" );
    }
  }

  public final void initialize()
  {
    if ( initialized )
    {
      throw new IllegalStateException( "Can't initialize twice" );
    }

    // When shouldSkip returns true, the flag stays false and the host is not told, so a later
    // initialize call can still succeed.
    if ( !shouldSkip() )
    {
      host.onComponentInitialized();
      initialized = true;
    }
  }

  public final void initializeForced()
  {
    if ( initialized )
    {
      throw new IllegalStateException( "Can't initialize twice" );
    }

    // Runs the subclass hook before notifying the host, and ignores shouldSkip.
    onInitialize();
    host.onComponentInitialized();
    initialized = true;
  }

  protected void onInitialize()
  {
  }

  protected abstract boolean shouldSkip();
}
