/*
 * Shows a full-screen splash, then opens the main category screen once write access to external
 * storage is granted. If the permission is already held it waits three seconds; otherwise it asks
 * for the permission and moves on only when the answer is a grant. Separately, every resume asks
 * the push service for a registration id, saves it in preferences and, if it is non-empty, sends
 * it with the device's Android id to the server. A refused registration, a failed request or no
 * network shows an indefinite snackbar whose retry button rebuilds the request from the saved id.
 */
package com.oblano.videostatus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.oblano.videostatus.category.MainActivity;

import unnamed.ActivityCallbacks;
import unnamed.BaseResponse;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.PushManager;
import unnamed.RegisterRequest;

public class SplashActivity extends ActivityCallbacks {

    @BindView(R.id.rlMainView)
    RelativeLayout mASplashRlMainView;


    /**
     * Last registration id delivered by the push service in onResume; it stays null until then.
     */
    private String registerId;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because
        // requestWindowFeature throws once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Binding fills mASplashRlMainView, which both snackbars use as their anchor, so it must
        // run before any snackbar can be shown.
        ButterKnife.bind(this);

        if (hasStoragePermission()) {
            new Handler().postDelayed(new Runnable() {

                /*
                 * Showing splash screen with a timer.
                 */

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start the main activity, unless the user has left the splash screen
                    if (isFinishing()) {
                        return;
                    }
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    // CLEAR_TOP with NEW_TASK, followed by finish, keeps the splash out of the
                    // back stack, so Back from the main screen does not return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }, 3000);
        } else {
            requestStoragePermission();
        }

    }

    private boolean hasStoragePermission() {
        return (ContextCompat
                .checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private void requestStoragePermission() {
        // The request code 105 is the value onRequestPermissionsResult matches on, and only the
        // single requested permission's result is inspected there.
        ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                105);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 105:
                // grantResults can be empty when the permission dialog is interrupted, so the
                // length is checked first. A grant opens the main screen at once, without the
                // three-second delay, while a denial only shows a message and leaves the user on
                // the splash.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } else {
                    showMessage(getString(R.string.permission_denied));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the registration asynchronously. A successful response changes nothing on screen,
     * while a body reporting failure, a missing body or a transport failure each shows the error
     * snackbar with its own message. Without network nothing is sent and the no-internet snackbar
     * appears instead.
     */
    public void registerDevice(RegisterRequest requestBody) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.registerNotification(requestBody)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(
                                Call<BaseResponse> baseResponseApiCall,
                                Response<BaseResponse> baseResponseApiResponse) {
                            if (baseResponseApiResponse.body() != null) {
                                if (!baseResponseApiResponse.body().isSuccess()) {
                                    showErrorSnackbar(111, baseResponseApiResponse.body().getMessage());
                                }
                            } else {
                                showErrorSnackbar(111, getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> baseResponseApiCall, Throwable throwable) {
                            showErrorSnackbar(111, TheVideoStatusApp.getInstance().getString(R.string.please_try_again));
                        }
                    });
        } else {
            showRetrySnackbar();
        }
    }

    public void showRetrySnackbar() {
        // LENGTH_INDEFINITE keeps the bar on screen until it is replaced or dismissed, so the user
        // has to retry or leave.
        Snackbar snackbar = Snackbar
                .make(mASplashRlMainView, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    @SuppressLint("HardwareIds")
                    public void onClick(View view) {
                        // Retry rebuilds the request from the id stored under the same two
                        // preference keys that onResume writes, not from registerId, with an empty
                        // string as the fallback.
                        registerDevice(new RegisterRequest(PreferenceUtils
                                .getString(getApplicationContext(),
                                        "register_id", "register_fid", ""),
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    public void showErrorSnackbar(int title, String subtitle) {
        Snackbar snackbar = Snackbar
                .make(mASplashRlMainView, subtitle, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    @SuppressLint("HardwareIds")
                    public void onClick(View view) {
                        registerDevice(new RegisterRequest(PreferenceUtils
                                .getString(getApplicationContext(),
                                        "register_id", "register_fid", ""),
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so each return to the splash sends the registration again.
        PushManager.requestIds(new PushManager.IdsHandler() {

            @SuppressLint("HardwareIds")
            @Override
            public void onIdsAvailable(String registrationId, String refreshedToken) {
                if (registrationId != null) {
                    registerId = registrationId;

                    PreferenceUtils.putString(getApplicationContext(), "register_id",
                            "register_fid", registrationId);

                    // An empty id is still saved to preferences but is never sent to the server.
                    if (!registerId.equals("")) {
                        registerDevice(new RegisterRequest(registerId,
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                }
            }

        });
    }


}
