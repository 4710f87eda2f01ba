/*
 * Fetches a remote JSON configuration and saves the SolverPlus server base URL from it into the
 * SettingsRegistry that the constructor builds from the given Context. refreshConfig makes one
 * blocking HTTP GET with a newly configured OkHttpClient; when the call fails or the body is
 * blank, the stored URL is left as it was.
 */
package com.calnenia.config;

import android.content.Context;

import com.calnenia.config.configuration.CalneniaConfig;
import com.calnenia.poker.training.solverplus.util.SettingsRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class CalneniaConfigurationService {

    public static final int SERVER_VERSION = 1;
    /**
     * The version is put into the path, so version 1 reads from the app_config_v1 segment.
     */
    private static final String BASE_SERVER_URL = "https://config.example/app_config_v" + SERVER_VERSION + "/webservice";

    private final SettingsRegistry settingsRegistry;

    public CalneniaConfigurationService(Context context) {
        this.settingsRegistry = new SettingsRegistry(context);
    }

    public void refreshConfig() {
        String configJson = null;
        String url = BASE_SERVER_URL + "/config";
        SolverPlusLogger.i("Fetching generic config from [" + url + "]");
        try {
            // The refresh is recorded before the request, so it counts even when the call fails or
            // returns nothing.
            settingsRegistry.registerConfigurationRefreshed();

            // execute() blocks the calling thread until a response arrives or one of the timeouts
            // set in createDefaultOkHttpClient expires.
            final Response response = createDefaultOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            configJson = response.body().string();
            // Only a 2xx status with a non-blank body is parsed; any other body is read and then
            // dropped.
            if (response.isSuccessful()) {
                if (StringUtils.isNotBlank(configJson)) {

                    final CalneniaConfig config = JsonHandler.fromJson(configJson, CalneniaConfig.class);
                    final String solverPlusServerBaseUrl = config.getSolverPlusConfig().getBaseUrl();

                    settingsRegistry.setSolverPlusServerBaseUrl(solverPlusServerBaseUrl);

                    SolverPlusLogger.i("Found server config for solverplus server url is [" + solverPlusServerBaseUrl + "]");
                }
            }

        } catch (IOException e) {
            // Only IOException is caught here; a network failure is logged and the method returns
            // normally.
            SolverPlusLogger.e("Failed to retrieve config data from server for URL [" + url + "]", e);
        }
    }

    /**
     * A new client is built on each call, with 10 s to connect and 60 s each for writing and
     * reading.
     */
    private OkHttpClient createDefaultOkHttpClient() {
        OkHttpClient myOkHttpClient = new OkHttpClient();
        myOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        myOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        myOkHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        return myOkHttpClient;
    }

}
