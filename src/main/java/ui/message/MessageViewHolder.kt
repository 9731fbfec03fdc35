/*
 * Holds a message TextView together with its optional owning dialog.
 */
package ui.message

import android.widget.TextView
import app.dialog.AppDialog

class MessageViewHolder(
    val host: AppDialog?,
    val messageView: TextView
)
