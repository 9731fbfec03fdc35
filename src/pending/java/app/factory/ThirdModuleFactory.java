/*
 * One class acts as four dependency-injection factory bindings, keyed by an integer kind and
 * exposed as the constants kindZero to kindThree. get forwards the DiConstructor to the static
 * call that the kind selects, and the returned object goes back to the container as is.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ThirdModuleFactory implements ClassFactory {

    public static final ThirdModuleFactory kindZero  = new ThirdModuleFactory(0);
    public static final ThirdModuleFactory kindOne   = new ThirdModuleFactory(1);
    public static final ThirdModuleFactory kindTwo   = new ThirdModuleFactory(2);
    public static final ThirdModuleFactory kindThree = new ThirdModuleFactory(3);

    public final int kind;

    public ThirdModuleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor c) {
        switch (kind) {
            case 0: return CoreModuleInterface.s(c);
            case 1: return VideoModuleInterface.J(c);
            case 2: return DiMacros.h(c);
            // Kind 3 is handled here, and so is any other value that does not match 0, 1 or 2.
            default: return DiPlayerLayer.i(c);
        }
    }
}
