// Stand-in for the ad service's listener (not served by any registry); see AdView.
package unnamed;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
