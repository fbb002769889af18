package com.dradato.overseasstudy.net;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dradato.overseasstudy.DradatoApplication;
import com.dradato.overseasstudy.R;

import java.util.Map;

/**
 * Builds Volley cache entries whose lifetimes come from resources, not from the server's
 * Cache-Control. Only the Date and ETag headers are taken from the response.
 */
public class CacheHelper {

	public static Cache.Entry buildCacheEntry(NetworkResponse response){

		long now = System.currentTimeMillis();

		Map<String, String> headers = response.headers;
		// This stays 0 when the response has no Date header.
		long serverDate = 0;
		String serverEtag = null;
		String headerValue;

		headerValue = headers.get("Date");
		if (headerValue != null) {
			serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
		}

		serverEtag = headers.get("ETag");

		// 资源中的时间以秒为单位
		final long cacheHitButRefreshed = DradatoApplication.getInstance().getResources().getInteger(R.integer.time_cacheHitButRefreshed) * 1000L;
		final long cacheExpired = DradatoApplication.getInstance().getResources().getInteger(R.integer.time_cacheExpired) * 1000L;
		// The resources are in seconds. For example, a value of 60 gives softTtl = now + 60000 ms.
		// After softTtl the cached body is served and a refresh is made; after ttl the entry must
		// be refetched. DradatoApplication.getInstance must be non-null here.
		long softExpire = now + cacheHitButRefreshed;
		long ttl = now + cacheExpired;

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = serverEtag;
		entry.softTtl = softExpire;
		entry.ttl = ttl;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;

		return entry;
	}


}
