package unnamed;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class TlsUtils {
    /**
     * Allows modern TLS for https and, as the app's own URLs are plain http, cleartext too.
     */
    public static void enableTls(OkHttpClient.Builder builder) {
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    }
}
