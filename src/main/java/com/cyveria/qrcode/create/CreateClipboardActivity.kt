/*
 * Opens a clipboard-text form prefilled from the system clipboard, with a themed toolbar whose
 * clicks go to ClipboardToolbarClick, which receives this activity. initView fills the field
 * first, then focuses it and asks for the soft keyboard to stay visible.
 */
package com.cyveria.qrcode.create

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.create.ClipboardToolbarClick
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import theme.ThemeColors
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateClipboardActivity : BaseActivity(){

    override fun initView(savedInstanceState: View?) {
        findViewById<ToolbarView>(R.id.toolbar).run {
            setToolbarLayoutBackGround(R.color.white)
            setToolbarRightBtnShow(true)
            setToolbarLeftResources(ThemeColors.getDrawable(this@CreateClipboardActivity, R.drawable.ic_arrow_back_black_24dp))
            setToolbarLeftBackground(ThemeColors.getDrawable(this@CreateClipboardActivity, R.drawable.ripple_cycle_black_20dp))
            setToolbarTitleColor(ThemeColors.getColor(this@CreateClipboardActivity, R.color.black_242424))
            setToolbarTitle(R.string.scan_result_clipboard)
            setOnToolbarClickListener(ClipboardToolbarClick(this@CreateClipboardActivity))

        }

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is used. The chain stops quietly when there is no clip, the
        // clip has no items or the item has no text, and in those cases the field stays empty.
        clipboard.primaryClip
            ?.takeIf {
                it.itemCount > 0
            }
            ?.let {
                it.getItemAt(0)
            }
            ?.takeIf {
                it.text != null
            }
            ?.let {
                findViewById<EditText>(R.id.et1).setText(it.text.toString())
            }

        // Focus is requested after the text is set, and SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the
        // window to show the keyboard for this field.
        findViewById<EditText>(R.id.et1).apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }

    override fun getResID(): Int {
        return R.layout.activity_create_clipboard
    }

    override fun onEvent(event: EventInfo?) {

    }
}
