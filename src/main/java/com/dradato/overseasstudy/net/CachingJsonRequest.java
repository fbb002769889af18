/*
 * Volley GET request that decodes the body as UTF-8 JSON and adds a device id header to every
 * call. By default its cache entry comes from CacheHelper's resource-set lifetimes rather than
 * from the response's cache headers; clearing useCustomCache switches it to header-based caching.
 */
package com.dradato.overseasstudy.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dradato.overseasstudy.DradatoApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CachingJsonRequest extends JsonRequest<JSONObject>{

    /**
     * When true, caching follows CacheHelper's fixed soft and hard lifetimes; when false, Volley's
     * HttpHeaderParser derives them from the response's Cache-Control, Expires and ETag headers.
     */
    public boolean useCustomCache = true;

    /**
     * Null means getHeaders falls back to the app-wide id, read again for each request.
     */
    public String deviceId;

	public CachingJsonRequest(String url, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// No request body is sent, so the URL must carry all parameters.
		super(Method.GET, url, null, listener, errorListener);
	}

	public CachingJsonRequest(String deviceId, String url, Listener<JSONObject> listener,
							  ErrorListener errorListener) {

		super(Method.GET, url, null, listener, errorListener);

		this.deviceId = deviceId;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {


		Response<JSONObject> result;
		try {
			String jsonString = new String(response.data, "UTF-8");
			if (useCustomCache) {
				
				result = Response.success(new JSONObject(jsonString),
						CacheHelper.buildCacheEntry(response));
				
			} else {
				result = Response.success(new JSONObject(jsonString),
						HttpHeaderParser.parseCacheHeaders(response));
			}
			
		} catch (UnsupportedEncodingException e) {
			// A bad charset and malformed JSON both reach the error listener as ParseError, so
			// callers see a single failure type.
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}
		return result;

	}

	@Override
	public Map<String, String> getHeaders() {

		Map<String, String> map = new HashMap<>();
		// Every request carries the device id given to its constructor in this header, or, with
		// none given, the app's, read fresh per request. The returned map replaces Volley's
		// default headers.
		map.put("Client-UUid", deviceId != null ? deviceId : DradatoApplication.getClientDeviceId());

		return map;

	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return super.getParams();
	}
}
