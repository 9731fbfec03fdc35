/*
 * Fixed int identifiers, one per name such as top, start or spread_inside. All are distinct
 * compile-time constants, so each use is inlined where it is referenced and switch statements can
 * use them as case labels.
 */
package app.ui.ids;

public final class ViewIds {
    public static final int bottom = 2131362046;
    public static final int end = 2131362174;
    public static final int gone = 2131362250;
    public static final int invisible = 2131362292;
    public static final int left = 2131362315;
    public static final int packed = 2131362428;
    public static final int parent = 2131362430;
    public static final int percent = 2131362436;
    public static final int right = 2131362495;
    public static final int spread = 2131362589;
    public static final int spread_inside = 2131362590;
    public static final int start = 2131362596;
    public static final int top = 2131362662;
    public static final int wrap = 2131362743;
}
