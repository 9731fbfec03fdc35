package selection;

import android.net.Uri;

import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

import engine.ImageEngine;
import filter.ImageFilter;

/**
 * Stand-in for Matisse's shared selection settings (com.zhihu.android:matisse, not served here):
 * the fields the app sets before opening the picker. The stand-in picker offers one image at a
 * time and reads only the selection listener.
 */
public final class PickerConfig {
    public interface SelectionListener {
        void onSelected(List<Uri> uris, List<String> paths);
    }

    public static final class Holder {
        public static final PickerConfig INSTANCE = new PickerConfig();
    }

    public boolean showSingleMediaType;
    public int themeId;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageFilter imageFilter;
    public boolean initialized;
    public boolean originalEnabled;
    public int originalMaxSize;
    public Set<MimeType> mimeTypes;
    public boolean exclusiveMediaType;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public ImageEngine imageEngine;
    public SelectionListener selectionListener;
}
