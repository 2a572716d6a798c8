/*
 * Gson request body for the notification registration call, pairing a push registration id with a
 * device id under snake_case JSON keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("register_id")
    String registerId;

    @SerializedName("device_id")
    String deviceId;

    public RegisterRequest(String registerId, String deviceId) {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }
}
