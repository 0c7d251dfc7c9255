package eg;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's Callback under the names the app's callbacks implement: c is onFailure, f onResponse.
 */
public interface e_2 extends Callback {

    void c(d_2 call, IOException e);

    void f(d_2 call, x_2 response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        c(new d_2(call), e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        f(new d_2(call), new x_2(response));
    }
}
