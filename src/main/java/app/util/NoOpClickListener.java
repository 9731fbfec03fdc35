/*
 * Click handler that ignores every click; one shared instance serves all uses.
 */
package app.util;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();
    @Override
    public final void onClick(View view) { }
}
