/*
 * Android toolbar that inflates its layout into itself, keeps public references to the back image,
 * title, text button, two image buttons, billing image and bottom line, and routes their clicks
 * outward. Every child click lands in onClick, which dispatches by view id: back and the text
 * button go to OnToolbarClick, the two image buttons go to OnToolbarRightClick, and the billing
 * image posts an event carrying billingFrom. Setters change visibility, images, title text and
 * style, and the bar background. setToolbarBackShow and setToolbarTitle(int) read resources
 * through the static App.instance, so it must be set before they run.
 */
package com.cyveria.qrcode.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import theme.ThemeColors;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class ToolbarView extends FrameLayout implements View.OnClickListener {
    /**
     * Receives back and text-button clicks; while null, those clicks are silently dropped.
     */
    public OnToolbarClick toolbarClickListener;
    public ImageView backImage;
    public TextView titleView;
    public Button rightButton;

    public ImageView rightButton1;
    public ImageView rightButton2;
    public View bottomLine;
    public ImageView rightBillingButton;

    /**
     * Receives clicks of the two image buttons only, so screens can set either listener without
     * the other.
     */
    public OnToolbarRightClick toolbarRightClickListener;

    /**
     * Payload for the billing click event; starts empty rather than null, so the event carries
     * null only if a caller passes null to setToolbarRightBtnBillingFrom.
     */
    public String billingFrom = "";

    public View toolbarBar;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children of this FrameLayout,
        // so the lookups below search those children.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);
        toolbarBar = v.findViewById(R.id.layout_toolbar_bar);
        backImage = v.findViewById(R.id.toolbar_back);
        titleView = v.findViewById(R.id.toolbar_title);
        rightButton = v.findViewById(R.id.toolbar_right_btn);
        rightButton1 = v.findViewById(R.id.toolbar_right_btn1);
        rightButton2 = v.findViewById(R.id.toolbar_right_btn2);
        bottomLine = v.findViewById(R.id.toolbar_bottom_line);
        rightBillingButton = v.findViewById(R.id.toolbar_right_btn_billing);
        backImage.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
        rightButton2.setOnClickListener(this);

        // Hidden by default; no method here shows it again, so callers must change the public
        // field's visibility directly.
        bottomLine.setVisibility(GONE);
        rightBillingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below fall through and do nothing.
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (this.toolbarClickListener != null) {
                    toolbarClickListener.onBackClicked(v);
                }
                break;
            case R.id.toolbar_right_btn:
                if (this.toolbarClickListener != null) {
                    toolbarClickListener.onRightClicked(v);
                }
                break;
            case R.id.toolbar_right_btn1:
                if (this.toolbarRightClickListener != null) {
                    toolbarRightClickListener.onRight1Clicked(v);
                }
                break;
            case R.id.toolbar_right_btn2:
                if (this.toolbarRightClickListener != null) {
                    toolbarRightClickListener.onRight2Clicked(v);
                }
                break;
            case R.id.toolbar_right_btn_billing:
                // No listener is involved here: the click is posted through EventUtils with code
                // 1011 and the current billingFrom, so whichever subscriber handles that code
                // reacts.
                EventUtils.post(1011, billingFrom);
                break;
        }
    }

    public void setToolbarBackShow(boolean show) {
        if (show) {
            backImage.setVisibility(VISIBLE);
            // With the back image visible it supplies the left spacing, so the title padding is
            // reset to zero.
            titleView.setPadding(0, 0, 0, 0);
        } else {
            backImage.setVisibility(GONE);
            // getDimensionPixelOffset converts the dimension to whole pixels by truncation, giving
            // the hidden back image's place to symmetric horizontal title padding.
            int size = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_16dp);
            titleView.setPadding(size, 0, size, 0);
        }

    }

    public void setToolbarRightBtnShow(boolean show) {
        if (show) {
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
    }

    public void setToolbarLeftResources(int id) {
        backImage.setImageResource(id);
    }

    public void setToolbarLeftResources(Drawable drawable) {
        backImage.setImageDrawable(drawable);
    }


    public void setToolbarLeftBackground(int id) {
        backImage.setBackgroundResource(id);
    }

    public void setToolbarLeftBackground(Drawable drawable) {
        backImage.setBackground(drawable);
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    public void setToolbarTitle(int titleId) {
        setToolbarTitle(App.instance.getString(titleId));
    }

    public void setToolbarTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setToolbarTitleType(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Size is taken as raw pixels, not sp, so passing 48 gives 48-pixel text regardless of screen
     * density or font scale.
     */
    public void setToolbarTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setOnToolbarClickListener(OnToolbarClick toolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener;
    }

    /**
     * The argument goes straight to setBackgroundColor, so it must be a packed ARGB colour value;
     * a resource id passed here would be read as a colour.
     */
    public void setToolbarLayoutBackColor(int colorId) {
        toolbarBar.setBackgroundColor(colorId);
    }

    /**
     * Takes a resource id, which may name a colour or a drawable resource.
     */
    public void setToolbarLayoutBackGround(int drawableId) {
        toolbarBar.setBackgroundResource(drawableId);
    }

    public void setToolbarRightBtnBillingShow(boolean visible) {
        if (visible) {
            rightBillingButton.setVisibility(VISIBLE);
        } else {
            rightBillingButton.setVisibility(GONE);
        }
    }

    public void setToolbarRightBtn1Show(boolean visible) {
        if (visible) {
            rightButton1.setVisibility(VISIBLE);
        } else {
            rightButton1.setVisibility(GONE);
        }
    }

    public void setToolbarRightBtn2Show(boolean visible) {
        if (visible) {
            rightButton2.setVisibility(VISIBLE);
        } else {
            rightButton2.setVisibility(GONE);
        }
    }

    public void setToolbarRightBtn1Res(int drawable) {
        rightButton1.setImageResource(drawable);
    }

    public void setToolbarRightBtn1Background(int drawable) {
        rightButton1.setBackgroundResource(drawable);
    }

    public void setOnToolbarRightClickListener(OnToolbarRightClick toolbarRightClickListener) {
        this.toolbarRightClickListener = toolbarRightClickListener;
    }

    public void setToolbarRightBtnBillingFrom(String from) {
        this.billingFrom = from;
    }

    /**
     * Applies black title and arrow on a white bar with a black ripple behind the arrow; it
     * overwrites whatever these four setters were given earlier, and later calls overwrite it in
     * turn.
     */
    public void setWhiteStyle() {
        setToolbarTitleColor(ThemeColors.getColor(App.instance, R.color.theme_text_primary_black));
        setToolbarLayoutBackGround(R.color.white);
        setToolbarLeftResources(R.drawable.ic_arrow_back_black_24dp);
        setToolbarLeftBackground(R.drawable.ripple_cycle_black_20dp);
    }

    /**
     * Callback for the back image and the text button; both methods receive the clicked view.
     */
    public interface OnToolbarClick {
        void onBackClicked(View v);

        void onRightClicked(View v);
    }

    /**
     * Callback for the two image buttons on the right; both methods receive the clicked view.
     */
    public interface OnToolbarRightClick {
        void onRight1Clicked(View v);

        void onRight2Clicked(View v);
    }
}
