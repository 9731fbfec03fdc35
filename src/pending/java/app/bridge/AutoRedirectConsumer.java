/*
 * A Consumer whose type picks the action. Type 0 passes s and the argument, cast to BiConsumer, to
 * MraidJsMethods.g. Any other value reports an AUTO_REDIRECT ad violation carrying s to the
 * argument, cast to RichMediaWebView.Callback.
 */
package app.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class AutoRedirectConsumer implements Consumer {

    public final int type;
    public final String s;

    public AutoRedirectConsumer(String str, int pos) {
        this.type = pos;
        this.s = str;
    }

    @Override
    public void accept(Object arg) {
        if (type == 0) {
            MraidJsMethods.g(s, (BiConsumer) arg);
        } else {
            String climax = s;
            ((RichMediaWebView.Callback) arg).onAdViolation("AUTO_REDIRECT", climax);
        }
    }
}
