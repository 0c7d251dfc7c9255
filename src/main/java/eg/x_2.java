package eg;

import okhttp3.Response;

/** An OkHttp response; h is its body, null when it has none. */
public final class x_2 {

    public final Response response;
    public final y_2 h;

    public x_2(Response response) {
        this.response = response;
        this.h = response.body() == null ? null : new y_2(response.body());
    }
}
