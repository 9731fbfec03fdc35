/*
 * Shows the TikTok create layout. Its bt1 button only closes the screen, and no input is read or
 * built here.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.widget.Button

import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateTiktokActivity : BaseActivity() {
    override fun getResID(): Int {
        return R.layout.activity_create_tiktok
    }

    override fun onEvent(eventInfo: EventInfo) {
    }

    override fun initView(view: View?) {
        val nextBtn = findViewById<View>(ResourceIds.bt1) as Button

        // finish() ends this activity, so the user returns to whichever screen opened it.
        nextBtn.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val initialMode = 0
    }


}
