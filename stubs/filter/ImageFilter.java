package filter;

/**
 * Stand-in for the Matisse picker's image filter (com.zhihu.android:matisse, not served here); the
 * system picker the stand-in uses filters by type itself.
 */
public class ImageFilter {
}
