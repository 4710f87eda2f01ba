/*
 * Registers a key with a fixed remote endpoint over a single HTTP GET and reports whether the
 * server accepted it. registerBackdoorKey builds a new client through createDefaultOkHttpClient on
 * every call, adds the key to the query string, runs the request synchronously and returns true
 * only for a successful response whose body is exactly the expected word.
 */
package com.calnenia.poker.training.solverplus.server;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class FeedBabyServerBroker {

    /**
     * Already carries two query parameters, so the key is added with a leading ampersand.
     */
    private static final String BACKDOOR_URL = "https://www.sync-service.example/sync_v12/backdoorregistration?product=postflop_android&serverVersionCode=1";

    private static final String SUCCESS_STRING = "success";

    public FeedBabyServerBroker(Context context) {
    }

    public boolean registerBackdoorKey(String backdoorKey) {

        try {

            OkHttpClient client = createDefaultOkHttpClient();

            // The key is appended as given, without URL encoding.
            String fullUrl = BACKDOOR_URL + "&backdoorkey=" + backdoorKey;

            Request request = new Request.Builder()
                    .url(fullUrl)
                    .build();
            // execute() blocks the calling thread until a response arrives or a timeout expires.
            Response response = client.newCall(request).execute();
            // The whole body must match exactly, so a body of "success\n" or "Success" yields
            // false.
            if (response.isSuccessful() && SUCCESS_STRING.equals(response.body().string())) {
                return true;
            }
        } catch (IOException e) {
            // Connection errors and timeouts land here and end in false, the same result as a
            // rejected key.
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Allows 10 seconds to connect and 60 seconds each for writing the request and reading the
     * response.
     */
    private OkHttpClient createDefaultOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        return client;
    }

}
