/*
 * Fetches one AdMob native ad per show call and turns it into a NativeAdView built around an
 * inflated app layout. NativeAdLoadedListener stores the ad in nativeAd only when headline, body
 * and call to action are all present. NativeAdListener reports failures and clicks. Both of them
 * cancel the timeout that starts at the end of show. createView fills the layout's title, body,
 * call-to-action, media or image, star rating and icon views. It then registers them with the
 * NativeAdView and attaches the ad. Until an ad has arrived, createView returns null.
 */
package src.ad.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import rf.AdFactory;
import src.ad.view.StarLevelLayoutView;

/**
 * AdMob native ad. The ad is loaded by show and bound in createView into a NativeAdView, using the
 * view ids supplied by AdFactory.
 */
public class AdmobNativeAdapter extends AdAdapterBase {
    /**
     * Set by NativeAdLoadedListener and null until a complete ad loads; the getters below return
     * null while it is null.
     */
    public NativeAd nativeAd;

    public AdmobNativeAdapter(Context context, String str, String str2) {
        super(str, str2);
    }

    @Override
    public String getName() {
        return "adm";
    }

    @Override
    public final IAdAdapter.AdSource getSource() {
        return IAdAdapter.AdSource.admob;
    }

    @Override
    public final String getTitle() {
        // Null when there is no ad or no headline; otherwise the headline as a String.
        return (this.nativeAd == null || this.nativeAd.getHeadline() == null) ? null : this.nativeAd.getHeadline().toString();
    }

    /**
     * Returns the URI of the ad's icon, or null when there is no ad, no icon or no icon URI.
     */
    @Override
    public final String getIconUrl() {
        return (this.nativeAd == null || this.nativeAd.getIcon() == null || this.nativeAd.getIcon().getUri() == null) ? null : this.nativeAd.getIcon().getUri().toString();
    }

    /**
     * Returns the ad's body text, or null when there is no ad or no body.
     */
    @Override
    public final String getDescription() {
        return (this.nativeAd == null || this.nativeAd.getBody() == null) ? null : this.nativeAd.getBody().toString();
    }

