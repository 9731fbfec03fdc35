/*
 * Maps URL schemes to ImageTask classes that ImageFetcher creates for non-HTTP URLs.
 */
package app.imageloader;

import java.util.HashMap;

public final class DecoderRegistry {

    /**
     * Реестр декодеров.
     */
    public static final HashMap<String, Class<? extends ImageTask>> decoders = new HashMap<>();

}
