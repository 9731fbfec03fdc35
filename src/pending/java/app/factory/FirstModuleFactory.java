/*
 * One class serves as four dependency-injection factory bindings, selected by a fixed kind code
 * and exposed as the constants kindZero to kindThree. get passes the DiConstructor to the static
 * call that the kind selects and returns that result unchanged, without caching.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class FirstModuleFactory implements ClassFactory {

    /**
     * Four shared instances, one per kind code, are what callers pass where a ClassFactory is
     * expected.
     */
    public static final FirstModuleFactory kindZero  = new FirstModuleFactory(0);
    public static final FirstModuleFactory kindOne   = new FirstModuleFactory(1);
    public static final FirstModuleFactory kindTwo   = new FirstModuleFactory(2);
    public static final FirstModuleFactory kindThree = new FirstModuleFactory(3);

    public final int kind;

    public FirstModuleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor c) {
        switch (kind) {
            case 0: return CoreModuleInterface.b(c);
            case 1: return VideoModuleInterface.M(c);
            case 2: return VideoModuleInterface.j(c);
            // Kind 3, and any code outside 0 to 2 given to the public constructor, falls through
            // to this branch.
            default: return DiPlayerLayer.r(c);
        }
    }
}
