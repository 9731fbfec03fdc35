package androidx.fragment.app;

import java.util.Collection;
import java.util.Collections;

public final class a_2 {

    /** Adds the four values to the collection. */
    public static void b(Collection<String> collection, String a, String b, String c, String d) {
        Collections.addAll(collection, a, b, c, d);
    }
}
