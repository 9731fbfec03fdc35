package app.core

import android.view.View

/** True when the view is in a window and it and its parents are visible. */
fun View.isAttached(): Boolean = isShown
