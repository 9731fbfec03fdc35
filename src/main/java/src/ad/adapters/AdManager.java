/*
 * Loads and caches ads for one placement key through an ordered waterfall of network slots read
 * from remote config. init must run first: it sets the static context, host and switches that the
 * constructor and loadSlot read, starts the ad SDKs and remote config, and prepares house-ad
 * sources. getInstance keeps one manager per key; loadAd or preloadAll start slots with loadSlot,
 * each network result comes back through an AdLoadCallback to onSlotFinished, and that method
 * either tells the listener an ad is ready, starts the next slot, or reports an error once every
 * slot has failed. Bits in shownMask mark slots still loading, while AdTimeoutCheck and
 * scheduleRetry run later on the main handler. Callers then take a loaded adapter out of the cache
 * with takeAdapter or pickAdapter.
 */
package src.ad.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.c0_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.qrcode.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import deviceconfig.ConfigurationHelper;
import ui.colors.MiscUtils;
import fetchsuccess.DeviceCategoryHelper;
import rf.AdConfigItem;
import rf.AdFactory;
import network.NetworkUtils;
import rf.AdSwitches;
import app.imageloader.AssetUtils;
import app.imageloader.ImageLoader;
import src.bean.AdConfigBean;
import src.bean.ProphetSrcBean;
import src.bean.ProphetType;
import src.storage.LocalDataSourceImpl;
import vf.AdEventTracker;
import app.config.RemoteConfigHelper;
import app.context.ContextHolder;
import callback.InterstitialCallback;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class AdManager {

    public static Context appContext;
    public static AdManagerListener appHost;
    public static AdSwitches config;
    /**
     * When true, loadSlot skips slots whose type passes isPreferredKey and takeAdapter drops
     * cached adapters of those types; init clears it.
     */
    public static boolean preferredBlocked;
    public static ProphetType prophetType;
    public static AdConfigBean adConfig;
    public static List<ProphetSrcBean> prophetSrcList;

    /**
     * Order here is the slot order of the waterfall, and a slot's index is also its bit in
     * shownMask.
     */
    public ArrayList<AdConfigItem> adConfigs = new ArrayList<>();
    /**
     * Cache of loaded adapters keyed by adapterKey, so two config entries with the same adapterKey
     * share one entry.
     */
    public HashMap<String, IAdAdapter> adapters = new HashMap<>();
    /**
     * Index of the next slot to start; it can run past the list size, which is how scheduleRetry
     * knows every slot was tried.
     */
    public int nextIndex = 0;
    /**
     * Set by loadAd to 500 ms after the request; before then a ready slot waits for a
     * still-loading earlier slot.
     */
    public long nextAllowedTime = 0L;
    public AdAdapterListener listener;
    /**
     * Bit i is set while slot i is loading; as an int it holds distinct bits only for slot indexes
     * 0 to 31.
     */
    public int shownMask;
    /**
     * Set once the listener has been told an ad is ready, so later slot results do not notify it
     * again until the next loadAd.
     */
    public boolean finished;
    public boolean retryPending;
    public Context context;
    public String placement;
    public static HashMap<String, AdFactory> factories = new HashMap<>();
    /**
     * Main-looper handler for the timeout check, retries and preload task, so they run on the
     * thread loadAd requires.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static HashMap<String, c0_2> billingMap = new HashMap<>();
    public static HashMap<String, AdManager> instances = new HashMap<>();
    public static final HashSet<String> preferredKeys = new HashSet<>();
    static {
        Collections.addAll(preferredKeys, "adm", "adm_m", "adm_h", "ab_interstitial");
        Collections.addAll(preferredKeys, "ab_interstitial_h", "ab_mrec", "ab_interstitial_m", "ab_banner");
        Collections.addAll(preferredKeys, "ab_banner_h", "adm_reward", "pp", "lovin_media");
        preferredKeys.add("lovin_media_interstitial");
        preferredKeys.add("lovin_banner");
        preferredKeys.add("drainage");
    }

    /**
     * Each config entry is separated by ";" and has the form type:adapterKey[:ttlSeconds[:extra]],
     * e.g. "adm:key1:600" gives a 600 s ttl and no extra, while "adm:key1" or a ttl of 0 gives
     * 3600.
     */
    public AdManager(String key, Context context) {
        this.context = context;
        this.placement = key;
        List<AdConfigItem> items;
        // Without init having set appHost, the slot list stays empty and every loadAd reports an
        // error.
        if (appHost != null) {
            String configString = RemoteConfigHelper.getString(key);
            if (TextUtils.isEmpty(configString)) {
                items = new ArrayList<>();
            } else {
                ArrayList<AdConfigItem> items1 = new ArrayList<>();
                for (String entry : configString.split(";")) {
                    String[] parts = entry.split(":");
                    if (parts != null && parts.length >= 2) {
                        int ttlSeconds;
                        if (parts.length >= 3) {
                            try {
                                // An unparsable ttl is logged and falls back to 3600 below instead
                                // of dropping the entry.
                                ttlSeconds = Integer.valueOf(parts[2]);
                            } catch (Exception e) {
                                Log.e("", "Wrong config: " + configString);
                                ttlSeconds = 0;
                            }
                        } else {
                            ttlSeconds = 0;
                        }
                        if (ttlSeconds <= 0) {
                            ttlSeconds = 3600;
                        }
                        int extra;
                        // The extra value is read only when there are exactly four parts; with
                        // five or more it is ignored and the three-argument form is used.
                        if (parts.length == 4) {
                            try {
                                extra = Integer.valueOf(parts[3]);
                            } catch (Exception e) {
                                Log.e("", "Wrong config: " + configString);
                                extra = -1;
                            }
                        } else {
                            extra = -1;
                        }
                        if (extra == -1) {
                            items1.add(new AdConfigItem(parts[0], parts[1], ttlSeconds));
                        } else {
                            items1.add(new AdConfigItem(parts[0], parts[1], ttlSeconds, extra));
                        }
                    } else {
                        // Entries with fewer than two parts are logged and skipped, so the
                        // remaining entries still load.
                        Log.e("", "Wrong config: " + entry);
                    }
                }
                items = items1;
            }
        } else {
            items = new ArrayList<>(0);
        }
        for (AdConfigItem item : items) {
            if (item != null && !TextUtils.isEmpty(item.placement) && !TextUtils.isEmpty(item.adapterKey)) {
                Log.e("ssssss", new StringBuilder("addConfig: ").append(item.placement).append("  ")
                        .append(item.adapterKey).toString());
                // Only types listed in the switches' enabledKeys become slots, kept in config
                // order.
                if (config.enabledKeys.contains(item.placement)) {
                    adConfigs.add(item);
                    item.toString();
                }
            }
        }
    }

    /**
     * The first caller's context decides the manager's application context; later calls with the
     * same key return the same manager and ignore their context.
     */
    public static synchronized AdManager getInstance(String key, Context context) {
        AdManager m = instances.get(key);
        if (m == null) {
            m = new AdManager(key, context.getApplicationContext());
            instances.put(key, m);
        }
        return m;
    }

    /**
     * Each zone id is matched against slot types; zones are tried in order and every type within a
     * zone, so zone order wins over type order, and the fallback takes any cached adapter of each
     * type.
     */
    public static IAdAdapter pickAdapter(Context context, List<String> zoneIds, boolean fallback, String... types) {
        for (String zoneId : zoneIds) {
            for (String type : types) {
                IAdAdapter adapter = getInstance(type, context).takeAdapter(zoneId);
                if (adapter != null) return adapter;
            }
        }
        if (fallback) {
            for (String type : types) {
                IAdAdapter adapter = getInstance(type, context).takeAnyAdapter();
                if (adapter != null) return adapter;
            }
        }
        return null;
    }

    /**
     * Sets appContext, appHost and config first, because everything after this, including
     * AdManager constructors and filterProphetSources, reads them.
     */
    public static void init(AdManagerListener host, Context context, AdSwitches switches) {
        ContextHolder.context = (appContext = context.getApplicationContext()).getApplicationContext();
        appHost = host;
        config = switches;
        if (config.isAdmobEnabled()) {
            MobileAds.initialize(context);
            // The AdMob SDK volume is set to 0.01 on its 0 to 1 scale.
            MobileAds.setAppVolume(0.01F);
        }
        config.refresh();
        boolean lovinEnabled;
        try {
            // An exception while reading the switches counts as AppLovin disabled, so its SDK is
            // not started.
            lovinEnabled = config.isEnabled("lovin_media") || config.isEnabled("lovin_media_interstitial")
                    || config.isEnabled("lovin_banner");
        } catch (Exception e) {
            e.getMessage();
            lovinEnabled = false;
        }
        if (lovinEnabled) {
            // SDK 13 takes the key and the mediation provider in its initialization configuration.
            AppLovinSdk.getInstance(context).initialize(AppLovinSdkInitializationConfiguration.builder(
                    context.getString(R.string.applovin_sdk_key), context).setMediationProvider("max").build(),
                    new AppLovinInitListener());
        }

        try {
            RemoteConfigHelper.remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
            RemoteConfigHelper.remoteConfig.setConfigSettingsAsync(settings);
            // Fetches with a 7200-second minimum interval; activate runs right away while the
            // fetch is still asynchronous, so it may apply values fetched on an earlier launch,
            // and any exception here is swallowed.
            RemoteConfigHelper.remoteConfig.fetch(7200).addOnSuccessListener(new DeviceCategoryHelper())
                    .addOnFailureListener(new MiscUtils());
            RemoteConfigHelper.remoteConfig.activate();
        } catch (Exception e) {
        }

        ConfigurationHelper.applyConfiguration(Resources.getSystem().getConfiguration());
        if (config.isProphetEnabled()) {
            // Once the ProphetAll_v1 flag is set, no house-ad data is loaded at all and adConfig,
            // prophetSrcList and prophetType stay unset.
            if (!LocalDataSourceImpl.getInstance().prefs.getBoolean("ProphetAll_v1", false)) {
                String adConfigJsonStr = LocalDataSourceImpl.getInstance().getString("AdConfig_v1");
                adConfig = new Gson().fromJson(adConfigJsonStr, AdConfigBean.class);
                prophetSrcList = LocalDataSourceImpl.getInstance().getProphetSrcList();
                prophetType = new Gson().fromJson(AssetUtils.readAsset(context, "prophet_type.json"), ProphetType.class);
                List<ProphetSrcBean> srcList;
                // Uses the stored config and source list only when both parse; otherwise both are
                // rebuilt from bundled assets and written back for the next launch.
                if (adConfig != null && (srcList = prophetSrcList) != null) {
                    filterProphetSources(srcList);
                    prophetSrcList = srcList;
                } else {
                    adConfig = new Gson().fromJson(AssetUtils.readAsset(context, "ads_configs.json"), AdConfigBean.class);
                    List<ProphetSrcBean> loadedList = new Gson().fromJson(
                            AssetUtils.readAsset(context, "recource_en.json"),
                            new TypeToken<List<ProphetSrcBean>>() {}.getType());
                    prophetSrcList = loadedList;
                    filterProphetSources(loadedList);
                    prophetSrcList = loadedList;
                    String adConfigJson = new Gson().toJson(adConfig);
                    LocalDataSourceImpl.getInstance().putString("AdConfig_v1", adConfigJson);
                    String srcListJson = new Gson().toJson(prophetSrcList);
                    LocalDataSourceImpl.getInstance().putString("ProphetSrcList_v1", srcListJson);
                }
            }
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}
        });
        AdEventTracker aEventTracker = AdEventTracker.getInstance();
        String aEventStr = aEventTracker.getDate();
        // On the first init of a new day, each stored counter is logged with its count in the
        // event name, e.g. "ad_admob_click_3", then reset to 0; with no stored date nothing is
        // logged.
        if (!TextUtils.isEmpty(LocalDataSourceImpl.getInstance().getString("ad_report_date"))) {
            if (!LocalDataSourceImpl.getInstance().getString("ad_report_date").equals(aEventStr)) {
                Long zero = 0L;
                aEventTracker.logEvent("ad_admob_click_" + LocalDataSourceImpl.getInstance().getLong("admob_click_num"));
                LocalDataSourceImpl.getInstance().putLong("admob_click_num", zero);
                aEventTracker.logEvent("ad_fan_click_" + LocalDataSourceImpl.getInstance().getLong("fan_click_num"));
                LocalDataSourceImpl.getInstance().putLong("fan_click_num", zero);
                aEventTracker.logEvent("ad_applovin_click_" + LocalDataSourceImpl.getInstance().getLong("applovin_click_num"));
                LocalDataSourceImpl.getInstance().putLong("applovin_click_num", zero);
                aEventTracker.logEvent("ad_admob_show_" + LocalDataSourceImpl.getInstance().getLong("admob_show_num"));
                LocalDataSourceImpl.getInstance().putLong("admob_show_num", zero);
                aEventTracker.logEvent("ad_fan_show_" + LocalDataSourceImpl.getInstance().getLong("fan_show_num"));
                LocalDataSourceImpl.getInstance().putLong("fan_show_num", zero);
                aEventTracker.logEvent("ad_applovin_show_" + LocalDataSourceImpl.getInstance().getLong("applovin_show_num"));
                LocalDataSourceImpl.getInstance().putLong("applovin_show_num", zero);
                preferredBlocked = false;
            }
        }

        if (AdEventTracker.instance == null) {
            AdEventTracker.instance = new AdEventTracker();
        }
        aEventTracker = AdEventTracker.instance;
        String adsReportDate = aEventTracker.getDate();
        // Storing today's date means a second init on the same day skips the counter report.
        LocalDataSourceImpl.getInstance().putString("ad_report_date", adsReportDate);
        preferredBlocked = false;
    }

    /**
     * Edits the list in place and returns that same list: it removes sources whose type is not in
     * prophetType, and sources with a package that is this app or already has a launch intent;
     * sources with an empty package are kept if their type is allowed.
     */
    public static List<ProphetSrcBean> filterProphetSources(List<ProphetSrcBean> list) {
        Iterator<ProphetSrcBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ProphetSrcBean bean = iterator.next();
            if (!prophetType.getType().contains(bean.getType())) {
                iterator.remove();
                continue;
            }
            if (!TextUtils.isEmpty(bean.getPkg())) {
                String pkg = bean.getPkg();
                PackageManager packageManager = appContext.getPackageManager();
                boolean isOwnPackage = pkg.equals(appContext.getPackageName());
                boolean notInstalled = !isOwnPackage && packageManager.getLaunchIntentForPackage(pkg) == null;
                // keep only sources whose app is not installed yet
                if (!notInstalled) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * Covers only the AdMob slot types, so pp, the AppLovin types and drainage are never blocked
     * by preferredBlocked.
     */
    public static boolean isPreferredKey(String key) {
        return key.equals("adm") || key.equals("ab_interstitial") || key.equals("ab_interstitial_m") || key.equals("ab_banner")
                || key.equals("ab_mrec") || key.equals("ab_banner_h") || key.equals("adm_reward") || key.equals("adm_h")
                || key.equals("adm_m") || key.equals("ab_mrec") || key.equals("ab_interstitial_h");
    }

    /**
     * Called when slot index finishes, whether it loaded, failed, was already cached or could not
     * be built; it clears the slot's busy bit first so the checks below see it as idle.
     */
    public final void onSlotFinished(Context context, int index) {
        shownMask = shownMask & ~(1 << index);
        if (finished) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (!hasReadyAdapter(true)) {
            // An error is reported once every slot has been started and none is still loading.
            if (nextIndex >= adConfigs.size()) {
                boolean otherBusy = false;
                for (int previous = adConfigs.size() - 1; previous >= 0; --previous) {
                    if (isSlotBusy(previous)) {
                        otherBusy = true;
                        break;
                    }
                }
                if (!otherBusy) {
                    AdAdapterListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onError();
                        return;
                    }
                }
                return;
            }
            // Otherwise a failed or empty slot hands over to the next slot in the waterfall.
            loadNextSlot(context);
        } else {
            int previous;
            // Leaves previous at the nearest earlier slot still loading, or at -1 when there is
            // none.
            for (previous = index - 1; previous >= 0 && !isSlotBusy(previous); --previous) {
            }
            // A ready later slot waits for a busy earlier one until the 500 ms window ends; e.g.
            // if slot 1 loads at 200 ms while slot 0 is loading, AdTimeoutCheck at 500 ms or slot
            // 0's own result reports it instead.
            if ((currentTime >= nextAllowedTime || previous < 0) && listener != null && hasReadyAdapter(true)) {
                finished = true;
                Objects.toString(listener);
                // The listener gets null and has to take the adapter from the cache itself, as the
                // AdLoadListener overload does with takeAnyAdapter.
                listener.onAdLoaded(null);
            }
        }
    }

    /**
     * nextIndex advances even when the slot is skipped or fails, so it counts slots tried.
     */
    public final boolean loadNextSlot(Context context) {
        return loadSlot(context, nextIndex++);
    }

    /**
     * Returns true only when the slot's adapter is already cached; a load started asynchronously
     * returns false, so callers looping until true start several slots in parallel.
     */
    public final boolean loadSlot(Context context, int index) {
        if (index >= 0 && index < adConfigs.size()) {
            AdConfigItem item = adConfigs.get(index);
            // A blocked slot returns without setting its bit or calling onSlotFinished, so nothing
            // moves on to the next slot from here.
            if (preferredBlocked && isPreferredKey(item.placement)) {
                return false;
            }
            if (isSlotBusy(index)) {
                return false;
            }
            // The bit is set before the cache check so a cached hit can clear it through
            // onSlotFinished like any finished load.
            shownMask = shownMask | 1 << index;
            if (isCached(item)) {
                onSlotFinished(context, index);
                return true;
            }
            IAdAdapter adapter = null;
            String type = item.placement;
            // No adapter is built when the type is disabled, the app is bought, the type has no
            // case below or its constructor throws, and the null adapter is then handled as a
            // failed slot.
            if (type != null && config.isEnabled(type)) {
                if (!App.isAlreadyBought()) {
                    try {
                        switch (item.placement) {
                            case "adm":
                                adapter = new AdmobNativeAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "adm_m":
                                adapter = new AdmobNativeAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "adm_h":
                                adapter = new AdmobHighNativeAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "ab_banner":
                                adapter = new AdmobBannerAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "ab_banner_h":
                                adapter = new AdmobHighBannerAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "ab_interstitial":
                                adapter = new AdmobInterstitialAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "ab_interstitial_h":
                                adapter = new AdmobHighInterstitialAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "ab_mrec":
                                adapter = new AdmobMrecAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "lovin_media_interstitial":
                                adapter = new AppLovinInterstitialAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "lovin_media":
                                adapter = new LovinNativeAdAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "lovin_banner":
                                adapter = new AppLovinBannerAdapter(this.context, item.adapterKey, placement);
                                break;
                            case "pp":
                                adapter = new ProphetAdAdapter(this.context, item.adapterKey, placement);
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        item.toString();
                    }
                }
            }
            if (adapter == null) {
                onSlotFinished(context, index);
                return false;
            }
            try {
                // show starts the network load; the callback carries the slot index so the result
                // is recorded under this slot.
                adapter.show(context, new AdLoadCallback(context, index));
            } catch (Exception e) {
                onSlotFinished(context, index);
            }
        }
        return false;
    }

    /**
     * Scans slots in order, keeping only those whose type equals type (empty matches all), and
     * removes the first still valid adapter from the cache before returning it.
     */
    public final IAdAdapter takeAdapter(String type) {
        if (App.isAlreadyBought()) {
            return null;
        }
        IAdAdapter adapter = null;
        if (!App.isAlreadyBought()) {
            Iterator<AdConfigItem> iterator = adConfigs.iterator();
            while (iterator.hasNext()) {
                AdConfigItem item = iterator.next();
                if (!TextUtils.isEmpty(type) && !type.equals(item.placement)) {
                    continue;
                }
                IAdAdapter candidate = adapters.get(item.adapterKey);
                if (candidate == null) {
                    continue;
                }
                // With a 3600 s ttl, an adapter loaded 3600.9 s ago gives 3600 after integer
                // division and is kept, while one loaded 3601 s ago is dropped, as is any shown
                // adapter or a preferred type while preferredBlocked is set.
                if (isPreferredKey(candidate.getName()) && preferredBlocked || candidate.isShown()
                        || (System.currentTimeMillis() - candidate.getLoadTime()) / 1000L > item.ttlSeconds) {
                    // expired or blocked: drop it and keep searching
                    candidate.getLoadTime();
                    candidate.getName();
                    adapters.remove(item.adapterKey);
                    continue;
                }
                adapters.remove(item.adapterKey);
                adapter = candidate;
                break;
            }
            // When retryPending is set, a full preload runs 500 ms later to refill the cache.
            if (retryPending) {
                mainHandler.postDelayed(new AdPreloadTask(this), 500L);
            }
        }
        if (adapter != null) {
            adapter.toString();
            return adapter;
        }
        return null;
    }

    public final IAdAdapter takeAnyAdapter() {
        return takeAdapter("");
    }

    public final boolean isSlotBusy(int index) {
        return (1 << index & shownMask) != 0;
    }

    /**
     * Checking has a side effect: an adapter that was shown or has outlived its slot's ttl is
     * evicted from the cache here.
     */
    public final boolean isCached(AdConfigItem item) {
        IAdAdapter adapter = adapters.get(item.adapterKey);
        if (adapter != null) {
            if (!adapter.isShown() && (System.currentTimeMillis() - adapter.getLoadTime()) / 1000L <= item.ttlSeconds) {
                return true;
            }
            adapter.getTitle();
            adapter.getName();
            adapters.remove(item.adapterKey);
        }
        return false;
    }

    /**
     * With prophetCheck false, cached adapters of "pp" slots do not count; every call in this
     * document passes true.
     */
    public final boolean hasReadyAdapter(boolean prophetCheck) {
        for (AdConfigItem item : adConfigs) {
            if (isCached(item) && (prophetCheck || !item.placement.equals("pp"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-arms itself every delayMs while unstarted slots remain and nothing is cached, starting up
     * to slots more each time; e.g. with 10 slots and 2 per round, slots 0 and 1 start at once, 2
     * and 3 after 3 s, and so on.
     */
    public final void scheduleRetry(final Context ctx, final long delayMs, final int slots) {
        if (nextIndex < adConfigs.size() && !hasReadyAdapter(true)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (hasReadyAdapter(true)) return;
                    for (int i = 0; i < slots; i++) {
                        if (loadNextSlot(ctx)) break;
                    }
                    scheduleRetry(ctx, delayMs, slots);
                }
            }, delayMs);
        }
    }

    public final void loadAd(Context context, int number, AdAdapterListener objectListener) {
        Objects.toString(objectListener);

        // When offline the call returns without calling the listener at all.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Load ad not from main thread");
            } else {
                if (App.isAlreadyBought()) {
                    objectListener.onError();
                } else if (number > 0 && adConfigs.size() != 0) {
                    // Resets the per-request state and replaces any earlier listener; shownMask is
                    // not reset, so slots still loading from an earlier call stay busy and report
                    // to this new listener when they finish.
                    nextAllowedTime = System.currentTimeMillis() + 500L;
                    listener = objectListener;
                    finished = false;
                    nextIndex = 0;
                    mainHandler.postDelayed(new AdTimeoutCheck(this), 500L);

                    // Stops early only if a slot was already cached; otherwise number slots start
                    // loading in parallel.
                    for (int x = 0; x < number; ++x) {
                        if (loadNextSlot(context)) {
                            break;
                        }
                    }

                    scheduleRetry(context, 3000L, number);
                } else {
                    objectListener.onError();
                }
            }
        }
    }

    /**
     * Starts slots 0 to 3 unless one of them is already cached, then moves nextIndex to 4 so
     * retries continue after them; it sets no listener, so results reach whatever listener an
     * earlier loadAd left.
     */
    public final void preloadAll(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Load ad not from main thread");
            } else {
                if (!App.isAlreadyBought() && this.adConfigs.size() != 0) {
                    int slot = 0;

                    int pd = 4;
                    while (slot < pd && !loadSlot(context, slot)) {
                        ++slot;
                    }

                    nextIndex = pd;
                    scheduleRetry(context, 3000L, pd);
                }
            }
        }
    }

    /**
     * Refills this placement's cache after one of its ads was shown.
     */
    public final void loadNext(Context context) {
        preloadAll(context);
    }

    /**
     * loadAd for a caller that wants the ready adapter: onLoaded hands over the best one (taken
     * from the cache), onFailed when none loaded.
     */
    public final void loadAd(Context context, int number, final AdLoadListener loadListener) {
        loadAd(context, number, new AdLoadedCallback() {
            @Override
            public void onAdReady() {
                // Taking removes the adapter from the cache, so each loaded ad goes to one caller;
                // it can still be null if the ad expired before being taken.
                IAdAdapter adapter = takeAnyAdapter();
                if (adapter != null) {
                    loadListener.onLoaded(adapter);
                } else {
                    loadListener.onFailed(null);
                }
            }

            @Override
            public void onError() {
                loadListener.onFailed(null);
            }
        });
    }

    /** The screen this placement last showed an interstitial over. */
    private java.lang.ref.WeakReference<Activity> shownOver;

    /**
     * Loads this placement's interstitial and displays it: onComplete once it is closed, onError
     * when none loaded. A screen gets one interstitial of a placement; a later one completes unshown.
     */
    public final void show(final Activity activity, int number, final InterstitialCallback callback) {
        loadAd(activity, number, new AdLoadListener() {
            @Override
            public void onLoaded(IAdAdapter adapter) {
                // Compares screen identity; the weak reference lets a closed screen be collected,
                // after which a new screen is not mistaken for it.
                if (shownOver != null && shownOver.get() == activity) {
                    callback.onComplete();
                    return;
                }
                shownOver = new java.lang.ref.WeakReference<>(activity);
                // The listener becomes the adapter's secondary listener, and notifyClosed delivers
                // the closing to it, which completes the callback.
                adapter.setAdListener(closed -> callback.onComplete());
                // IAdAdapter.show(Activity) calls load(activity, null) on the adapter.
                adapter.show(activity);
            }

            @Override
            public void onFailed(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Factories are shared by all managers; registering an id again replaces the earlier factory.
     */
    public static void registerFactory(String id, AdFactory factory) {
        factories.put(id, factory);
    }

    public static AdFactory getFactory(String id) {
        return factories.get(id);
    }

    /**
     * One instance per started slot, so each adapter reports back under the slot index it was
     * loaded for.
     */
    public final class AdLoadCallback implements AdAdapterListener {
        public int slotIndex;
        public Context context;

        public AdLoadCallback(Context context, int slotIndex) {
            this.slotIndex = slotIndex;
            this.context = context;
        }

        @Override
        public final void onError() {
            String type = adConfigs.get(slotIndex).placement;
            onSlotFinished(context, slotIndex);
        }

        @Override
        public final void onAdLoaded(IAdAdapter adapter) {
            // Caches the adapter under the slot's adapterKey, replacing any adapter already stored
            // there, before onSlotFinished checks the cache.
            adapters.put(adConfigs.get(slotIndex).adapterKey, adapter);
            adapter.getName();
            if (adapter.getIconUrl() != null) {
                adapter.getIconUrl();
                ImageLoader.getInstance().loadImage(AdManager.this.context, adapter.getIconUrl());
            }

            // The description string is also passed to ImageLoader, the same way as the icon URL.
            if (adapter.getDescription() != null) {
                adapter.getDescription();
                ImageLoader.getInstance().loadImage(AdManager.this.context, adapter.getDescription());
            }

            onSlotFinished(context, slotIndex);
        }

        @Override
        public final void onAdClicked(IAdAdapter adapter) {
            // Clicks and impressions go to the manager's current listener, which may belong to a
            // later loadAd than the one that started this slot.
            AdAdapterListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onAdClicked(adapter);
            }
        }

        @Override
        public final void onAdShown(IAdAdapter adapter) {
            AdAdapterListener listener2 = listener;
            if (listener2 != null) {
                listener2.onAdShown(adapter);
            }
        }
    }

    /**
     * Has no methods; the constructor only checks whether init set one.
     */
    public interface AdManagerListener {
    }
}
