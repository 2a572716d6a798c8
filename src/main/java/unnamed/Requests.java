/*
 * Creates a lenient Gson. Each build call sets leniency on the same GsonBuilder again and returns
 * a new Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Requests {

    public static class RequestBuilder {

        GsonBuilder gsonBuilder = new GsonBuilder();

        public Gson build() {
            gsonBuilder.setLenient();
            return gsonBuilder.create();
        }


    }

}
