package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Requests {

    public static class RequestBuilder {

        GsonBuilder helper = new GsonBuilder();

        public Gson build() {
            helper.setLenient();
            return helper.create();
        }


    }

}
