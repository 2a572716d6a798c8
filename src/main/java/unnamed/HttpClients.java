/*
 * Fluent wrapper around OkHttpClient.Builder. Each setter forwards to the wrapped builder and
 * returns this, and build() produces the client. A new wrapper retries on connection failure and
 * has a 90-second connect timeout until a setter changes it.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;

public class HttpClients {

    public static class OkHttpBuilder {

        private OkHttpClient.Builder builder;

        public OkHttpBuilder() {
            this.builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
            // A later setConnectTimeout call replaces this default, because the builder keeps only
            // the last value.
            setConnectTimeout(90, TimeUnit.SECONDS);
        }

        public OkHttpBuilder setConnectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }
        public OkHttpBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }


        /**
         * Passes the wrapped builder itself to TlsUtils, so whatever that helper sets applies to
         * the client built afterwards.
         */
        public OkHttpBuilder enableTls() {
            TlsUtils.enableTls(builder);
            return this;
        }

        /**
         * Each call returns a separate client with the settings made so far.
         */
        public OkHttpClient build() {
            return builder.build();
        }

        /**
         * Each call adds another HeaderInterceptor, so calling it twice sends the headers of both
         * maps.
         */
        public OkHttpBuilder setHeaders(ArrayMap<String,String> headers)
        {
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
            builder.addInterceptor(headerInterceptor);

            return this;
        }


        public OkHttpBuilder setReadTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }


    }


}
