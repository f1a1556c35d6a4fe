package com.priletia.RESTFul;

import android.os.Handler;
import android.os.Looper;

import com.priletia.androidws.PrileTiaAppWSBinding;

import java.net.URI;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the service's REST calls. Its base URL is the scheme, host and port of the
 * SOAP service address (PrileTiaAppWSBinding.url), which serves both regions, so isUK picks the
 * same address. Callbacks are delivered on the main thread.
 */
public class ApiClient {

    public static Retrofit getClient(boolean isUK) {
        URI service = URI.create(PrileTiaAppWSBinding.url);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(service.getScheme() + "://" + service.getRawAuthority() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
