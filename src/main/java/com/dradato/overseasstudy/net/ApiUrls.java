/*
 * Holds the server endpoint URLs as constants. All but ARTICLE_WEB_URL are BASE_URL plus a path,
 * fixed once when the class is first loaded. DataLoader appends a query string built from its
 * parameter map to most of them.
 */
package com.dradato.overseasstudy.net;

public class ApiUrls {

	/**
	 * The trailing "/" lets paths and loadApi's apiName be appended without a leading slash. The
	 * system property api.base.url points the app at another server.
	 */
	public static final String BASE_URL = System.getProperty("api.base.url", "https://api.studyabroad.example/");
	
	/**
	 * Already carries its own query, so loadHomeAds uses it as-is without adding parameters.
	 */
	public static final String HOME_CAROUSEL_ADS_URL = BASE_URL + "home/lists_ads?type=home-carousel";
	
	public static final String SCHOOL_DATE_CLICKS_URL = BASE_URL + "schuni/school/date_clicks";
	
	public static final String ARTICLE_ALL_URL = BASE_URL + "esearch/article_all";
	
	/**
	 * Not derived from BASE_URL, so the api.base.url property does not change it.
	 */
	public static final String ARTICLE_WEB_URL = "https://www.studyabroad.example/app/article";
	
	public static final String SPECIAL_ALL_URL = BASE_URL + "esearch/special_all";
	
	public static final String SCHOOL_RANK_URL = BASE_URL + "schuni/rank/school_lists";
	
	public static final String HOT_SCHOOL_URL = BASE_URL + "schuni/tpl/lists?type=bs_hot_school";

	public static final String SCHOOL_SEARCH_URL = BASE_URL + "esearch/schuni_all";

	public static final String SCHOOL_INFO_URL = BASE_URL + "schuni/school/info";
	
	public static final String SCHOOL_DETAIL_URL = BASE_URL + "schuni/school/detail";
	
	public static final String SCHOOL_UPGRADE_URL = BASE_URL + "schuni/school/upgrade_lists";
	
	public static final String SCHOOL_ADMISSION_URL = BASE_URL + "schuni/school/admission";
	
	 
}
