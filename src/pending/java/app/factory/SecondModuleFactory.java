/*
 * One class serves as four dependency-injection factory bindings, keyed by an integer kind and
 * exposed as the shared constants kindZero to kindThree. get hands the DiConstructor to the static
 * call that the kind selects and returns whatever it produces.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class SecondModuleFactory implements ClassFactory {

    public static final SecondModuleFactory kindZero  = new SecondModuleFactory(0);
    public static final SecondModuleFactory kindOne   = new SecondModuleFactory(1);
    public static final SecondModuleFactory kindTwo   = new SecondModuleFactory(2);
    public static final SecondModuleFactory kindThree = new SecondModuleFactory(3);

    public final int kind;

    public SecondModuleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor c) {
        switch (kind) {
            case 0: return CoreModuleInterface.I(c);
            case 1: return VideoModuleInterface.S(c);
            case 2: return VideoModuleInterface.o(c);
            // Kind 3 lands here, and so does any other value outside 0 to 2, because the switch
            // has no separate case for it.
            default:
                return DiPlayerLayer.m(c);
        }
    }
}