    @Override
    public final void show(Context context, AdAdapterListener adAdapterListener) {
        primaryListener = adAdapterListener;
        // name serves as the ad unit id; each call builds a new AdLoader, so a later show replaces
        // nativeAd once its ad arrives.
        AdLoader.Builder builder = new AdLoader.Builder(context, name);
        builder.forNativeAd(new NativeAdLoadedListener(this));
        // Videos start muted, only one image is requested, images come as drawables rather than
        // URLs, and AdChoices goes in placement 1, which NativeAdOptions defines as the top-right
        // corner.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setRequestMultipleImages(false).setReturnUrlsForImageAssets(false).setAdChoicesPlacement(1).build());
        builder.withAdListener(new NativeAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
        startTimeout();
    }

    @Override
    public final void onViewShown(View view) {
        super.onViewShown(view);
    }

    @Override
    public final View createView(Context context, AdFactory adLayout) {
        View view;
        try {
            // A layout that fails to inflate, including a layoutId with no matching resource,
            // leaves view null, so createView returns null.
            view = LayoutInflater.from(context).inflate(adLayout.layoutId, null);
        } catch (Exception e) {
            view = null;
        }
        NativeAdView nativeAdView = new NativeAdView(context);
        // With no layout or no loaded ad there is nothing to bind, so callers must handle a null
        // view.
        if (view == null || this.nativeAd == null) {
            return null;
        }
        // Each lookup may return null when the layout lacks that id; every text and icon use below
        // checks for null before writing.
        ImageView imageView = (ImageView) view.findViewById(adLayout.iconId);
        TextView textView = (TextView) view.findViewById(adLayout.titleId);
        Button button = (Button) view.findViewById(adLayout.buttonId);
        // The button is hidden (8 is View.GONE); the call-to-action text goes to the callToActionId
        // view instead.
        if (button != null) {
            button.setVisibility(8);
        }
        if (textView != null) {
            textView.setText(getTitle());
        }
        TextView textView2 = (TextView) view.findViewById(adLayout.bodyId);
        if (textView2 != null) {
            // This is the same text that getDescription returns.
            textView2.setText((this.nativeAd == null || this.nativeAd.getBody() == null) ? null : this.nativeAd.getBody().toString());
        }
        TextView textView3 = (TextView) view.findViewById(adLayout.callToActionId);
        if (textView3 != null) {
            textView3.setText((this.nativeAd == null || this.nativeAd.getCallToAction() == null) ? null : this.nativeAd.getCallToAction().toString());
        }
        // The media slot may be a MediaView, used for video, or a plain ImageView, used only for
        // still images; any other type, or a missing id, leaves both null.
        View findViewById = view.findViewById(adLayout.mediaId);
        MediaView mediaView = null;
        ImageView imageView2;
        if (findViewById instanceof MediaView) {
            mediaView = (MediaView) findViewById;
            imageView2 = null;
        } else if (findViewById instanceof ImageView) {
            imageView2 = (ImageView) findViewById;
        } else {
            imageView2 = null;
        }
        // -1 marks an unused id in AdFactory; when the media id held no MediaView, the fallback id
        // is tried, and it must name a MediaView or the cast throws.
        if (mediaView == null && adLayout.fallbackMediaId != -1) {
            mediaView = (MediaView) view.findViewById(adLayout.fallbackMediaId);
        }
        if (mediaView instanceof MediaView) {
            // The layout's MediaView is replaced in its parent by a ResponsiveMediaView, so the
            // media area is sized 16:9 from its width; the new view is added at the end of the
            // parent and does not carry over the old view's id or layout params.
            ViewGroup viewGroup2 = (ViewGroup) mediaView.getParent();
            viewGroup2.removeView(mediaView);
            ResponsiveMediaView responsiveMediaView = new ResponsiveMediaView(mediaView.getContext());
            viewGroup2.addView(responsiveMediaView);
            mediaView = responsiveMediaView;
        }
        if (mediaView != null) {
            // Any ImageView the SDK later adds inside the media view gets adjustViewBounds, so
            // still images keep their aspect ratio.
            mediaView.setOnHierarchyChangeListener(new ImageChildAdjuster());
        }
        if (adLayout.starRatingId != -1) {
            StarLevelLayoutView starLevelLayoutView = (StarLevelLayoutView) view.findViewById(adLayout.starRatingId);
            // A missing or zero rating leaves the rating view untouched; otherwise the rating is
            // truncated to a whole number, so 4.7 becomes 4.
            if (starLevelLayoutView != null && (this.nativeAd != null && this.nativeAd.getStarRating() != null ? this.nativeAd.getStarRating().doubleValue() : 0.0d) != 0.0d) {
                starLevelLayoutView.setRating((int) (this.nativeAd != null ? this.nativeAd.getStarRating().doubleValue() : 0.0d));
            }
        }
        // Registering these views tells the NativeAdView which asset each one shows; where the
        // layout lacked a view, null is passed as it is.
        nativeAdView.setCallToActionView(textView3);
        nativeAdView.setHeadlineView(textView);
        nativeAdView.setBodyView(textView2);
        nativeAdView.setMediaView(mediaView);
        MediaContent mediaContent = this.nativeAd.getMediaContent();
        // No video: the MediaView is hidden and the still image goes into the ImageView slot, if
        // the layout has one.
        if (mediaContent == null || !mediaContent.hasVideoContent()) {
            List<NativeAd.Image> images = this.nativeAd.getImages();
            // Exceptions while filling the image are swallowed, so the slot may stay empty but
            // createView carries on.
            try {
                if (mediaView != null) {
                    mediaView.setVisibility(8);
                }
                if (imageView2 != null) {
                    imageView2.setVisibility(0);
                    nativeAdView.setImageView(imageView2);
                    // The first image from getImages is preferred; with an empty or null list and
                    // media content present, getMainImage is used instead.
                    if (images == null || images.size() <= 0) {
                        if (mediaContent != null) {
                            imageView2.setImageDrawable(mediaContent.getMainImage());
                        }
                    } else {
                        imageView2.setImageDrawable(images.get(0).getDrawable());
                    }
                }
            } catch (Exception e2) {
            }
        } else {
            // With video, the MediaView is shown and registered, and the ImageView slot is hidden.
            if (mediaView != null) {
                mediaView.setVisibility(0);
                nativeAdView.setMediaView(mediaView);
            }
            if (imageView2 != null) {
                imageView2.setVisibility(8);
            }
            if (mediaContent.getVideoController() != null) {
                // VideoEndCallback's end handler is empty, so the end of a video triggers nothing.
                mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback());
            }
        }
        // The icon view is registered whenever the layout has one; if the ad has no icon it is
        // hidden, otherwise Glide loads the icon drawable into it.
        if (imageView != null) {
            nativeAdView.setIconView(imageView);
            if (this.nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(8);
            } else {
                RequestManager requestManager = Glide.with(context);
                Drawable drawable = this.nativeAd.getIcon().getDrawable();
                RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                requestBuilder.load(drawable).into((ImageView) nativeAdView.getIconView());
                nativeAdView.getIconView().setVisibility(0);
            }
        }
        // The inflated content view is reported as shown before it is wrapped.
        onViewShown(view);
        // The NativeAdView fills its parent (-1 is MATCH_PARENT); when the inflated root has
        // margin params, its margins move to the wrapper and are zeroed on the root, so they do
        // not apply twice.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        view.toString();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams != null) {
            layoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            nativeAdView.setLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
        nativeAdView.addView(view);
        // setNativeAd comes last, after every asset view is registered and the content has been
        // added.
        nativeAdView.setNativeAd(this.nativeAd);
        return nativeAdView;
    }
}
