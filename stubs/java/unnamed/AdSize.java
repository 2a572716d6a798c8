// Stand-in for the ad service's banner sizes (not served by any registry); see AdView.
package unnamed;

public class AdSize {
    /** The standard banner, 320 by 50. */
    public static final AdSize a = new AdSize();
}
