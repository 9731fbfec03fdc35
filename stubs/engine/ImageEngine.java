package engine;

/**
 * Stand-in for the Matisse picker's thumbnail loader (com.zhihu.android:matisse, not served here);
 * the system picker the stand-in uses draws its own thumbnails.
 */
public class ImageEngine {
}
