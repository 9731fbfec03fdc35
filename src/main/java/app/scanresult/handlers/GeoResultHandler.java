/*
 * Presents a scanned geographic location with share, copy, show-map and navigation buttons. This
 * class overrides neither getContentText nor createTextViews, so the shared and copied text and
 * the on-screen fields come from the base class. The map button opens the result's geo URI
 * directly. The navigation button instead builds a web directions link from the latitude and
 * longitude.
 */
package app.scanresult.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import app.clipboard.ClipboardHelper;
import app.formats.GoogleDomainHelper;
import theme.ThemeColors;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class GeoResultHandler extends ParsedResultHandler {

    /**
     * Order is share, copy, show map, navigation, matching iconResIds and the indices 0 to 3 used
     * in createButtons.
     */
    public static final int[] labelResIds = {R.string.scan_result_btn_share,
            R.string.scan_result_btn_copy, R.string.scan_result_btn_show_map,
            R.string.scan_result_btn_navigation,};

    public static final int[] iconResIds = {R.drawable.ic_btn_share,
            R.drawable.ic_btn_copy, R.drawable.ic_btn_show_map,
            R.drawable.ic_btn_navigation,};

    public GeoResultHandler(Activity activity, ParsedResult result) {
        super(activity, result, null);
    }

    /**
     * Logs a location show event on every call before returning the icon.
     */
    @Override
    public final int getIconRes() {
        EventLogger.getInstance().logKey("scanner_result_location_show");
        return R.drawable.ic_type_geo;
    }

    @Override
    public final int getTitleRes() {
        return R.string.scan_result_geo;
    }

    @Override
    public final List<ViewGroup> createButtons(Context context) {
        int mainBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_70dp);
        int subBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.size_40dp);
        int subBtnTextSize = context.getResources().getDimensionPixelOffset(R.dimen.result_btn_text_size);
        int subBtnImgSize = context.getResources().getDimensionPixelOffset(R.dimen.size_8dp);
        int subBtnTextGap = context.getResources().getDimensionPixelOffset(R.dimen.size_4dp);
        int subBtnColor = ThemeColors.getColor(context, R.color.theme_text_secondary_black);

        ArrayList<ViewGroup> list = new ArrayList<>();
        // Each call gets the shared list returned at the end; the View it returns only serves to
        // attach a listener below.
        View shareButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[0], labelResIds[0], list);
        View copyButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[1], labelResIds[1], list);
        View showMapButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[2], labelResIds[2], list);
        View navigationButton = getButtonView(context, mainBtnSize, subBtnSize, subBtnTextSize, subBtnImgSize, subBtnTextGap, subBtnColor, iconResIds[3], labelResIds[3], list);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getContentText is inherited here, so the shared text is the base-class rendering
                // of this result.
                String contentText = getContentText().toString();
                shareText(activity, contentText);
                EventLogger.getInstance().logKey("scanner_result_location_share");
                EventLogger.getInstance().logKey("scanner_result_general_share");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardHelper.copyText(getContentText().toString(), v.getContext());
                EventLogger.getInstance().logKey("scanner_result_location_copy_geo");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        showMapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The geo URI from the parsed result goes to ACTION_VIEW as it is, so any
                // installed handler for that scheme can open it; startIntent is the base-class
                // launcher.
                String geoURI = ((GeoParsedResult) result).getGeoURI();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI));
                startIntent(intent);
                EventLogger.getInstance().logKey("scanner_result_location_show_map");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        navigationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GeoParsedResult geoResult = (GeoParsedResult) result;
                double latitude = geoResult.getLatitude();
                double longitude = geoResult.getLongitude();
                // Builds a directions link whose destination is latitude then longitude joined by
                // a comma: for 48.85 and 2.35 the tail is /maps?f=d&daddr=48.85,2.35. The domain
                // suffix after maps.google. comes from GoogleDomainHelper, given the activity.
                StringBuilder builder = new StringBuilder();
                builder.append("http://maps.google.").append(GoogleDomainHelper.getDomain(GoogleDomainHelper.domains, activity))
                        .append("/maps?f=d&daddr=").append(latitude).append(',').append(longitude);
                String uri = builder.toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startIntent(intent);
                EventLogger.getInstance().logKey("scanner_result_location_navigation");
                EventLogger.getInstance().logKey("scanner_result_general_action");
            }
        });
        return list;
    }

}
