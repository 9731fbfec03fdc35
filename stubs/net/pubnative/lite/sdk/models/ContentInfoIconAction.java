// Stand-in for PubNative HyBid's content-info icon action (what tapping the ad's "i" icon does); only
// the type is used here.
package net.pubnative.lite.sdk.models;

public enum ContentInfoIconAction {
}
