/*
 * A Consumer whose type picks the action. Type 0 passes s and the argument, cast to BiConsumer, to
 * MraidJsMethods.c; any other value passes them to MraidInteractor.h with the argument cast to
 * MraidInteractor.Callback. The argument must match its branch or the cast throws.
 */
package app.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidCallConsumer implements Consumer {

    public final int type;
    public final String s;

    public MraidCallConsumer(String str, int pos) {
        this.type = pos;
        this.s = str;
    }

    @Override
    public void accept(Object arg) {
        if (type == 0) {
            MraidJsMethods.c(s, (BiConsumer) arg);
        } else {
            MraidInteractor.h(s, (MraidInteractor.Callback) arg);
        }
    }
}
