/*
 * Hosts the app's five tabs as fragments in one content frame, and runs the home banner ad, the
 * ad-free purchase offer and the consent check around them. initView restores or creates the
 * fragments, hides all but the scan tab, wires the bottom bar to showFragment, and starts the
 * billing and consent requests. onResume and some tab switches call loadBannerAd, which either
 * passes a picked adapter to showBannerAd or asks AdManager to load one with BannerRetryCallback.
 * bannerLoaded and autoRefreshBanner are shared by those two methods to decide whether a new
 * banner is needed. Every bus event id except 1003 is acted on only while the activity is resumed.
 */
package com.cyveria.qrcode.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.android.billingclient.api.f0_2
import com.applovin.mediation.ads.MaxAdView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.cyveria.qrcode.App
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.base.BaseFragment
import com.cyveria.qrcode.fragment.CreateFragment
import com.cyveria.qrcode.fragment.FavoriteFragment
import com.cyveria.qrcode.fragment.HistoryFragment
import com.cyveria.qrcode.fragment.ScanFragment
import com.cyveria.qrcode.fragment.SettingFragment
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.BottomBarExt
import com.cyveria.qrcode.view.CustomDialog
import app.ui.listener.MainConsentInfoListener
import app.ui.listener.ConsentInfoFailureListener
import app.ui.listener.MainBannerCallback
import app.adfree.AdDialogDismissListener
import app.adfree.AdDialogShowListener
import app.adfree.AdFreeBuyClickListener
import app.adfree.AdFreeDialogClickListener
import app.adfree.AdFreeDismissListener
import app.adfree.AdFreeSetupListener
import app.adfree.AdFreeShowListener
import app.adfree.AdPriceSetupListener
import app.adfree.BillingHelper
import app.analytics.EventLogger
import app.util.DateUtils
import app.util.DialogBuilder
import app.util.DismissClickListener
import app.util.ClickHandler
import app.util.CameraFailCancelListener
import app.config.RemoteConfigHelper
import state.AdState
import network.NetworkUtils
import vf.AdEventTracker
import src.ad.adapters.AdManager
import src.ad.adapters.IAdAdapter
import kotlin.jvm.internal.Ref
import java.util.Objects
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class MainActivity : BaseActivity() {
    /**
     * Set in initView; bus events use it to change the selected tab.
     */
    private var bottomBar: BottomBarExt? = null
    /**
     * The five tab fragments are found by tag or created in initView; showFragment and
     * onTouchEvent assume all of them are non-null afterwards.
     */
    private var favoriteFragment: FavoriteFragment? = null
    private var historyFragment: HistoryFragment? = null
    private var scanFragment: ScanFragment? = null
    private var createFragment: CreateFragment? = null
    private var settingFragment: SettingFragment? = null

    /** app内购买 */
    private var billingHelper: BillingHelper? = null

    /**
     * Card that holds the banner; showBannerAd returns without placing the view when this is null.
     */
    @JvmField var historyAdContainer: CardView? = null
    @JvmField var bottomContainer: LinearLayout? = null
    /**
     * Current banner view, cast to MaxAdView only to stop or start its auto-refresh.
     */
    @JvmField var bannerView: View? = null
    /**
     * True once a banner has been placed in the container; while autoRefreshBanner is false, it
     * makes loadBannerAd skip further loads.
     */
    @JvmField var bannerLoaded = false
    /**
     * True only while the shown banner came from the "lovin_banner" adapter and refreshes on its
     * own.
     */
    @JvmField var autoRefreshBanner = false
    /**
     * Set by onResume and cleared by onPause; onEvent ignores most bus events while it is false.
     */
    private var resumed = false

    companion object {
        /**
         * Reset to 0 on every initView; it lives in the companion, so it is shared by all
         * instances.
         */
        @JvmField var INTERVAL_TIME: Long = 0

        /**
         * Adds or clears FLAG_KEEP_SCREEN_ON; among the tabs, only the scan tab turns it on.
         */
        private fun setKeepScreenOn(activity: MainActivity, isOn: Boolean) {
            if (isOn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        /**
         * Hides all five tabs, each in its own transaction, then shows the chosen one. Committing
         * with state loss allowed keeps these calls from throwing after state has been saved.
         * Every fragment must already exist, and a null target throws.
         */
        private fun showFragment(activity: MainActivity, fragment: Fragment?) {
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.beginTransaction().hide(activity.favoriteFragment!!).commitAllowingStateLoss()
            fragmentManager.beginTransaction().hide(activity.historyFragment!!).commitAllowingStateLoss()
            fragmentManager.beginTransaction().hide(activity.scanFragment!!).commitAllowingStateLoss()
            fragmentManager.beginTransaction().hide(activity.createFragment!!).commitAllowingStateLoss()
            fragmentManager.beginTransaction().hide(activity.settingFragment!!)
                .commitAllowingStateLoss()

            // This runs after the hides, so the target ends up visible even though it was hidden
            // just above.
            activity.supportFragmentManager.beginTransaction().show(fragment!!).commitAllowingStateLoss()
        }
    }

    /**
     * Puts the adapter's view into historyAdContainer and sets up the next load. For
     * "lovin_banner" it turns on auto-refresh and preloads both slots. For other adapters it only
     * queues the next "scanner_real_banner" load, and for "ab_banner_h" it queues none.
     */
    fun showBannerAd(adapter: IAdAdapter) {
        // Stops auto-refresh on the old banner before replacing it; if the old view is not a
        // MaxAdView, the cast throws and the exception is ignored.
        if (bannerView != null && autoRefreshBanner) {
            try {
                (bannerView as MaxAdView).stopAutoRefresh()
            } catch (e: Exception) {
            }
        }
        // A null view or a missing container returns before bannerLoaded is set, so the banner
        // still counts as not loaded.
        bannerView = adapter.createView(this, null)
        if (bannerView == null) {
            return
        }
        if (historyAdContainer == null) {
            return
        }
        val container = historyAdContainer
        // Earlier banners are removed so the card holds a single ad view; bottomContainer must be
        // non-null here.
        container!!.removeAllViews()
        container.addView(bannerView)
        container.visibility = View.VISIBLE
        bottomContainer!!.visibility = View.VISIBLE
        // The show is logged under "home_bottom" to both trackers, and only after the view is
        // attached.
        EventLogger.getInstance().logAdShow("home_bottom")
        AdEventTracker.getInstance().onAdShown(adapter, "home_bottom")
        bannerLoaded = true
        // Example: adapter "lovin_banner" sets autoRefreshBanner to true, so later loadBannerAd
        // calls pass its early return and pick again. Adapter "ab_banner" sets it to false, so
        // later calls stop at that return.
        if ("lovin_banner".equals(adapter.name)) {
            try {
                (bannerView as MaxAdView).startAutoRefresh()
            } catch (e: Exception) {
            }
            autoRefreshBanner = true
            // Requests a "scanner_real_banner" ad with MainBannerCallback, passing 3, while the
            // AppLovin banner refreshes itself.
            AdManager.getInstance("scanner_real_banner", this).loadAd(
                this,
                3,
                MainBannerCallback(this)
            )
            AdManager.getInstance("applovin_banner", this).loadNext(this)
        } else {
            autoRefreshBanner = false
            // After "ab_banner", a further "scanner_real_banner" load is queued; after
            // "ab_banner_h", none is.
            if (!Objects.equals(adapter.name, "ab_banner_h")) {
                AdManager.getInstance("scanner_real_banner", this).loadNext(this)
            }
        }
    }

    /**
     * Called from onResume and from the create, history and setting tabs.
     */
    fun loadBannerAd() {
        EventLogger.getInstance().logAdCome("home_bottom")
        // Buyers of the ad-free option get no banner, and only the "come" event is logged for
        // them.
        if (App.isAlreadyBought()) {
            return
        }
        // This reduces to bannerLoaded && !autoRefreshBanner. With nothing shown, or with an
        // auto-refreshing lovin banner shown, the code goes on to pick again; with a fixed banner
        // shown, it stops here.
        if (bannerLoaded && !(bannerLoaded && autoRefreshBanner)) {
            return
        }
        EventLogger.getInstance().logAdOpen("home_bottom")
        // Offline, only the no-network event is logged, and nothing is scheduled to retry.
        if (NetworkUtils.isNetworkAvailable()) {
            EventLogger.getInstance().logAdWithNetwork("home_bottom")
            // Adapter names are passed to pickAdapter in this order, along with the two slot
            // names; BannerRetryCallback uses the same list.
            var adOrderList = ArrayList<String>()
            adOrderList.add("ab_banner_h")
            adOrderList.add("ab_banner")
            adOrderList.add("lovin_banner")
            val adapter =
                AdManager.pickAdapter(
                    this,
                    adOrderList,
                    false,
                    "scanner_real_banner",
                    "applovin_banner"
                )
            Objects.toString(adapter)
            // With no ready adapter, the "scanner_real_banner" slot is asked to load, passing 3.
            // BannerRetryCallback then picks and shows an ad on success, or posts BannerLoadTask
            // on error.
            if (adapter != null) {
                showBannerAd(adapter)
            } else {
                AdManager.getInstance("scanner_real_banner", this).loadAd(
                    this,
                    3,
                    BannerRetryCallback(this)
                )
            }
        } else {
            EventLogger.getInstance().logAdWithNoNetwork("home_bottom")
        }
    }

    /**
     * Shows the ad-free offer dialog and tags its analytics with msg as the location. Nothing
     * happens unless both stored prices are non-empty and "alreadybuy" is false. A remote config
     * "new_buy" value of 2 selects purchase_guide_layout2, with its own close view and no dialog
     * close icon; any other value uses purchase_guide_layout.
     */
    fun showPurchaseDialog(msg: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val price = preferences.getString("ad_price", "")
        val hPrice = preferences.getString("ad_price_high", "")
        val alreadyBuy = preferences.getBoolean("alreadybuy", false)
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(hPrice) && !alreadyBuy) {
            if (RemoteConfigHelper.getLong("new_buy") == 2L) {
                val dialogClickListener = AdFreeDialogClickListener(this)
                // A null or empty msg gives an empty location, so the show key becomes just
                // "adfree_windows_show_"; a msg of "x" gives "adfree_windows_show_x".
                if (TextUtils.isEmpty(msg)) {
                    dialogClickListener.location = ""
                } else {
                    dialogClickListener.location = msg!!
                }
                val dialogView = LayoutInflater.from(dialogClickListener.activity!!)
                    .inflate(R.layout.purchase_guide_layout2, null, false)
                val adClose: View? = dialogView.findViewById(R.id.ad_close)
                // originprice shows the high price and realprice shows the current one; missing
                // views are skipped.
                dialogClickListener.titleText = dialogView.findViewById(R.id.originprice)
                dialogClickListener.messageText = dialogView.findViewById(R.id.realprice)
                if (dialogClickListener.titleText != null) {
                    dialogClickListener.titleText!!.text = hPrice
                }
                if (dialogClickListener.messageText != null) {
                    dialogClickListener.messageText!!.text = price
                }
                // The buy button and the close view both report to this same listener object.
                dialogClickListener.contentText = dialogView.findViewById(R.id.ad_buy_now)
                if (dialogClickListener.contentText != null) {
                    dialogClickListener.contentText!!.setOnClickListener(dialogClickListener)
                }
                adClose?.setOnClickListener(dialogClickListener)
                // Touches outside the dialog do not cancel it; the dismiss and show listeners are
                // each given the click listener.
                dialogClickListener.dialog = CustomDialog.Builder(dialogClickListener.activity)
                    .setView(dialogView).setCloseIconShow(false)
                    .setCanceledOnTouchOutside(false)
                    .setDismissListener(AdDialogDismissListener(dialogClickListener))
                    .setOnShowListener(AdDialogShowListener(dialogClickListener)).create()
                val activity = dialogClickListener.activity
                // The dialog is shown, and the two keys logged, only while the activity is not
                // finishing.
                if (activity != null && !activity.isFinishing) {
                    dialogClickListener.dialog!!.show()
                    EventLogger.provider.get()
                        .logKey("adfree_windows_show_" + dialogClickListener.location)
                    EventLogger.provider.get().logKey("adfree_show")
                }
            } else {
                // Same flow with the older layout. It has no separate close view, and
                // setCloseIconShow is not called.
                val dialogClickListener = AdFreeBuyClickListener(this)
                if (TextUtils.isEmpty(msg)) {
                    dialogClickListener.location = ""
                } else {
                    dialogClickListener.location = msg!!
                }
                val dialogView = LayoutInflater.from(dialogClickListener.activity!!)
                    .inflate(R.layout.purchase_guide_layout, null, false)
                dialogClickListener.titleText = dialogView.findViewById(R.id.originprice)
                dialogClickListener.messageText = dialogView.findViewById(R.id.realprice)
                if (dialogClickListener.titleText != null) {
                    dialogClickListener.titleText!!.text = hPrice
                }
                if (dialogClickListener.messageText != null) {
                    dialogClickListener.messageText!!.text = price
                }
                dialogClickListener.contentText = dialogView.findViewById(R.id.ad_buy_now)
                if (dialogClickListener.contentText != null) {
                    dialogClickListener.contentText!!.setOnClickListener(dialogClickListener)
                }
                dialogClickListener.dialog = CustomDialog.Builder(dialogClickListener.activity)
                    .setView(dialogView).setCanceledOnTouchOutside(false)
                    .setDismissListener(AdFreeDismissListener(dialogClickListener))
                    .setOnShowListener(AdFreeShowListener(dialogClickListener)).create()
                val activity = dialogClickListener.activity
                if (activity != null && !activity.isFinishing) {
                    dialogClickListener.dialog!!.show()
                    EventLogger.provider.get()
                        .logKey("adfree_windows_show_" + dialogClickListener.location)
                    EventLogger.provider.get().logKey("adfree_show")
                }
            }
        }
    }

    override fun getResID(): Int {
        return R.layout.activity_main
    }

    /**
     * Starts billing, schedules the first banner load, restores or creates the tab fragments,
     * wires the bottom bar, updates the daily markers and requests consent info.
     */
    override fun initView(view: View) {
        INTERVAL_TIME = 0
        // The helper is made once per instance; a null billing client is only logged, and nothing
        // retries it here.
        if (billingHelper == null) {
            billingHelper = BillingHelper(this)
            if (billingHelper!!.billingClient == null) {
                EventLogger.getInstance()
                    .logKeyParam("adfree_request_fail", "reason", "BillingClient==null")
            } else {
                billingHelper!!.billingClient!!.startConnection(AdFreeSetupListener(billingHelper!!))
            }
        }
        bottomContainer = findViewById(R.id.bottom_container)
        historyAdContainer = findViewById(R.id.ad_container_his)
        // Only non-buyers get MainBannerLoadTask, posted on the container one second later;
        // retryPending on the "resultexit_inters" slot is cleared first.
        if (!PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("alreadybuy", false)) {
            AdManager.getInstance("resultexit_inters", this).retryPending = false
            historyAdContainer!!.postDelayed(MainBannerLoadTask(this, 1), 1000)
        }
        EventLogger.getInstance().logKey("home_active")

        // After recreation, the FragmentManager already holds the tagged fragments, so they are
        // reused instead of duplicates being added to content_frame.
        val adapter = supportFragmentManager
        var fragment = adapter.findFragmentByTag("FAVORITE-FRAGMENT")
        if (fragment is FavoriteFragment) {
            favoriteFragment = fragment as FavoriteFragment
        }
        fragment = adapter.findFragmentByTag("HISTORY-FRAGMENT")
        if (fragment is HistoryFragment) {
            historyFragment = fragment as HistoryFragment
        }
        fragment = adapter.findFragmentByTag("SCAN-FRAGMENT")
        if (fragment is ScanFragment) {
            scanFragment = fragment as ScanFragment
        }
        fragment = adapter.findFragmentByTag("CREATE-FRAGMENT")
        if (fragment is CreateFragment) {
            createFragment = fragment as CreateFragment
        }
        fragment = adapter.findFragmentByTag("SETTINGS-FRAGMENT")
        if (fragment is SettingFragment) {
            settingFragment = fragment as SettingFragment
        }
        // Any tab not found by tag is created and added under the same tag the lookup uses.
        if (favoriteFragment == null) {
            favoriteFragment = FavoriteFragment()
            adapter.beginTransaction().add(R.id.content_frame, favoriteFragment!!, "FAVORITE-FRAGMENT").commitAllowingStateLoss()
        }
        if (historyFragment == null) {
            historyFragment = HistoryFragment()
            adapter.beginTransaction().add(R.id.content_frame, historyFragment!!, "HISTORY-FRAGMENT").commitAllowingStateLoss()
        }
        if (scanFragment == null) {
            scanFragment = ScanFragment()
            adapter.beginTransaction().add(R.id.content_frame, scanFragment!!, "SCAN-FRAGMENT").commitAllowingStateLoss()
        }
        if (createFragment == null) {
            createFragment = CreateFragment()
            adapter.beginTransaction().add(R.id.content_frame, createFragment!!, "CREATE-FRAGMENT").commitAllowingStateLoss()
        }
        if (settingFragment == null) {
            settingFragment = SettingFragment()
            adapter.beginTransaction().add(R.id.content_frame, settingFragment!!, "SETTINGS-FRAGMENT").commitAllowingStateLoss()
        }

        // Start on the scan tab: hide every other tab
        adapter.executePendingTransactions()
        // The adds above are executed first, so these hides act on fragments already in the
        // manager.
        adapter.beginTransaction().hide(favoriteFragment!!).commitAllowingStateLoss()
        adapter.beginTransaction().hide(historyFragment!!).commitAllowingStateLoss()
        adapter.beginTransaction().hide(createFragment!!).commitAllowingStateLoss()
        adapter.beginTransaction().hide(settingFragment!!).commitAllowingStateLoss()
        bottomBar = findViewById(R.id.bottom_navigation)
        // Each tab item hides the others through showFragment. Only the scan tab keeps the screen
        // on, and the scan and favorite tabs are the ones that do not call loadBannerAd.
        bottomBar!!.setOnNavigationItemSelectedListener(object :
            BottomBarExt.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(itemView: View) {
                when (itemView.id) {
                    R.id.group_create -> {
                        loadBannerAd()
                        setKeepScreenOn(this@MainActivity, false)
                        showFragment(this@MainActivity, createFragment)
                    }
                    R.id.group_favorite -> {
                        setKeepScreenOn(this@MainActivity, false)
                        showFragment(this@MainActivity, favoriteFragment)
                    }
                    R.id.group_history -> {
                        loadBannerAd()
                        setKeepScreenOn(this@MainActivity, false)
                        showFragment(this@MainActivity, historyFragment)
                    }
                    R.id.group_scan -> {
                        setKeepScreenOn(this@MainActivity, true)
                        showFragment(this@MainActivity, scanFragment)
                    }
                    R.id.group_setting -> {
                        loadBannerAd()
                        setKeepScreenOn(this@MainActivity, false)
                        showFragment(this@MainActivity, settingFragment)
                    }
                    else -> {
                    }
                }
            }
        })
        // Matches the scan tab shown at start, which wants the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        // fivestarShown becomes true only if "dialog_show_time" falls on today; a missing key
        // reads as 0.
        if (DateUtils.isNotToday(preferences.getLong("dialog_show_time", 0L))) {
            AdState.fivestarShown = false
        } else {
            AdState.fivestarShown = true
        }
        // The stored open time must be read before it is overwritten below; otherwise the daily
        // reset of "tab_ad_show_count" would never run.
        if (DateUtils.isNotToday(preferences.getLong("preferences_app_open_time", 0L))) {
            // 切换到最新一天启动的app,当前次数归零
            preferences.edit().putInt("tab_ad_show_count", 0).apply()
        }
        preferences.edit().putLong("preferences_app_open_time", System.currentTimeMillis())
            .apply()

        // UpdateOfferTask is posted 1.5 seconds after setup.
        bottomBar!!.postDelayed(UpdateOfferTask(this, 2), 1500)
        // Consent info is requested again on each initView. Results go to MainConsentInfoListener
        // and failures go to ConsentInfoFailureListener.
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            MainConsentInfoListener(this),
            ConsentInfoFailureListener()
        )
    }

    /**
     * Every visible BaseFragment gets onBackPressed, since the loop never exits early; if any of
     * them returns false, the activity's default back is skipped. Example: if the visible scan
     * fragment returns false, the activity stays open.
     */
    override fun onBackPressed() {
        var back = true
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isVisible && fragment is BaseFragment) {
                if (!fragment.onBackPressed()) {
                    if (back) {
                        back = false
                    }
                }
            }
        }
        if (back) {
            super.onBackPressed()
        }
    }

    /**
     * Dispatches bus events by id, and unknown ids are ignored.
     */
    override fun onEvent(bus: EventInfo) {
        when (bus.id) {
            1001 -> {
                if (resumed) {
                    AdState.pendingAd = null
                }
            }

            1009 -> {
                if (resumed) {
                    // Selects bottom bar item 2; id 1010 below selects item 3.
                    bottomBar?.setSelectedItem(2)
                }
            }

            1010 -> {
                if (resumed) {
                    bottomBar?.setSelectedItem(3)
                }
            }

            1011 -> {
                if (!resumed) return
                // Already bought: toast; otherwise start the purchase flow or show the purchase dialog
                val location = bus.msg
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                val price = preferences.getString("ad_price", "")
                val alreadyBuy = preferences.getBoolean("alreadybuy", false)
                // Without a stored price, nothing happens at all, not even the toast.
                if (!TextUtils.isEmpty(price)) {
                    if (alreadyBuy) {
                        Toast.makeText(App.instance, R.string.user_buyed, Toast.LENGTH_SHORT).show()
                        EventLogger.getInstance().logKey("adfree_hisfav_done")
                    } else {
                        try {
                            // A "new_buy" value of 3 skips the dialog and starts the billing flow
                            // directly with the location. Any other value goes through
                            // showPurchaseDialog, which also requires "ad_price_high".
                            if (RemoteConfigHelper.getLong("new_buy") == 3L) {
                                if (!isFinishing) {
                                    if (billingHelper != null) {
                                        if (TextUtils.isEmpty(location)) {
                                            billingHelper!!.location = ""
                                        } else {
                                            billingHelper!!.location = location
                                        }
                                        billingHelper!!.startPurchase()
                                    }
                                }
                            } else {
                                showPurchaseDialog(location)
                            }
                        } catch (e: Exception) {
                            if (billingHelper == null) {
                                billingHelper = BillingHelper(this)
                            }
                            billingHelper!!.startPurchase()
                        }
                    }
                }
            }

            1003 -> {
                // Camera permission restart dialog
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_restart, null, false)
                val ivPermission = view.findViewById<ImageView>(R.id.restart_img)!!
                val update = view.findViewById<TextView>(R.id.update)!!
                val later = view.findViewById<TextView>(R.id.later)!!
                ivPermission.setImageResource(R.drawable.ic_permission_camera)
                // Mutable boolean box shared by CameraFailCancelListener and the update button's
                // ClickHandler.
                val loading = Ref.BooleanRef()
                val builder = DialogBuilder()
                builder.context = this
                builder.hasCustomView = true
                builder.customView = view
                builder.customViewRes = null
                builder.wrapCustomView = true
                builder.hasCancelListener = true
                builder.cancelListener = f0_2()
                builder.hasDismissListener = true
                builder.dismissListener = CameraFailCancelListener(loading)
                val dialog = builder.build()
                update.setOnClickListener(ClickHandler(loading, dialog, 0))
                later.setOnClickListener(DismissClickListener(dialog))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, onEvent skips every id except 1003.
        resumed = false
    }

    /**
     * Each resume clears pendingAd and retries the banner. After 2 seconds it reconnects billing
     * with AdPriceSetupListener when online; when offline, it logs "none_netork" instead.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        AdState.pendingAd = null
        loadBannerAd()
        App.mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (billingHelper != null) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (billingHelper!!.billingClient != null) {
                            billingHelper!!.billingClient!!.startConnection(AdPriceSetupListener(billingHelper!!))
                        }
                    } else {
                        EventLogger.getInstance().logKeyParam("adfree_request_fail", "reason", "none_netork")
                    }
                }
            }
        }, 2000)

    }

    /**
     * Touches reach the scan fragment only while it is visible, then go on to the default
     * handling; initView must have created the fragment first.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scanFragment!!.isVisible) {
            scanFragment!!.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

}
