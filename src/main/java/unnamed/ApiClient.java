package unnamed;

import com.oblano.videostatus.TheVideoStatusApp;

public class ApiClient {
    public static VideoApi createVideoApi() {
        return new duz.a()
                .a("http://app.statusvideos.example/public/index.php/api/")
                .a(dvc.a())
                .a(TheVideoStatusApp.getInstance().getOkHttpClient())
                .a()
                .a(VideoApi.class);
    }
}
