package android.support.v4.media;

public final class c_2 {

    /** A builder that starts with the given text. */
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
