/*
 * Holds one cached web-service reply in memory: the request path, the body text, the creation time
 * and, for rows read back from the database, the row id.
 */
package com.calnenia.poker.training.solverplus.network;

import java.util.Date;

public class CachedResponse {

	private Long id;

	private Date createdOn;

	private String path;

	private String responseBody;

	/**
	 * Set only in memory by markExpired and never saved to the database.
	 */
	private boolean expired = false;

	/**
	 * Leaves id null; used for replies not yet stored.
	 */
	public CachedResponse(Date createdOn, String path, String responseBody) {
		this.createdOn = createdOn;
		this.path = path;
		this.responseBody = responseBody;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public Long getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public boolean isExpired() {
		return expired;
	}

	public final void markExpired() {
		expired = true;
	}

	public CachedResponse(String path, String responseBody, Date createdOn, Long id) {
		this.path = path;
		this.responseBody = responseBody;
		this.createdOn = createdOn;
		this.id = id;
	}

}
