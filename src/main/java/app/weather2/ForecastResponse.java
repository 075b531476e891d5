/*
 * Gson fills these private fields by their serialized names. There are no setters, and any key
 * missing from the JSON leaves its field null. Every value is a String except adInterval, so
 * callers compare and parse the strings themselves.
 */
package app.weather2;

import com.google.gson.annotations.SerializedName;

/**
 * The server configuration (configurationdata.php), bound by Gson. Flags are "1" for on.
 */
public class ForecastResponse {
	@SerializedName("date")
	private String date;
	@SerializedName("iconset")
	private String iconSet;
	/**
	 * Kept as text, so a caller must parse it before using it as a number.
	 */
	@SerializedName("timeout")
	private String timeout;
	/**
	 * Like the other flags, this is on only when the text is "1"; any other value, or null, counts
	 * as off.
	 */
	@SerializedName("dataready")
	private String dataReadyFlag;
	@SerializedName("backallowed")
	private String backAllowedFlag;
	@SerializedName("widgetflag")
	private String widgetFlag;
	@SerializedName("checksum")
	private String checksum;
	@SerializedName("displayedcity")
	private String displayedCity;
	@SerializedName("season")
	private String seasonName;
	/**
	 * Bound from the JSON key notifications, although the field and getter are named for the
	 * interstitial.
	 */
	@SerializedName("notifications")
	private String interstitialFlag;
	@SerializedName("forcesync")
	private String forceSyncFlag;
	@SerializedName("cache")
	private String cacheFlag;
	/**
	 * Boxed, so a missing key gives null, and unboxing that into an int throws
	 * NullPointerException.
	 */
	@SerializedName("adinterval")
	private Integer adInterval;
	@SerializedName("adunitid")
	private String adUnitId;
	/**
	 * Per AdProvider, the letters A, F and M stand for the AdMob, Facebook and MoPub networks.
	 */
	@SerializedName("sourceid")
	private String sourceId;
	@SerializedName("admobappid")
	private String adMobAppId;
	@SerializedName("bannerid")
	private String adBannerId;
	/**
	 * The per-screen ad unit ids below are raw strings, passed on as given.
	 */
	@SerializedName("mainpageadunitid")
	private String mainPageAdUnitId;
	@SerializedName("topadunitid")
	private String topAdUnitId;
	@SerializedName("articleadunitid")
	private String articleAdUnitId;
	@SerializedName("listadunitid")
	private String listAdUnitId;
	/** The alert popup's body HTML and its colours ("#RRGGBB"); absent when there is no alert. */
	@SerializedName("displayname")
	private String displayName;
	@SerializedName("accentcolor")
	private String accentColor;
	@SerializedName("primarycolor")
	private String primaryColor;

	public String getDate() {
		return date;
	}

	public String getIconSet() {
		return iconSet;
	}

	public String getTimeout() {
		return timeout;
	}

	public String getDataReadyFlag() {
		return dataReadyFlag;
	}

	public String getBackAllowedFlag() {
		return backAllowedFlag;
	}

	public String getWidgetFlag() {
		return widgetFlag;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getDisplayedCity() {
		return displayedCity;
	}

	public String getSeasonName() {
		return seasonName;
	}

	public String getInterstitialFlag() {
		return interstitialFlag;
	}

	public String getForceSyncFlag() {
		return forceSyncFlag;
	}

	public String getCacheFlag() {
		return cacheFlag;
	}

	public Integer getAdInterval() {
		return adInterval;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getAdMobAppId() {
		return adMobAppId;
	}

	public String getAdBannerId() {
		return adBannerId;
	}

	public String getMainPageAdUnitId() {
		return mainPageAdUnitId;
	}

	public String getTopAdUnitId() {
		return topAdUnitId;
	}

	public String getArticleAdUnitId() {
		return articleAdUnitId;
	}

	public String getListAdUnitId() {
		return listAdUnitId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getAccentColor() {
		return accentColor;
	}

	public String getPrimaryColor() {
		return primaryColor;
	}
}
