/*
 * Holds one cached web-service response with its path, body, creation time and row id. It also
 * carries an in-memory expired flag that WebServiceCacheService.getByPath sets for entries older
 * than one day.
 */
package com.calnenia.poker.training.solverplus.network;

import java.util.Date;

public class WebServiceCache {

	private Long id;
	private Date createdOn;
	private String path;
	private String responseBody;
	
	private boolean expired = false;
	
	public WebServiceCache(String path, String responseBody, Date createdOn, Long id) {
		this.path = path;
		this.responseBody = responseBody;
		this.createdOn = createdOn;
		this.id = id;
	}
	
	/**
	 * Used for new entries before insertion, so id stays null.
	 */
	public WebServiceCache(Date createdOn, String path, String responseBody) {
		this.createdOn = createdOn;
		this.path = path;
		this.responseBody = responseBody;
	}
	
	public boolean isExpired() {
		return expired;
	}
	
	void expire() {
		this.expired = true;
	}

	public Long getId() {
	    return id;
	}
	
	public Date getCreatedOn() {
		return createdOn;
	}

	public String getPath() {
		return path;
	}

	public String getResponseBody() {
		return responseBody;
	}
	
}
