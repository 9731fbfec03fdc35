/*
 * Serves house "prophet" ads from a list stored per placement in LocalDataSourceImpl, without any
 * ad network SDK. show takes the first entry of that list, refreshing the list from
 * AdManager.prophetSrcList at most once per 24 hours, preloads its images and reports loaded or
 * error before it returns. createView then inflates the placement's layout and fills the title,
 * description, button and images from that entry. It wires a click handler that opens the app, its
 * store page or a web link, and removes the shown entry from the stored list so the next show
 * moves on. createView depends on show having set bean first.
 */
package src.ad.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rf.AdFactory;
import src.bean.ProphetSrcBean;
import src.storage.LocalDataSourceImpl;
import vf.AdEventTracker;

public final class ProphetAdAdapter extends AdAdapterBase {

    /**
     * Entry picked by the last successful show and read by createView; it is null until show finds
     * a non-empty list.
     */
    public ProphetSrcBean bean;

    public ProphetAdAdapter(Context context, String name, String placement) {
        super(name, placement);
    }

    @Override
    public  AdSource getSource() {
        return AdSource.prophet;
    }

    @Override
    public String getName() {
        return "pp";
    }

    @Override
    public View createView(final Context context, AdFactory factory) {
        View v = LayoutInflater.from(context).inflate(factory.layoutId, null);
        // Hides the SDK call-to-action view and shows the custom button; if either view is
        // missing, the exception is ignored.
        try {
            int iconId = factory.callToActionId;
            View button = v.findViewById(iconId);
            button.setVisibility(View.GONE);

            int iconId2 = factory.buttonId;
            View button2 = v.findViewById(iconId2);
            button2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // The custom button falls back to the text "GO" when the bean has no button text.
        TextView button2 = (TextView) v.findViewById(factory.buttonId);
        if (button2 != null) {
            if (!TextUtils.isEmpty(bean.getButton()))
                button2.setText(bean.getButton());
            else
                button2.setText("GO");
        }
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // appInstall becomes true only when PackageManager knows the bean's package;
                // NameNotFoundException leaves it false.
                boolean appInstall = false;
                if (bean.getPkg() != null && !bean.getPkg().isEmpty()) {
                    try{
                       PackageInfo packageInfo = context.getPackageManager().getPackageInfo(bean.getPkg(), 0);
                       if(packageInfo != null)
                           appInstall = true;
                    }catch(PackageManager.NameNotFoundException e){
                    }
                }

                // Type "app" launches the installed app or else opens its store page, type "web"
                // opens the link, and any other type only logs the click.
                if (bean.getType().equals("app")) {
                    if (appInstall) {
                        String packname = bean.getPkg();
                        PackageManager localPackageManager = context.getPackageManager();
                        // Looks first for an activity in the package with CATEGORY_INFO and falls
                        // back to CATEGORY_LAUNCHER; the first match becomes an explicit intent
                        // with FLAG_ACTIVITY_NEW_TASK, and if neither query matches nothing is
                        // started.
                        Intent localOpenIntent = new Intent(Intent.ACTION_MAIN);
                        localOpenIntent.addCategory(Intent.CATEGORY_INFO);
                        localOpenIntent.setPackage(packname);
                        List localList1 = localPackageManager.queryIntentActivities(localOpenIntent, 0);
                        if (localList1 != null && localList1.size() > 0) {
                        } else {
                            localOpenIntent.removeCategory(Intent.CATEGORY_INFO);
                            localOpenIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            localOpenIntent.setPackage(packname);
                            localList1 = localPackageManager.queryIntentActivities(localOpenIntent, 0);
                        }
                        Intent localIntent = null;
                        if (localList1 != null && localList1.size() > 0) {
                            localIntent = new Intent(localOpenIntent);
                            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setClassName(((ResolveInfo) localList1.get(0)).activityInfo.packageName, ((ResolveInfo) localList1.get(0)).activityInfo.name);
                        }
                        if (localIntent != null) {
                            context.startActivity(localIntent);
                        }
                    } else {
                        String str = bean.getPkg();
                        // The referrer is pre-encoded, with %3D for "=" and %26 for "&", so it
                        // stays one query value; prefix "x" with name "n" decodes to
                        // utm_source=xn&utm_campaign=xn.
                        String referrerUrl = "utm_source%3D" + AdManager.config.prefix + name
                                + "%26utm_campaign%3D" + AdManager.config.prefix + name;
                        try {
                            // Tries the Play Store app first; without it, the web store URL is
                            // opened instead, and any failure there is ignored.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri
                                    .parse("market://details?id=" + str + "&referrer="
                                            + referrerUrl));
                            intent.setPackage("com.android.vending");
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + str));
                                context.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (bean.getType().equals("web")) {
                    Uri uri = Uri.parse(bean.getLink());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anf) {
                    }
                }
                // The click is logged after the navigation attempt under prefix + name +
                // "_click_prophet".
                AdEventTracker tracker = AdEventTracker.getInstance();
                AdEventTracker.logEvent(tracker, AdManager.config.prefix + name + "_click_prophet");
            }
        });
        ((TextView) v.findViewById(factory.titleId)).setText(bean.getTitle());
        ((TextView) v.findViewById(factory.bodyId)).setText(bean.getDesprion());
        View ico = v.findViewById(factory.iconId);
        View banner = v.findViewById(factory.imageId);

        // When icon and image share one positive id, only the icon is loaded into that view;
        // otherwise the banner and the icon each get their own image.
        if(factory.iconId>0&&factory.iconId==factory.imageId){
            if (ico != null) {
                bean.showInImageView((ImageView) ico,bean.getIcon());
            }
        }else {
            if (banner != null) {
                bean.showInImageView((ImageView) banner,bean.getImage());
            }
            if (ico != null) {
                bean.showInImageView((ImageView) ico,bean.getIcon());
            }
        }

        // Removes the first stored entry whose package matches the shown bean and saves the list,
        // so the next show's list.get(0) picks another entry; breaking right after remove stops
        // the iteration over the changed list.
        LocalDataSourceImpl impl = LocalDataSourceImpl.getInstance();
        String placement = this.placement;
        ProphetSrcBean bean = this.bean;

        List<ProphetSrcBean> list = impl.getProphetList(placement);
        for (ProphetSrcBean object : list) {
            if (TextUtils.equals(bean.getPkg(), object.getPkg())) {
                list.remove(object);
                impl.saveProphetList(placement,list);
                break;
            }
        }
        return v;
    }

    @Override
    public void show(Context context, AdAdapterListener listener) {
        long start = System.currentTimeMillis();
        primaryListener = listener;
        startTimeout();

        List<ProphetSrcBean> list;
        // A refresh is due once more than 24*60*60*1000 ms (one day) have passed since the stored
        // stamp, and the default of 0 makes the first call refresh; the refresh overwrites the
        // saved list with AdManager.prophetSrcList and stamps the current time.
        if((System.currentTimeMillis() - LocalDataSourceImpl.getInstance().getLong(this.placement+"SlotAdRefresh_v1",0L))> 24*60*60*1000){
            list = AdManager.prophetSrcList;
            LocalDataSourceImpl.getInstance().saveProphetList(placement, list);
            LocalDataSourceImpl.getInstance().putLong(placement + "SlotAdRefresh_v1", System.currentTimeMillis());
        }else{
            list = LocalDataSourceImpl.getInstance().getProphetList(placement);
        }
        // Both outcomes are reported before show returns, and the timeout armed above is cancelled
        // either way.
        if (list != null && list.size() > 0) {
            // Always the head of the list; entries move on because createView removes the one it
            // shows.
            bean = list.get(0);
            bean.preload(bean.getIcon());
            bean.preload(bean.getImage());
            loadTime = System.currentTimeMillis();
            if (primaryListener != null) {
                primaryListener.onAdLoaded(this);
            }
            cancelTimeout();
        } else {
            if (primaryListener != null) {
                primaryListener.onError();
            }
            cancelTimeout();
        }
    }

    /**
     * A timeout is reported to the listener as a plain error.
     */
    @Override
    public void onTimeout() {
        if (null != primaryListener) {
            primaryListener.onError();
        }
    }
}
