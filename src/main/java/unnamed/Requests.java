package unnamed;

public class Requests {

    public static class RequestBuilder {

        djq helper = new djq();

        public djp build() {
            helper.a();
            return helper.b();
        }


    }

}
