package com.android.billingclient.api;

/**
 * The value type of AdManager.billingMap.
 */
public interface c0_2 {
}
