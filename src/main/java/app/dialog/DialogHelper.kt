/*
 * Implements DialogBehavior for AppDialog using the material-dialogs resources. It fits the window
 * to the display, gives focus to an attached action button, inflates the base layout, picks a
 * light or dark theme and paints a rounded background. onDismiss and onPreShow do nothing.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import app.core.isAttached
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.main.DialogLayout

internal object DialogHelper : DialogBehavior {

  override fun resizeWindow(
    context: Context,
    window: Window,
    view: DialogLayout,
    maxWidth: Int?
  ) {
    // A maxWidth of 0 leaves the window untouched, while null falls back to the default max width
    // below.
    if (maxWidth == 0) {
      // Don't update the window at all.
      return
    }
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // Without a window manager, nothing is resized.
    window.windowManager?.let {
      val resources = context.resources
      val size = Point()
      it.defaultDisplay.getSize(size)
      val targetWidth = size.x
      // Height leaves one vertical margin above and one below; for example, a 1920 px display with
      // a 24 px margin gives 1872.
      val targetHeight =
        size.y - resources.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2
      view.maxHeight = targetHeight
      val params = WindowManager.LayoutParams()
      params.copyFrom(window.attributes)
      // Width is the smaller of the requested or default max and the display width minus both side
      // margins; for example, min(560, 1080 - 2 * 32) = 560.
      params.width = Math.min(
        maxWidth ?: resources.getDimensionPixelSize(R.dimen.md_dialog_max_width),
        targetWidth -
            (resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin) * 2)
      )
      window.attributes = params
    }
  }

  override fun onDismiss() {
  }

  override fun onPreShow(dialog: AppDialog) {
  }

  override fun focusButton(dialog: AppDialog) {
    // The negative button gets focus first, and the positive one only when the negative is not
    // attached; post queues requestFocus on the view's message queue.
    val negative = dialog.getActionButton(WhichButton.NEGATIVE)
    if (negative.isAttached()) {
      negative.post { negative.requestFocus() }
    } else {
      val positive = dialog.getActionButton(WhichButton.POSITIVE)
      if (positive.isAttached()) {
        positive.post { positive.requestFocus() }
      }
    }
  }

  @SuppressLint("InflateParams")
  fun inflateBase(
    context: Context,
    window: Window,
    inflater: LayoutInflater,
    dialog: AppDialog
  ): ViewGroup {
    return inflater.inflate(
      R.layout.md_dialog_base, null, false
    ) as ViewGroup
  }

  @StyleRes fun getTheme(
    isDark:Boolean,

    ): Int {
    return when {
      isDark -> R.style.MD_Dark
      else -> R.style.MD_Light
    }
  }

  fun setBackground(
    view: DialogLayout,
    @ColorInt color: Int,
    radius: Float
  ) {
    view.background = GradientDrawable().apply {
        cornerRadius = radius
      setColor(color)
    }
  }
}
