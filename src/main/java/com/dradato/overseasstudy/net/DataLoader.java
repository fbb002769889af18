/*
 * Singleton that turns app data requests into Volley calls. Each load method builds a URL from an
 * ApiUrls constant plus buildQueryString, creates a CachingJsonRequest carrying the client device
 * id, and queues it through RequestManager, usually tagged with its own URL. The listeners either
 * parse the JSON into model objects or pass it through unchanged, then report to the caller's
 * Callback. JSON errors and Volley errors both arrive at onError. Each method decides with
 * setShouldCache whether its response is kept in Volley's cache.
 */
package com.dradato.overseasstudy.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dradato.overseasstudy.DradatoApplication;
import com.dradato.overseasstudy.model.CollegeAdmissionInfo;
import com.dradato.overseasstudy.model.MeGoalAds;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.model.SchoolAdmission;
import com.dradato.overseasstudy.model.SchoolDetailInfo;
import com.dradato.overseasstudy.model.SchoolInfo;
import com.dradato.overseasstudy.model.SchoolIntroduce;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader {

	public static final String TAG = "DataLoader";

	/**
	 * 获取学校升本人数
	 * 
	 * @param id
	 *            学校id
	 * @param page
	 * @param size
	 * @param callback
	 */
	public void loadUpgradeList(String id, int page, int size,
			final Callback<ArrayList<CollegeAdmissionInfo>> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("page", page);
		map.put("size", size);
		// The year range 2010 to 2017 and university_type 1 are fixed; only id, page and size come
		// from the caller.
		map.put("from_year", 2010);
		map.put("to_year", 2017);
		map.put("university_type", 1);

		// HashMap iteration decides the order of the parameters in the query, so it need not match
		// insertion order.
		final String url = ApiUrls.SCHOOL_UPGRADE_URL + buildQueryString(map);

		// The device id is read when the request is built and fixed on it, so getHeaders does not
		// fall back to the app-wide lookup later.
		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Gson gson = new Gson();
						// Each element of the data array is turned back into a string and mapped
						// by Gson onto CollegeAdmissionInfo. An empty array gives an empty list,
						// which is still passed to onSuccess.
						ArrayList<CollegeAdmissionInfo> articleList = new ArrayList<>();
						try {
							// getJSONArray throws JSONException when data is missing or is not an
							// array, and that case is reported through onError.
							JSONArray jsonArray = response
									.getJSONArray("data");

							for (int i = 0; i < jsonArray.length(); i++) {
								CollegeAdmissionInfo info = gson
										.fromJson(jsonArray.get(i)
												.toString(),
												CollegeAdmissionInfo.class);
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		// Not stored in Volley's cache, so every call goes to the network.
		request.setShouldCache(false);
		// Tagged with its URL, so RequestManager.cancelAll called with the same string cancels it.
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取按点击量统计的学校列表
	 * 
	 * @param page
	 * @param size
	 * @param callback
	 */
	public void loadDateClicks(int page, int size,
			final Callback<ArrayList<SchoolInfo>> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("page", page);
		map.put("size", size);

		final String url = ApiUrls.SCHOOL_DATE_CLICKS_URL
				+ buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Gson gson = new Gson();
						ArrayList<SchoolInfo> articleList = new ArrayList<>();
						try {
							JSONArray jsonArray = response
									.getJSONArray("data");

							for (int i = 0; i < jsonArray.length(); i++) {
								SchoolInfo info = gson
										.fromJson(jsonArray.get(i)
												.toString(),
												SchoolInfo.class);
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		// Stored with CacheHelper's lifetimes, so a repeat call within the soft lifetime can be
		// answered from the cache.
		request.setShouldCache(true);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取学校基本信息
	 * 
	 * @param id
	 * @param callback
	 */
	public void loadSchoolInfo(int id,
			final Callback<SchoolIntroduce> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("id", id);

		final String url = ApiUrls.SCHOOL_INFO_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Gson gson = new Gson();
						// Gson maps the whole response object, not a data child, onto
						// SchoolIntroduce.
						SchoolIntroduce introduce = gson
								.fromJson(response
										.toString(),
										SchoolIntroduce.class);
						// A null result from Gson goes to onError as a VolleyError with no
						// message.
						if (introduce != null) {
							callback.onSuccess(introduce);
						} else {
							callback.onError(new VolleyError());
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取首页轮播的广告
	 * 
	 * @param callback
	 */
	public void loadHomeAds(final Callback<ArrayList<MeGoalAds>> callback) {

		final String url = ApiUrls.HOME_CAROUSEL_ADS_URL;

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Gson gson = new Gson();
						ArrayList<MeGoalAds> articleList = new ArrayList<>();
						try {
							JSONArray jsonArray = response
									.getJSONArray("data");

							for (int i = 0; i < jsonArray.length(); i++) {
								MeGoalAds info = gson
										.fromJson(jsonArray.get(i)
												.toString(),
												MeGoalAds.class);
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(true);
		// Tagged with the fixed string home_ads rather than the URL, so cancelAll("home_ads")
		// cancels it.
		RequestManager.getInstance().addRequest(request, "home_ads");
	}

	/**
	 * Passes the raw JSON on without checking any status field.
	 */
	public void loadUrl(String url, final Callback<JSONObject> callback) {

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						callback.onSuccess(response);

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(true);
		// Uses the one-argument overload, so the request gets RequestManager.TAG and is cancelled
		// along with any other request that has the default tag.
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 获取搜索的数据列表
	 * 
	 * @param callback
	 * @param params
	 *            搜索的参数
	 */
	public void loadSchoolSearch(Map<String, Object> params,
			final Callback<JSONObject> callback) {

		// The caller's map is sent as given; entries with null values are dropped by
		// buildQueryString.
		final String url = ApiUrls.SCHOOL_SEARCH_URL + buildQueryString(params);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						callback.onSuccess(response);

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 通用数据加载调用接口
	 * 
	 * @param params
	 *            请求的参数
	 * @param apiName
	 *            接口名称
	 * @param callback
	 *            数据返回接口
	 */
	public void loadApi(Map<String, Object> params, String apiName,
			final Callback<JSONObject> callback) {

		// apiName follows BASE_URL's trailing slash. For example, apiName "schuni/x" with params
		// {id=3} gives BASE_URL + "schuni/x?id=3".
		final String url = ApiUrls.BASE_URL + apiName + buildQueryString(params);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						// optString returns "" when status is absent, so equals cannot throw. A
						// numeric 1 also reads as "1"; any other status is an error.
						String status = response.optString("status");

						if (status.equals("1")) {
							callback.onSuccess(response);
						} else {
							callback.onError(new VolleyError("status " + status));
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取档次排行榜
	 * 
	 * @param page
	 * @param size
	 * @callback
	 */
	public void loadSchoolRankList(int page, int rank,int size,
			final Callback<JSONObject> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("page", page);
		map.put("size", size);
		map.put("rank_type", rank);

		// rank is sent as rank_type, and the whole response is handed over without parsing.
		final String url = ApiUrls.SCHOOL_RANK_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						callback.onSuccess(response);
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取最新的学校文章中的文章数据
	 * 
	 * @param page
	 * @param size
	 * @callback
	 */
	public void loadArticles(int page, int size,
			final Callback<ArrayList<NewsInfo>> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("page", page);
		map.put("size", size);

		final String url = ApiUrls.ARTICLE_ALL_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						ArrayList<NewsInfo> articleList = new ArrayList<>();
						try {
							// The article endpoints nest the list at data.hits, and
							// NewsInfo.parseJson parses each hit; a missing level throws and ends
							// in onError.
							JSONArray jsonArray = response.getJSONObject(
									"data").getJSONArray("hits");

							for (int i = 0; i < jsonArray.length(); i++) {
								NewsInfo info = NewsInfo.parseJson(jsonArray.getJSONObject(i));
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		// Cached, unlike the category and special lists that share this response layout.
		request.setShouldCache(true);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取分类为8的文章数据
	 * 
	 * @param page
	 * @param size
	 * @callback
	 */
	public void loadCategoryArticles(int page, int size,
			final Callback<ArrayList<NewsInfo>> callback) {

		Map<String, Object> map = new HashMap<>();
		// category is fixed at 8 and sent along with page and size.
		map.put("category", 8);
		map.put("page", page);
		map.put("size", size);

		final String url = ApiUrls.ARTICLE_ALL_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						ArrayList<NewsInfo> articleList = new ArrayList<>();
						try {
							JSONArray jsonArray = response.getJSONObject(
									"data").getJSONArray("hits");

							for (int i = 0; i < jsonArray.length(); i++) {
								NewsInfo info = NewsInfo.parseJson(jsonArray.getJSONObject(i));
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}


	/**
	 * 获取留学专题的列表
	 *
	 * @param page
	 * @param size
	 * @callback
	 */
	public void loadSpecialArticles(int page, int size,
								final Callback<ArrayList<NewsInfo>> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("page", page);
		map.put("size", size);

		// Same data.hits layout as loadArticles, but read from SPECIAL_ALL_URL and not cached.
		final String url = ApiUrls.SPECIAL_ALL_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						ArrayList<NewsInfo> articleList = new ArrayList<>();
						try {
							JSONArray jsonArray = response.getJSONObject(
									"data").getJSONArray("hits");

							for (int i = 0; i < jsonArray.length(); i++) {
								NewsInfo info = NewsInfo.parseJson(jsonArray.getJSONObject(i));
								articleList.add(info);
							}

							callback.onSuccess(articleList);

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}


	/**
	 * 获取学校的详细信息介绍
	 * 
	 * @param id
	 *            学校id
	 * @param isAll
	 *            isall 参数
	 * @param callback
	 */
	public void loadSchoolDetail(int id, int isAll,
			final Callback<SchoolDetailInfo> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("isall", isAll);

		final String url = ApiUrls.SCHOOL_DETAIL_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// getInt throws if status is missing or non-numeric. Only a status
							// greater than 0 leads to onSuccess; any other is an error.
							if (response.getInt("status") > 0) {

								// Only the data child is parsed; a missing data object throws and
								// goes to onError.
								SchoolDetailInfo info = SchoolDetailInfo
										.parseJson(response
												.getJSONObject("data"));
								callback.onSuccess(info);
							} else {
								callback.onError(new VolleyError("status " + response.getInt("status")));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(true);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 获取学校的录取情况
	 * 
	 * @param id
	 * @param callback
	 */
	public void loadSchoolAdmission(String id,
			final Callback<SchoolAdmission> callback) {

		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		// isall is fixed at 1 here, whereas loadSchoolDetail takes it from the caller.
		map.put("isall", 1);

		final String url = ApiUrls.SCHOOL_ADMISSION_URL + buildQueryString(map);

		CachingJsonRequest request = new CachingJsonRequest(DradatoApplication.getClientDeviceId(), url,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {

							// getJSONObject throws when data is missing or is not an object, so
							// that case ends in onError.
							JSONObject jsonObject = response.getJSONObject("data");

							if (jsonObject != null) {
								SchoolAdmission admission = SchoolAdmission.parseJSONObject(jsonObject);
								callback.onSuccess(admission);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							callback.onError(new VolleyError(e.getMessage()));
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						callback.onError(error);
					}
				});

		request.setShouldCache(false);
		RequestManager.getInstance().addRequest(request, url);
	}

	/**
	 * 创建调用接口请求的Url地址字符串
	 * 
	 * @param map
	 *            参数集合
	 * @return 调用接口的字符串
	 */
	public String buildQueryString(Map<String, Object> map) {

		StringBuilder sb = new StringBuilder();

		// A null or empty map gives an empty string, so the endpoint URL is used unchanged.
		if (map == null || map.size() == 0) {

			return sb.toString();

		}

		int size = map.size();

		sb.append("?");
		// count includes keys whose values are null, so the separator check below compares against
		// the full map size.
		int count = 0;
		for (String key : map.keySet()) {
			count++;

			// A null value drops the whole pair, key included.
			if (map.get(key) == null) {
				continue;
			}

			// Keys are only trimmed, while values are URL-encoded, so a space becomes "+" and "&"
			// becomes "%26". For example, {page=1, size=10} gives "?page=1&size=10" or
			// "?size=10&page=1".
			sb.append(key.trim()).append("=")
					.append(URLEncoder.encode(map.get(key).toString()));

			// An ampersand follows each pair except the last key in the map, and the loop stops
			// there.
			if (count < size) {
				sb.append("&");
			} else {
				break;
			}

		}
		return sb.toString();

	}

	/**
	 * Receives each load method's result. Network errors, JSON errors and the status values
	 * rejected in loadApi and loadSchoolDetail all arrive at onError as a VolleyError.
	 */
	public interface Callback<T> {

		public void onSuccess(T result);

		public void onError(VolleyError error);

	}

	/**
	 * INSTANCE is created on the first getInstance call, and the JVM's class initialization makes
	 * sure only one is built, even across threads.
	 */
	private static class InstanceHolder {

		private static final DataLoader INSTANCE = new DataLoader();

	}

	/**
	 * Private, so the holder's instance is the only one.
	 */
	private DataLoader() {

	}

	public static final DataLoader getInstance() {

		return InstanceHolder.INSTANCE;

	}

}
