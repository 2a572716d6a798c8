// Stand-in for the ad service's request (not served by any registry); see AdView.
package unnamed;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
