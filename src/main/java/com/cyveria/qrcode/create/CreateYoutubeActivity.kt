/*
 * Prepares the screen for entering a YouTube video link. initView styles the toolbar with a white
 * background, a back arrow and a title, and gives toolbar clicks to YoutubeToolbarListener with
 * this activity.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.create.YoutubeToolbarListener
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import android.widget.EditText
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateYoutubeActivity : BaseActivity() {

    var videoUrl: String = ""
    private val toolbar get() = findViewById<ToolbarView>(R.id.toolbar)!!
    /**
     * Looked up again on every access, and throws if the layout has no et1 view.
     */
    private val et1 get() = findViewById<EditText>(R.id.et1)!!

    override fun getResID(): Int {
        return R.layout.activity_create_youtube
    }

    override fun onEvent(info: EventInfo?) {
    }

    override fun initView(view: View?) {
        toolbar.setToolbarLayoutBackGround(R.color.white)
        toolbar.setToolbarRightBtnShow(true)
        toolbar.setToolbarLeftResources(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp))
        toolbar.setToolbarLeftBackground(ContextCompat.getDrawable(this, R.drawable.ripple_cycle_black_20dp))
        toolbar.setToolbarTitleColor(ContextCompat.getColor(this, R.color.black_242424))
        toolbar.setToolbarTitle(R.string.scan_result_youtube)
        toolbar.setOnToolbarClickListener(YoutubeToolbarListener(this))

        et1.isFocusable = true
        et1.isFocusableInTouchMode = true
        et1.requestFocus()
        // Requesting focus together with an always-visible soft input mode brings up the keyboard
        // on et1 as soon as the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }


}
