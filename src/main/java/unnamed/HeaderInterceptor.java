/*
 * OkHttp interceptor that copies a fixed set of name-value pairs onto every outgoing request
 * before passing it down the chain.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Stored by reference and read on every request, so later changes to the map affect later
     * requests.
     */
    protected ArrayMap<String, String> headers;

    public HeaderInterceptor(ArrayMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        for (String key : headers.keySet()) {
            // addHeader appends, so a header the request already has gets a second value and is
            // not replaced.
            builder.addHeader(key, headers.get(key));
        }

        return chain.proceed(builder.build());
    }
}
