package src.bean;

/**
 * The house-ad config read from assets/ads_configs.json and kept in the pref "AdConfig_v1"; its
 * presence tells AdManager.init that the house-ad data was loaded before.
 */
public final class AdConfigBean {
}
