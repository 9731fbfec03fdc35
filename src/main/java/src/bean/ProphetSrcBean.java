package src.bean;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyveria.qrcode.App;

/**
 * One house ad (assets/recource_en.json): an app to promote ("app", by package) or a web link
 * ("web").
 */
public final class ProphetSrcBean {

    private String type;
    private String pkg;
    private String button;
    private String link;
    private String title;
    private String desprion;
    private String icon;
    private String image;

    public String getType() {
        return type;
    }

    public String getPkg() {
        return pkg;
    }

    public String getButton() {
        return button;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesprion() {
        return desprion;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    /** Loads the image at url into the view; an empty url leaves the view as it is. */
    public void showInImageView(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).into(view);
        }
    }

    /** Fetches the image at url into the image cache ahead of showInImageView. */
    public void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(App.instance).load(url).preload();
        }
    }
}
