package eg;

import java.io.IOException;

import okhttp3.ResponseBody;

/** An OkHttp response body; g reads it as a string. */
public final class y_2 {

    public final ResponseBody body;

    public y_2(ResponseBody body) {
        this.body = body;
    }

    public String g() throws IOException {
        return body.string();
    }
}
