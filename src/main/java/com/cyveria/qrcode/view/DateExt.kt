package com.cyveria.qrcode.view

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as a file-name stamp, such as "20240131_235959". */
fun Date.timestampString(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(this)
