/*
 * Turns a state value into its lowercase name; for example, EXPANDED gives "expanded". Any state
 * outside the five listed throws IllegalArgumentException.
 */
package app.bridge;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public final class MraidStateNames {

    public static String stateName(MraidStateMachineFactory.State input) {
        return switch (input) {
            case HIDDEN -> "hidden";
            case EXPANDED -> "expanded";
            case RESIZED -> "resized";
            case DEFAULT -> "default";
            case LOADING -> "loading";
            default -> throw new IllegalArgumentException("Unknown state: " + input);
        };
    }
}
