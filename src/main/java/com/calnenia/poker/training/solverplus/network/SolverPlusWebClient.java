/*
 * Talks to the solver server over HTTP and fronts a local response cache. getCached checks
 * WebCacheService first and, on a miss or an expired entry, goes through fetchAndCache, which
 * stores each fresh non-blank body. When a refetch of an expired entry fails, it extends the old
 * entry instead. The other fetch and post methods skip the cache, and every request uses a new
 * OkHttpClient from createHttpClient.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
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

public class SolverPlusWebClient {

	/**
	 * Part of every server path: with it, the web-service root is the base URL followed by
	 * /solverplus_v12/webservice.
	 */
	public static final int SERVER_VERSION = 12;

	private final WebCacheService cacheService;
	private final SettingsStore settingsRegistry;
	private final Context context;

	public SolverPlusWebClient(Context context) {
		this.context = context;
		this.cacheService = new WebCacheService(context);
		this.settingsRegistry = new SettingsStore(context);
	}

	// Builds the HTTP client used for all server calls, with its timeouts set
	public static OkHttpClient createHttpClient() {
		// Connection attempts give up after 10 seconds, reads and writes after 60.
		OkHttpClient httpClientBuilder = new OkHttpClient();

		TimeUnit unit = TimeUnit.SECONDS;
		httpClientBuilder.setConnectTimeout(10, unit);
		httpClientBuilder.setReadTimeout(60, unit);
		httpClientBuilder.setWriteTimeout(60, unit);

		return httpClientBuilder;
	}

	/**
	 * Returns the body only for a successful status with a non-blank body. Every other outcome,
	 * including a logged IOException, ends in FetchFailedException. The body is read before the
	 * status is checked.
	 */
	public static String fetchUrl(String url) throws FetchFailedException {

		try {
			OkHttpClient httpClient = createHttpClient();

			Request request = new Request.Builder().url(url).build();

			Response httpResponse = httpClient.newCall(request).execute();
			String responseBody = httpResponse.body().string();

			if (httpResponse.isSuccessful()) {
				if (StringUtils.isNotBlank(responseBody)) {

					return responseBody;

				}
			}
		}
		catch (IOException e) {
			AppLog.error("Failed to retrieve data from server for [" + url + "]", e);
		}

		throw new FetchFailedException();
	}

	/**
	 * Registers the installation token with the server and returns the
	 * previously recorded installation time if this device is already known.
	 */
	public final Long getTimeOfInstallation(String requestId) {
		// The token is requestId with "solverplus" appended; it is sent both in the query string,
		// inserted by MessageFormat without URL encoding, and as a form field. A reply of
		// 1354767013055,EXISTING returns 1354767013055. A NEW or unknown type, fewer than two
		// fields, a blank body or a failed status all give null. Any Throwable, such as a
		// NumberFormatException from a non-numeric first field, is logged and also gives null.
		try {
			String deviceId = requestId;

			String uniqueUrl = deviceId + "solverplus";

			OkHttpClient httpClient = createHttpClient();

			String serverUrl = MessageFormat.format(settingsRegistry.getSolverPlusServerBaseUrl() + "/solverplus_v"
							+ SERVER_VERSION
							+ "/registerTimeOfInstallation?token={0}",
					uniqueUrl);

			AppLog.debug("Checking time of installation with URL: " + serverUrl);

			RequestBody formBody = new FormEncodingBuilder().add(TOKEN_PARAMETER, uniqueUrl).build();

			Request request = new Request.Builder().url(serverUrl).post(formBody).build();

			Response httpResponse = httpClient.newCall(request).execute();

			if (httpResponse.isSuccessful()) {
				String responseBody = httpResponse.body().string();
				AppLog.debug("Got response from time of installation server is : [" + responseBody + "]");

				if (StringUtils.isBlank(responseBody)) {
					AppLog.warn("Failed to get a response from time of installation server... not returning anything");
					return null;
				} else {

					// expecting as the format
					// 1354767013055,NEW
					// or
					// 1354767013055,EXISTING

					String[] parts = responseBody.split(",");

					if (parts.length < 2) {
						AppLog.warn("Response did not have enough parameters... not returning anything");
						return null;
					} else {

						String timeAsString = parts[0];

						Long time = Long.valueOf(timeAsString);

						AppLog.info("Installation time found [" + time + "]");

						String typeAsString = parts[1];

						InstallationType installationType = null;

						// Names are compared exactly and case-sensitively, so any other text,
						// extra whitespace included, leaves the type null and is handled like NEW.
						for (InstallationType possibleType : InstallationType.values()) {
							if (possibleType.name().equals(typeAsString)) {
								installationType = possibleType;
							}
						}

						if (InstallationType.EXISTING == installationType) {

							AppLog.warn("Installation time is EXISTING ... which means it exists already ... so returning this time to be used instead of default one");

							return time;
						} else {
							AppLog.info("Installation time is NEW... this is first install by this device... so returning no previous installation time.");

							return null;
						}
					}
				}
			} else {
				AppLog.warn("Response was not successful. not returning anything");

				return null;

			}
		}
		catch (Throwable e) {
			AppLog.warnWithCause("Failed to communicate with time of installation server ... not returning anything", e);
			return null;
		}

	}

	/**
	 * Fetches the path below the web-service root. On a successful status with a non-blank body,
	 * it stores the body as a new cache entry before returning it. Any other outcome, including a
	 * logged IOException, throws FetchFailedException and leaves the existing entry in place.
	 */
	public final String fetchAndCache(String path, CachedResponse previousCached) throws FetchFailedException {
		try {

			OkHttpClient httpClient = createHttpClient();

			String url = getWebServiceUrl() + "/" + path;

			AppLog.info("Fetch from : " + url);

			Request request = new Request.Builder().url(url).build();

			Response httpResponse = httpClient.newCall(request).execute();

			if (httpResponse.isSuccessful()) {
				String responseBody = httpResponse.body().string();
				if (StringUtils.isNotBlank(responseBody)) {

					CachedResponse cached = new CachedResponse(new Date(), path, responseBody);

					// The old entry must go before saving: DeleteCacheAction removes rows by path,
					// so running it afterwards would also remove the row just inserted. It also
					// drops the old body file by the old row id.
					if (previousCached != null) {
						AppLog.info("Found previous cache for this path ... removing first before saving new cache");
						cacheService.deleteCache(previousCached);
					}

					cacheService.saveCache(cached);

					return responseBody;
				}
			} else {
				httpResponse.body().close();
			}

		}
		catch (IOException e) {
			AppLog.error("Failed to retrieve data from server for path [" + path + "]", e);
		}

		throw new FetchFailedException();
	}

	/**
	 * Uncached fetch of a path below the web-service root; nothing is stored.
	 */
	public final String fetchPath(String subUrl) throws FetchFailedException {
		return fetchUrl(getWebServiceUrl() + "/" + subUrl);
	}

	/**
	 * With no entry it fetches and caches. A fresh entry returns its body with no network call. An
	 * expired entry tries a refetch and, if that fails, returns the stale body.
	 */
	public final String getCached(String path) throws FetchFailedException {

		CachedResponse cached = cacheService.getCache(path);

		if (cached == null) {
			AppLog.debug("Missed cache for [" + path + "]! Hitting webservice.");

			return fetchAndCache(path, null);
		} else {
			if (cached.isExpired()) {
				try {
					AppLog.debug("Cache found for [" + path + "] but expired! Hitting webservice.");

					return fetchAndCache(path, cached);
				}
				catch (FetchFailedException e) {

					/*
					 * Re-use the existing cache even though expired, and keep
					 * using it for another period of time.
					 */
					AppLog.warn("Attempt to refresh cache failed ... re-using existing cache and extending cache life.");

					// Resetting created_on to now makes the stale body count as fresh for another
					// full cache period, so a failed refresh is not retried on every call.
					cacheService.refreshCache(cached);

					return cached.getResponseBody();
				}
			} else {
				AppLog.info("Cache hit for [" + path + "]! No need to hit webservice.");

				return cached.getResponseBody();
			}
		}
	}

	/**
	 * With base URL B this yields B/solverplus_v12/webservice; callers append "/" and the path.
	 */
	public final String getWebServiceUrl() {
		return settingsRegistry.getSolverPlusServerBaseUrl() + "/solverplus_v" + SERVER_VERSION + "/webservice";
	}

	private static final String TOKEN_PARAMETER = "token";

	/**
	 * Posts the content as JSON and returns the reply parsed by JsonHandler. An unsuccessful
	 * status, logged with code and body, or an IOException gives null.
	 */
	public final Object postContent(String path, String content) {
		try {

			OkHttpClient httpClient = createHttpClient();

			String url = getWebServiceUrl() + "/" + path;

			RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

			Request request = new Request.Builder().url(url).post(body).build();

			Response httpResponse = httpClient.newCall(request).execute();

			String responseBody = httpResponse.body().string();

			if (httpResponse.isSuccessful()) {

				return JsonHandler.fromJson(Object.class, responseBody);
			} else {
				AppLog.warn("Failed to postContentWithHttpPostAndReturnValue with responseCode ["
						+ httpResponse.code()
						+ "] and body : " + responseBody);
				return null;
			}

		}
		catch (IOException e) {
			AppLog.warn("Failed to postContent");
			return null;
		}

	}

	/**
	 * Like postContent, but parses the reply into clazz; any failure yields null.
	 */
	public <T> T postContentWithHttpPostAndReturnValue(String path, String body, Class<T> clazz) throws IncompatibleVersionException {
		try {
			String url = getWebServiceUrl() + "/" + path;
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
			Response response = createHttpClient().newCall(new Request.Builder().url(url).post(requestBody).build()).execute();
			String responseBody = response.body().string();
			if (response.isSuccessful()) {
				return JsonHandler.fromJson(responseBody, clazz);
			} else {
				AppLog.warn("Failed to postContentWithHttpPostAndReturnValue with responseCode [" + response.code() + "] and body : " + responseBody);
			}
		}
		catch (IOException e) {
			AppLog.warn("Failed to postContent");
		}
		return null;
	}

	/**
	 * Posts the body as UTF-8 plain text and reports only whether the status was successful; the
	 * reply text is used only in the failure log.
	 */
	public boolean postContentWithHttpPost(String path, String body) {
		try {
			String url = getWebServiceUrl() + "/" + path;
			RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain; charset=\"UTF-8\""), body);
			Response response = createHttpClient().newCall(new Request.Builder().url(url).post(requestBody).build()).execute();
			String responseBody = response.body().string();
			if (response.isSuccessful()) {
				return true;
			}
			AppLog.warn("Failed to postContentWithHttpPost with responseCode [" + response.code() + "] and body : " + responseBody);
		}
		catch (IOException e) {
			AppLog.warn("Failed to postContent");
		}
		return false;
	}

	/**
	 * No method or body is set on the request builder, so OkHttp sends a GET. The reply is logged
	 * only on an unsuccessful status and is closed otherwise.
	 */
	public void postContent(String path) {
		try {
			String url = getWebServiceUrl() + "/" + path;
			Response response = createHttpClient().newCall(new Request.Builder().url(url).build()).execute();
			if (!response.isSuccessful()) {
				AppLog.warn("Failed to postContent with response : " + response.body().string());
			} else {
				response.body().close();
			}
		}
		catch (IOException e) {
			AppLog.warn("Failed to postContent");
		}
	}

	public String fetchContent(String path) throws NoServerContentException {
		return fetchContentWithAllExceptions(path);
	}

	public String fetchContentWithAllExceptions(String path) throws NoServerContentException {
		return fetchFromFullUrl(getWebServiceUrl() + "/" + path);
	}

	/**
	 * Wraps fetchUrl, turning its FetchFailedException into NoServerContentException; success
	 * follows fetchUrl's rules.
	 */
	public String fetchFromFullUrl(String url) throws NoServerContentException {
		try {
			return fetchUrl(url);
		}
		catch (FetchFailedException e) {
			throw new NoServerContentException();
		}
	}

}
