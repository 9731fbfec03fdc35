package pickertheme;

/**
 * Stand-in for Matisse's picker theme (com.zhihu.android:matisse, not served here); the stand-in
 * picker shows no screen of its own.
 */
public final class PickerStyle {
    public static final int Matisse_Zhihu = android.R.style.Theme_Translucent_NoTitleBar;
}
