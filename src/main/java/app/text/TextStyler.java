package app.text;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;

/**
 * Fills the subtitle line under a link, ISBN or product result: a link's site; the line is hidden
 * when the result gives none.
 */
public final class TextStyler {

    public static void applyStyle(TextView textView, ParsedResult result, Context context) {
        String site = result instanceof URIParsedResult ? Uri.parse(((URIParsedResult) result).getURI()).getHost() : null;
        textView.setText(site);
        textView.setVisibility(TextUtils.isEmpty(site) ? View.GONE : View.VISIBLE);
    }
}
