/*
 * Builds the Retrofit implementation of VideoApi against one fixed base URL, with Gson converting
 * JSON bodies and requests going through the application's shared OkHttpClient.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.oblano.videostatus.TheVideoStatusApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Each call builds a new Retrofit instance and proxy, and reads the client from
     * TheVideoStatusApp.getInstance() at that moment.
     */
    public static VideoApi createVideoApi() {
        return new Retrofit.Builder()
                .baseUrl("http://app.statusvideos.example/public/index.php/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getInstance().getOkHttpClient())
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(VideoApi.class);
    }
}
