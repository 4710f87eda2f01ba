package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.CacheDirectory;

public class WebCacheFileStore extends CacheDirectory {

	public WebCacheFileStore(Context context) {
		super(context);
	}

}
