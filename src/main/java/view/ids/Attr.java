package view.ids;

/**
 * Theme attributes the album popup reads.
 */
public final class Attr {
    public static final int listPopupWindowStyle = androidx.appcompat.R.attr.listPopupWindowStyle;
}
