package com.calnenia.poker.training.solverplus.network;

import w1.DatabaseAction;

public class ClearCacheAction extends DatabaseAction {

	final WebCacheService service;

	public ClearCacheAction(WebCacheService service) {
		this.service = service;
	}

	@Override
	public final Object execute() {
		getDatabase().execSQL("delete from webservice_cache", new Object[0]);

		return null;
	}

}
