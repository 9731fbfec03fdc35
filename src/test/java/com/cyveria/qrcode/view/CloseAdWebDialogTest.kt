/*
 * Shows a CloseAdWebDialog on a plain activity and clicks its buttons. The constructor's callback
 * only increments confirmed, so the count tells whether the confirm path ran it and how often.
 */
package com.cyveria.qrcode.view

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/** The web-exit dialog as the web screen builds it: a lambda for the confirm button. */
@RunWith(RobolectricTestRunner::class)
class CloseAdWebDialogTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)
    private var confirmed = 0
    private val dialog = CloseAdWebDialog(activity) { confirmed++ }.apply { show() }

    /**
     * The idle after each click lets a dismissal or callback posted to the main looper run before
     * the assertions.
     */
    private fun click(id: Int) { dialog.findViewById<View>(id)!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }

    @Test fun cancelOnlyClosesConfirmClosesAndLeaves() {
        click(R.id.dialog_cancel)
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)
        // Showing the same instance again tests confirm on a dialog that cancel has already
        // dismissed once.
        dialog.show()
        click(R.id.dialog_confirm)
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }
}
