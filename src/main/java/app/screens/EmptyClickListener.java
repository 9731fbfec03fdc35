/*
 * Ignores clicks; attaching it makes a view clickable so taps stop there.
 */
package app.screens;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public void onClick(View v) {
    }
}
