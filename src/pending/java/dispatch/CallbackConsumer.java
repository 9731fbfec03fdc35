/*
 * Stateless consumers that act only on the argument passed to accept. There is one shared constant
 * per branch, for kinds 0 to 6. Kinds 1, 3 and 4 forward the argument to a static helper. Kinds 0,
 * 2 and 5 work on the argument directly. Kind 6, and any other kind, run the argument as a
 * Runnable.
 */
package dispatch;

import android.content.ClipData;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class CallbackConsumer implements Consumer {
    /**
     * Instances hold nothing but kind, so sharing them is fine. Because the constructor is public,
     * new CallbackConsumer(6) behaves exactly like RUNNABLE.
     */
    public static final CallbackConsumer COPY_LINK = new CallbackConsumer(0);
    public static final CallbackConsumer REGISTRY = new CallbackConsumer(1);
    public static final CallbackConsumer DIALOG = new CallbackConsumer(2);
    public static final CallbackConsumer PARSE_ERROR = new CallbackConsumer(3);
    public static final CallbackConsumer PLAYER_REGISTRY = new CallbackConsumer(4);
    public static final CallbackConsumer CLICK = new CallbackConsumer(5);
    public static final CallbackConsumer RUNNABLE = new CallbackConsumer(6);
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                a_2 browser = (a_2) obj;
                BrowserModel browserModel = browser.b;
                // A null value only leads to an error log. The branch does not return, so the same
                // value is still read again below and passed to ClipData.newPlainText.
                if (browserModel.g == null) {
                    browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                }
                browserModel = browser.b;
                // The clip is built with a null label, so only its text is set.
                ClipData newPlainText = ClipData.newPlainText(null, browserModel.g);
                browser.e.setPrimaryClip(newPlainText);
                // The debug message is logged after setPrimaryClip has returned, so it comes after
                // the clip is set.
                browser.a.debug(LogDomain.BROWSER, "Link copied", new Object[0]);
                return;
            case 1:
                RichMediaLightModuleInterface.p((DiRegistry) obj);
                return;
            case 2:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int code = RichMediaWebView$c.b;
                // Reports a violation tagged JS_CONFIRM_DIALOG, with an empty string as its second
                // value.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
            case 3:
                MediaFileParser.d((ParseError) obj);
                return;
            case 4:
                DiPlayerLayer.e((DiRegistry) obj);
                return;
            case 5:
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
            // Reached by RUNNABLE and by any kind outside 0 to 5. A non-Runnable argument fails
            // the cast here.
            default:
                ((Runnable) obj).run();
                return;
        }
    }

    public CallbackConsumer(int i) {
        this.kind = i;
    }
}
