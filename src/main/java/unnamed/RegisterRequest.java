package unnamed;

public class RegisterRequest {

    @dkg(a = "register_id")
    String registerId;

    @dkg(a = "device_id")
    String deviceId;

    public RegisterRequest(String registerId, String deviceId) {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }
}
