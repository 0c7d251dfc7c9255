/*
 * Runnable that carries the context, format, request and listener for one ad load so the load can
 * be handed to an executor. When run, it builds an AdLoadRunner from the request's data and starts
 * it with the listener, passing null data when there is no request.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

import app.adsdk.AdLoadRunner;

import app.adrequest.AdLoadRequest;

public final class AdLoadTask implements Runnable {

    public final Context      context;

    public final AdFormat     format;

    public final AdLoadRequest  request;

    public final AdLoadListener listener;

    public AdLoadTask(Context context,
                      AdFormat format,
                      AdLoadRequest request,
                      AdLoadListener listener) {
        this.context  = context;
        this.format   = format;
        this.request  = request;
        this.listener = listener;
    }

    @Override
    public final void run() {

        new AdLoadRunner(context, format, request == null ? null : request.getData())
                .start(listener);
    }
}
