/*
 * Shows frequently asked questions in an expandable list and offers a feedback dialog. initView
 * styles the toolbar and builds four question strings and four answer strings in matching order.
 * It hands both lists to FaqExpandableAdapter and attaches the click listeners, passing this
 * activity to the toolbar and child listeners. It also records the "from" extra, and each resume
 * logs a show event.
 */
package com.cyveria.qrcode.activity

import android.view.View
import android.widget.ExpandableListView
import com.cyveria.qrcode.App
import app.analytics.EventLogger
import app.ids.ResourceIds
import app.screens.FaqExpandableAdapter
import listener.FaqChildClickListener
import listener.FaqGroupClickListener
import listener.FaqRightClickListener
import listener.FaqToolbarClickListener
import listener.FeedbackSubmitListener
import app.util.AppDialogs
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import java.util.ArrayList

class FaqActivity : BaseActivity() {

    /**
     * Holds the "from" extra. In Kotlin, "" + null yields "null", so a missing extra is stored as
     * the text null.
     */
    var from: String = ""

    /**
     * Opens the shared feedback dialog, titled with the feedback string; submission goes to a
     * FeedbackSubmitListener that holds this activity.
     */
    fun showFeedbackDialog() {
        AppDialogs.showFeedbackDialog(this, App.instance.resources.getString(R.string.feedback), FeedbackSubmitListener(this))
    }

    override fun getResID(): Int {
        return R.layout.activity_faq
    }

    override fun onEvent(info: EventInfo) {
    }

    override fun initView(view: View) {
        // Each !! throws if the layout has no view with the toolbar id.
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setToolbarTitle(R.string.faq)
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setWhiteStyle()
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setToolbarRightBtn1Show(true)
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setToolbarRightBtn1Res(R.drawable.ic_faq_green_24dp)
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setOnToolbarRightClickListener(
            FaqRightClickListener(
                this
            )
        )
        findViewById<ToolbarView>(ResourceIds.toolbar)!!.setOnToolbarClickListener(
            FaqToolbarClickListener(
                this
            )
        )

        // Both lists must keep the same order and length: entry i of the first is a question, and
        // entry i of the second is its answer.
        val parentHashMap = ArrayList<String>()
        val childHashMap = ArrayList<String>()
        parentHashMap.add(getResources().getString(R.string.faq_question1));
        parentHashMap.add(getResources().getString(R.string.faq_question2));
        parentHashMap.add(getResources().getString(R.string.faq_question3));
        parentHashMap.add(getResources().getString(R.string.faq_question4));
        childHashMap.add(getResources().getString(R.string.faq_question1_answer1));
        // The second answer joins four strings with line breaks, so it shows as a single child
        // entry.
        childHashMap.add(getResources().getString(R.string.faq_question2_answer1) + "\n"
                + getResources().getString(R.string.faq_question2_answer2) + "\n"
                + getResources().getString(R.string.faq_question2_answer3) + "\n"
                + getResources().getString(R.string.faq_question2_answer4));
        childHashMap.add(getResources().getString(R.string.faq_question3_answer1));
        childHashMap.add(getResources().getString(R.string.faq_question4_answer1));

        val customExpandAdapter = FaqExpandableAdapter(parentHashMap, childHashMap)
        findViewById<ExpandableListView>(ResourceIds.expand_view)!!.setAdapter(customExpandAdapter)
        // This listener is set on the adapter itself after setAdapter, not on the list view.
        customExpandAdapter.onGroupClickListener = FaqChildClickListener(this)

        // Group clicks on the list view are handled separately by FaqGroupClickListener.
        findViewById<ExpandableListView>(ResourceIds.expand_view)!!.setOnGroupClickListener(
            FaqGroupClickListener()
        )

        if (intent != null) {
            from = "" + intent.getStringExtra("from")
        }
    }

    override fun onResume() {
        super.onResume()
        EventLogger.provider.get().logKey("faq_show")
    }
}
