/*
 * Application subclass that publishes itself through a static getter when it is created and starts
 * analytics and push handling. It builds one HTTP client and one Gson on first request and reuses
 * them afterward. getInstance returns null until onCreate has run.
 */
package com.oblano.videostatus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import unnamed.AnalyticsHelper;
import unnamed.HttpClients;
import unnamed.PushManager;
import unnamed.Requests;

/**
 * Application class that holds a static instance and lazily builds the shared HTTP client and
 * Gson.
 */
public class TheVideoStatusApp extends Application {

    private static TheVideoStatusApp instance;
    //OkHttpClient used in the App
    private OkHttpClient okHttpClient;

    //Gson used in the App
    private Gson gson;

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsHelper.initialize(this);
        //Push notification setup
        PushManager.startInit(this)
                .setAutoPrompt(false)
                .setDisplayOption(PushManager.DisplayOption.Notification)
                .setUnsubscribeWhenDisabled(true)
                .init();
    }


    public OkHttpClient getOkHttpClient() {
        // The client is built once, on the first call, and then reused. Every request carries a
        // JSON content type and Connection: close, and connect and read each time out after 60
        // seconds.
        if (okHttpClient == null) {
            HttpClients.OkHttpBuilder configBuilder = new HttpClients.OkHttpBuilder();
            ArrayMap<String, String> headerMap = new ArrayMap<>();
            headerMap.put("Content-Type", "application/json");
            headerMap.put("Connection", "close");
            configBuilder.setHeaders(headerMap);
            okHttpClient = configBuilder
                    .setConnectTimeout(60L, TimeUnit.SECONDS)
                    .setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Hostnames are checked by the platform's default HTTPS verifier, so
                            // this verifier gives the same answer as the standard one.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .enableTls()
                    .setReadTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public Gson getGson() {
        if (gson == null) {
            // Gson is built by the request builder on the first call and then cached, like the
            // HTTP client.
            gson = new Requests.RequestBuilder().build();
        }
        return gson;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        MultiDex.install(this);
    }

}
