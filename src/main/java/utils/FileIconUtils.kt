/*
 * Picks a drawable for a file from its extension, compared in lower case.
 */
package utils

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/** The icon of a downloaded file, by its extension. */
object FileIconUtils {
    /**
     * A name with no dot gives an empty extension and the generic icon. "clip.MP4" yields "mp4".
     */
    fun getFileIcon(fileName: String): Int = when (fileName.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg", "png", "gif", "webp", "bmp" -> R.drawable.ic_file_image
        "mp4", "mkv", "webm", "3gp", "mov", "mp3", "m4a", "aac", "wav", "ogg", "flac" -> R.drawable.ic_file_media
        "apk" -> R.drawable.ic_file_apk
        else -> R.drawable.ic_file_other
    }
}
