package eg;

import okhttp3.Call;

/** An OkHttp call. */
public final class d_2 {

    public final Call call;

    public d_2(Call call) {
        this.call = call;
    }
}
