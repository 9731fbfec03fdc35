package src.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A native ad's star rating out of five, drawn as filled and empty star characters.
 */
public class StarLevelLayoutView extends TextView {

    public StarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < rating ? '\u2605' : '\u2606');
        }
        setText(stars);
    }
}
