/*
 * Holds the string keys used to record ad request success and failure counts for Facebook and
 * AdMob, plus a time key.
 */
package com.zennora.adsdk.consts;

public class WiFIADConsts {

	// facebook广告请求成功次数
	public static final String FACEBOOK_AD_SUCCESS = "facebook_ad_success";

	// facebook广告请求失败次数
	public static final String FACEBOOK_AD_FAILED = "facebook_ad_failed";

	// adMob广告请求成功次数
	public static final String ADMOB_AD_SUCCESS = "admob_ad_success";

	// adMob广告请求失败次数
	public static final String ADMOB_AD_FAILED = "admob_ad_failed";

	public static final String WYAD_TIME = "time";
}
