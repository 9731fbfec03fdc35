/*
 * An AdMob native ad that behaves like its parent and differs only in the name it reports, adm_h.
 */
package src.ad.adapters;

import android.content.Context;

public final class AdmobHighNativeAdapter extends AdmobNativeAdapter {
    public AdmobHighNativeAdapter(Context context, String str, String str2) {
        super(context, str, str2);
    }

    @Override
    public final String getName() {
        return "adm_h";
    }
}
