/*
 * Keeps the ad and update settings in the app's default SharedPreferences, reached through
 * App.getApp(). Each setting has a key constant, a setter that writes with apply(), and a getter
 * that returns a fallback when the key is absent. The in-memory preference map is updated at once,
 * so a getter called right after its setter sees the new value even before the disk write
 * finishes. Most ad settings come in pairs: a plain key and an "s_"-prefixed key, each stored on
 * its own. The int show flags are turned into booleans by the isShow* helpers, which count only
 * the value 1 as enabled.
 */
package com.briteto.vpn.ads;

import androidx.preference.PreferenceManager;

import com.briteto.vpn.App;
import com.briteto.vpn.BuildConfig;

public class Config {
    /**
     * The fallback is read each time getTimeDelay runs, so changing this field changes the result
     * only while no "inter_delay" value is stored.
     */
    public static int defaultTimeDelay = 30;

    public static final String KEY_INTER_DELAY = "inter_delay";

    /**
     * apply() queues the disk write and returns at once; no result or failure is reported to the
     * caller.
     */
    public static void setTimeDelay(int time) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_INTER_DELAY, time).apply();
    }

    public static int getTimeDelay() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_INTER_DELAY, defaultTimeDelay);
    }

    public static final String ADS_BANNER_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_INTER_TEST = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIVE_TEST = "ca-app-pub-3940256099942544/2247696110";

    /**
     * These serve as fallbacks for the ID getters below. The access getters for inter and native
     * fall back to the same constants as their plain counterparts, while the access banner getter
     * has its own constant.
     */
    public static final String ADS_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    public static final String ADS_BANNER_EXIT = "YOUR_BANNER_AD_UNIT_ID";
    public static final String ADS_BANNER_ACCESS = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_INTER = "YOUR_INTER_AD_UNIT_ID";
    public static final String NATIVE = "YOUR_NATIVE_AD_UNIT_ID";
    public static final String KEY_PLATFORM = "ads_platform";

    public static void setPlatform(String platform) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_PLATFORM, platform).apply();
    }

    /**
     * The stored string is returned as written, with no check against known platforms; "admob" is
     * returned only while nothing is stored.
     */
    public static String getPlatform() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_PLATFORM, "admob");
    }


    public static final String KEY_BANNER = "banner_id";

    public static void setBannerID(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_BANNER, id).apply();
    }

    /**
     * Returns ADS_BANNER until setBannerID has stored a value; after that, the stored value is
     * returned even if it equals the fallback.
     */
    public static String getBannerID() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_BANNER, ADS_BANNER);
    }

    /**
     * The "s_" keys are independent of the plain keys: setBannerIDAccess leaves getBannerID
     * unchanged, and the reverse also holds.
     */
    public static final String KEY_ACCESS_BANNER = "s_banner_id";

    public static void setBannerIDAccess(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_ACCESS_BANNER, id).apply();
    }

    public static String getBannerIDAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_ACCESS_BANNER, ADS_BANNER_ACCESS);
    }


    public static final String KEY_BANNER_EXIT = "exit_banner_id";

    public static void setBannerExit(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_BANNER_EXIT, id).apply();
    }

    /**
     * Falls back to ADS_BANNER_EXIT, a constant separate from ADS_BANNER even though both are read
     * the same way.
     */
    public static String getBannerExit() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_BANNER_EXIT, ADS_BANNER_EXIT);
    }

    public static final String KEY_INTER = "inter_id";

    public static void setInterID(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_INTER, id).apply();
    }

    public static String getInterID() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_INTER, ADS_INTER);
    }

    public static final String KEY_ACCESS_INTER = "s_inter_id";

    public static void setInterIDAccess(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_ACCESS_INTER, id).apply();
    }

    /**
     * Shares ADS_INTER as its fallback with getInterID, so both return the same ID until one of
     * them is set.
     */
    public static String getInterIDAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_ACCESS_INTER, ADS_INTER);
    }

    public static final String KEY_NATIVE = "native_id";

    public static void setNativeID(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_NATIVE, id).apply();
    }

    public static String getNativeID() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_NATIVE, NATIVE);
    }

    public static final String KEY_ACCESS_NATIVE = "s_native_id";

    public static void setNativeIDAccess(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_ACCESS_NATIVE, id).apply();
    }

    public static String getNativeIDAccess() {
        // Shares NATIVE as its fallback with getNativeID, so the two agree until either key is
        // written.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_ACCESS_NATIVE, NATIVE);
    }

    public static final String KEY_REWARD = "reward_id";

    public static void setRewardID(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_REWARD, id).apply();
    }

    /**
     * Unlike the other ID getters, both reward getters fall back to a literal rather than a named
     * constant.
     */
    public static String getRewardID() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_REWARD, "");
    }

    public static final String KEY_ACCESS_REWARD = "s_reward_id";

    public static void setRewardIDAccess(String id) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(KEY_ACCESS_REWARD, id).apply();
    }

    public static String getRewardIDAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(KEY_ACCESS_REWARD, "");
    }

    public static boolean isShowInter() {
        // interstitials are always disabled, regardless of the stored setting
        return false;
    }

    /**
     * Show flags are ints, not booleans, so values other than 0 and 1 can be stored; the isShow*
     * helpers treat any value except 1 as off.
     */
    public static final String KEY_SHOW_BANNER = "show_banner";

    public static void setShowBanner(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_SHOW_BANNER, flag).apply();
    }

    public static int getShowBanner() {
        // The fallback of 1 means banners count as enabled until a flag is stored.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_SHOW_BANNER, 1);
    }

    public static final String KEY_ACCESS_SHOW_BANNER = "s_show_banner";

    public static void setShowBannerAccess(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_ACCESS_SHOW_BANNER, flag).apply();
    }

    public static int getShowBannerAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_ACCESS_SHOW_BANNER, 1);
    }


    /**
     * The stored key name "exit_show" does not follow the "show_" pattern of the other flags; code
     * should use the constant rather than the literal.
     */
    public static final String KEY_SHOW_BANNER_EXIT = "exit_show";

    public static void setShowBannerExit(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_SHOW_BANNER_EXIT, flag).apply();
    }

    public static int getShowBannerExit() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_SHOW_BANNER_EXIT, 1);
    }


    public static final String KEY_SHOW_INTER = "show_inter";

    public static void setShowInter(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_SHOW_INTER, flag).apply();
    }

    public static int getShowInter() {
        // Returns the stored int unchanged; as the comment on isShowInter says, that method does
        // not read this value.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_SHOW_INTER, 1);
    }

    public static final String KEY_ACCESS_SHOW_INTER = "s_show_inter";

    public static void setShowInterAccess(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_ACCESS_SHOW_INTER, flag).apply();
    }

    public static int getShowInterAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_ACCESS_SHOW_INTER, 1);
    }

    public static final String KEY_SHOW_NATIVE = "show_native";

    public static void setShowNative(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_SHOW_NATIVE, flag).apply();
    }

    public static int getShowNative() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_SHOW_NATIVE, 1);
    }

    public static final String KEY_ACCESS_SHOW_NATIVE = "s_show_native";

    public static void setShowNativeAccess(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_ACCESS_SHOW_NATIVE, flag).apply();
    }

    public static int getShowNativeAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_ACCESS_SHOW_NATIVE, 1);
    }

    /**
     * Only the plain "show_native" flag is checked here; the "s_show_native" flag is read only
     * through getShowNativeAccess.
     */
    public static boolean isShowNative() {
        return getShowNative() == 1;
    }

    public static final String KEY_SHOW_REWARD = "show_reward";

    public static void setShowReward(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_SHOW_REWARD, flag).apply();
    }

    public static int getShowReward() {
        // Like the other show flags, this returns 1 until a value is stored.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_SHOW_REWARD, 1);
    }

    public static final String KEY_ACCESS_SHOW_REWARD = "s_show_reward";

    public static void setShowRewardAccess(int flag) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(KEY_ACCESS_SHOW_REWARD, flag).apply();
    }

    public static int getShowRewardAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(KEY_ACCESS_SHOW_REWARD, 1);
    }

    /**
     * Exact comparison with 1: for example, a stored 2 makes this return false, and so does 0.
     */
    public static boolean isShowBanner() {
        return getShowBanner() == 1;
    }

    public static boolean isShowBannerAccess() {
        // Reads the "s_show_banner" key, so its result can differ from isShowBanner.
        return getShowBannerAccess() == 1;
    }

    public static boolean isShowBannerExit() {
        // Defaults to true, because getShowBannerExit falls back to 1.
        return getShowBannerExit() == 1;
    }


    /**
     * All update fields, including the mode and the ad marker, are stored as strings, so callers
     * must parse or compare them as text.
     */
    public static final String UPDATE_TITLE = "update_title",
            UPDATE_MESSAGE = "update_message",
            UPDATE_ICON = "update_icon",
            UPDATE_LINK = "update_link",
            UPDATE_ACTION_TITLE = "update_action_title",
            UPDATE_MODE = "update_mode",
            UPDATE_IS_AD = "update_is_ad";

    public static void setUpdateTitle(String title) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_TITLE, title).apply();
    }

    public static String getUpdateTitle() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_TITLE, "");
    }

    public static void setUpdateMessage(String message) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_MESSAGE, message).apply();
    }

    public static String getUpdateMessage() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_MESSAGE, "");
    }

    public static void setUpdateIcon(String icon) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_ICON, icon).apply();
    }

    public static String getUpdateIcon() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_ICON, "");
    }

    public static void setUpdateLink(String link) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_LINK, link).apply();
    }

    public static String getUpdateLink() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_LINK, "");
    }

    public static void setUpdateActionTitle(String actionTitle) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_ACTION_TITLE, actionTitle).apply();
    }

    public static String getUpdateActionTitle() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_ACTION_TITLE, "");
    }

    public static void setUpdateMode(String mode) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_MODE, mode).apply();
    }

    public static String getUpdateMode() {
        // This is the only update getter whose fallback is "0" rather than an empty literal, so it
        // always returns a digit-like string until set.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_MODE, "0");
    }

    public static void setUpdateIsAd(String isAds) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(UPDATE_IS_AD, isAds).apply();
    }

    public static String getUpdateIsAd() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(UPDATE_IS_AD, "");
    }

    public static final String TARGET_ID = "target_id";

    public static void setTargetId(String targetId) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(TARGET_ID, targetId).apply();
    }

    public static String getTargetId() {
        // Stored and returned as an unparsed string.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(TARGET_ID, "");
    }

    public static final String ADS_FREQUENCY = "ads_frequency";

    /**
     * Frequency is stored as a string, unlike the int ads limit below, so any conversion is left
     * to the caller.
     */
    public static void setAdsFrequency(String frequency) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putString(ADS_FREQUENCY, frequency).apply();
    }

    public static String getAdsFrequency() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getString(ADS_FREQUENCY, "");
    }

    public static final String KEY_ACCESS_PLATFORM = "s_ads_platform";

    public static final String KEY_INTER_START = "inter_start";

    public static final String APP_VERSION_CODE = "app_version_code";

    public static void setAppVersion(int versionCode) {
        // Stores any int given; nothing here compares it with BuildConfig.VERSION_CODE.
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(APP_VERSION_CODE, versionCode).apply();
    }

    public static int getAppVersion() {
        // This build's version code is returned until a value is stored.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(APP_VERSION_CODE, BuildConfig.VERSION_CODE);
    }

    public static final String ADS_LIMIT = "ads_limit";

    public static void setAdsLimit(int limit) {
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt(ADS_LIMIT, limit).apply();
    }

    public static int getAdsLimit() {
        // Falls back to 10 until setAdsLimit stores a value.
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt(ADS_LIMIT, 10);
    }
}
