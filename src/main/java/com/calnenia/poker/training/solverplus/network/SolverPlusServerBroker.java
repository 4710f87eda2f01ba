/*
 * Talks to the solver-plus web service over HTTP with OkHttp, building most URLs from the
 * configured base URL plus a path fixed to server version 12. Each call creates a fresh client and
 * runs the request synchronously on the calling thread. On failure a call logs and returns null,
 * false or nothing, or throws NoServerContentException. fetchContentWithCache layers a one-day
 * cache over GET requests, with WebServiceCacheService supplying entries, replacing them after
 * good responses and extending stale ones when the server fails. A separate endpoint reports
 * whether a device was installed before.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.SettingsRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class SolverPlusServerBroker {

    /**
     * Embedded in every path built here as "solverplus_v12", so changing it points all those
     * requests at a different endpoint tree.
     */
    public static final int SERVER_VERSION = 12;

    private static final String TOKEN_PARAMETER = "token";
    
    private final Context context;
    private final WebServiceCacheService cacheService;
    private final SettingsRegistry settingsRegistry;

    public SolverPlusServerBroker(Context context) {
	this.context = context;
	this.cacheService = new WebServiceCacheService(context);
	this.settingsRegistry = new SettingsRegistry(context);
    }

    /**
     * Posts the body as JSON and parses a 2xx response into clazz via JsonHandler; a non-2xx
     * status or an IOException is logged and yields null, so callers must handle null.
     */
    public <T> T postContentWithHttpPostAndReturnValue(String path, String body, Class<T> clazz) throws IncompatibleVersionException {
	try {
	    OkHttpClient client = createDefaultOkHttpClient();

	    String url = getBaseServerUrl() + "/" + path;
	    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
	    Response response = client.newCall(new Request.Builder().url(url).post(requestBody).build()).execute();
	    // Read before the status check so the failure log can include the body; reading it fully
	    // also releases the connection.
	    String responseBody = response.body().string();
	    if (response.isSuccessful()) {
		return JsonHandler.fromJson(responseBody, clazz);
	    } else {
		SolverPlusLogger.w("Failed to postContentWithHttpPostAndReturnValue with responseCode [" + response.code() + "] and body : " + responseBody);
	    }

	} catch (IOException e) {
	    SolverPlusLogger.w("Failed to postContent");
	}

	return null;
    }

    /**
     * With base URL B this gives B + "/solverplus_v12/webservice"; callers append "/" and their
     * path.
     */
    private String getBaseServerUrl() {
	final String server = settingsRegistry.getSolverPlusServerBaseUrl();
	return server + "/solverplus_v" + SERVER_VERSION + "/webservice";
    }

    /**
     * Leaves a {0} placeholder for MessageFormat to fill with the token in
     * checkPreviousTimeOfInstallationFor.
     */
    private String getRegisterTimeUrl() {
	final String server = settingsRegistry.getSolverPlusServerBaseUrl();
	return server + "/solverplus_v" + SERVER_VERSION + "/registerTimeOfInstallation?" + TOKEN_PARAMETER + "={0}";
    }

    /**
     * Like the JSON variant, but sends plain UTF-8 text and reports only success, as true; any
     * failure is logged and returns false.
     */
    public boolean postContentWithHttpPost(String path, String body) {
	try {
	    OkHttpClient client = createDefaultOkHttpClient();

	    String url = getBaseServerUrl() + "/" + path;
	    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain; charset=\"UTF-8\""), body);
	    Response response = client.newCall(new Request.Builder().url(url).post(requestBody).build()).execute();
	    String responseBody = response.body().string();
	    if (response.isSuccessful()) {
		return true;
	    } else {
		SolverPlusLogger.w("Failed to postContentWithHttpPost with responseCode [" + response.code() + "] and body : " + responseBody);
	    }

	} catch (IOException e) {
	    SolverPlusLogger.w("Failed to postContent");
	}

	return false;
    }

    /**
     * The request has no body and no method set, so OkHttp sends it as GET; the body is closed on
     * success and read for the log on failure.
     */
    public void postContent(String path) {
	try {
	    OkHttpClient client = createDefaultOkHttpClient();

	    String url = getBaseServerUrl() + "/" + path;
	    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
	    if (!response.isSuccessful()) {
		SolverPlusLogger.w("Failed to postContent with response : " + response.body().string());
	    } else {
		response.body().close();
	    }

	} catch (IOException e) {
	    SolverPlusLogger.w("Failed to postContent");
	}
    }

    public String fetchContent(String path) throws NoServerContentException {
	return fetchContentWithAllExceptions(path);
    }

    public String fetchContentWithAllExceptions(String path) throws NoServerContentException {
	final String url = getBaseServerUrl() + "/" + path;
	return fetchFromFullUrl(url);
    }

    /**
     * Returns the body only when the status is 2xx and the body is not blank; every other outcome,
     * including an IOException, ends in NoServerContentException.
     */
    public String fetchFromFullUrl(String url) throws NoServerContentException {
	try {
	    OkHttpClient client = createDefaultOkHttpClient();
	    Response response = client.newCall(new Request.Builder().url(url).build()).execute();

	    String responseBody = response.body().string();
	    if (response.isSuccessful() && StringUtils.isNotBlank(responseBody)) {
		return responseBody;
	    }

	} catch (IOException e) {
	    SolverPlusLogger.e("Failed to retrieve data from server for [" + url + "]", e);
	}

	throw new NoServerContentException();
    }

    /**
     * A missing entry triggers a fetch, an expired one triggers a refresh that falls back to the
     * stale body, and a fresh one is returned without network access.
     */
    public String fetchContentWithCache(String path) throws NoServerContentException {

	// first get what the content is if there is cache
	WebServiceCache cache = cacheService.getByPath(path);

	if (cache == null) {
	    SolverPlusLogger.d("Missed cache for [" + path + "]! Hitting webservice.");
	    // return new web data
	    return doFetchContentWithCache(path, null);
	} else if (cache.isExpired()) {
	    // If the refresh throws, the stale body is still returned and extendLife resets its
	    // created_on to now, so calls for the next day use the cache instead of retrying the
	    // server.
	    try {
		SolverPlusLogger.d("Cache found for [" + path + "] but expired! Hitting webservice.");
		// refresh the expired cache with new web data
		return doFetchContentWithCache(path, cache);
	    } catch (NoServerContentException e) {
		SolverPlusLogger.w("Attempt to refresh cache failed ... re-using existing cache and extending cache life.");
		// prevent hitting webservice for a bit longer ... in hope that
		// webservice is available again soon
		cacheService.extendLife(cache);
		return cache.getResponseBody();
	    }
	} else {
	    // return cache content
	    SolverPlusLogger.i("Cache hit for [" + path + "]! No need to hit webservice.");
	    return cache.getResponseBody();
	}

    }

    /**
     * Replaces cache with a new entry stamped now only when the response is 2xx with a non-blank
     * body; a blank body, a non-2xx status or an IOException throws NoServerContentException and
     * leaves cache untouched.
     */
    private String doFetchContentWithCache(String path, WebServiceCache cache) throws NoServerContentException {
	try {
	    OkHttpClient client = createDefaultOkHttpClient();
	    String url = getBaseServerUrl() + "/" + path;

	    SolverPlusLogger.i("Fetch from : " + url);

	    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
	    if (response.isSuccessful()) {
		String responseBody = response.body().string();
		if (StringUtils.isNotBlank(responseBody)) {
		    WebServiceCache newCache = new WebServiceCache(new Date(), path, responseBody);

		    // Deletion must run before save because deleteCache removes every row with the same
		    // path, which would also remove the new row.
		    if (cache != null) {
			SolverPlusLogger.i("Found previous cache for this path ... removing first before saving new cache");
			cacheService.deleteCache(cache);
		    }

		    cacheService.save(newCache);

		    return responseBody;
		}
	    } else {
		// Closing the unread body on failure releases the connection.
		response.body().close();
	    }

	} catch (IOException e) {
	    SolverPlusLogger.e("Failed to retrieve data from server for path [" + path + "]", e);
	}

	throw new NoServerContentException();
    }

    /**
     * Returns the server's installation time only when its answer is EXISTING; NEW, blank,
     * malformed, unsuccessful or failing responses all give null.
     */
    public Long checkPreviousTimeOfInstallationFor(String deviceId) {
	try {
	    // The same suffixed token goes into both the query string and the form body.
	    String rawDeviceId = deviceId + "solverplus";
	    OkHttpClient client = createDefaultOkHttpClient();
	    final String format = MessageFormat.format(getRegisterTimeUrl(), rawDeviceId);
	    SolverPlusLogger.d("Checking time of installation with URL: " + format);
	    RequestBody requestBody = new FormEncodingBuilder().add(TOKEN_PARAMETER, rawDeviceId).build();
	    Response response = client.newCall(new Request.Builder().url(format).post(requestBody).build()).execute();
	    if (response.isSuccessful()) {
		String responseBody = response.body().string();
		SolverPlusLogger.d("Got response from time of installation server is : [" + responseBody + "]");
		if (StringUtils.isBlank(responseBody)) {
		    SolverPlusLogger.w("Failed to get a response from time of installation server... not returning anything");
		    return null;
		}

		// Expects "time,type": "12345,EXISTING" returns 12345, "12345,NEW" returns null, and
		// "12345" alone has one field and returns null; fields after the second are ignored.
		String[] responseSplit = responseBody.split(",");
		if (responseSplit.length < 2) {
		    SolverPlusLogger.w("Response did not have enough parameters... not returning anything");
		    return null;
		} else {
		    // A non-numeric first field throws NumberFormatException, which the Throwable catch
		    // below turns into null.
		    Long installationTime = Long.valueOf(responseSplit[0]);
		    SolverPlusLogger.i("Installation time found [" + installationTime + "]");

		    // An unrecognised type becomes null here and so takes the NEW branch.
		    InstallationTimeType installationTimeType = InstallationTimeType.valueOfSafely(responseSplit[1]);
		    if (InstallationTimeType.EXISTING == installationTimeType) {
			SolverPlusLogger.w("Installation time is EXISTING ... which means it exists already ... so returning this time to be used instead of default one");
			return installationTime;
		    } else {
			SolverPlusLogger.i("Installation time is NEW... this is first install by this device... so returning no previous installation time.");
			return null;
		    }
		}
	    }

	    SolverPlusLogger.w("Response was not successful. not returning anything");
	} catch (Throwable e) {
	    SolverPlusLogger.w("Failed to communicate with time of installation server ... not returning anything", e);
	    // fallthrough to return null
	}
	return null;
    }

    /**
     * Each request gets its own client with a 10 second connect timeout and 60 second read and
     * write timeouts.
     */
    private OkHttpClient createDefaultOkHttpClient() {
	OkHttpClient client = new OkHttpClient();
	client.setConnectTimeout(10, TimeUnit.SECONDS);
	client.setWriteTimeout(60, TimeUnit.SECONDS);
	client.setReadTimeout(60, TimeUnit.SECONDS);
	return client;
    }

}
