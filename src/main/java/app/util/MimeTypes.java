package app.util;

import java.io.File;

public final class MimeTypes {

    /**
     * Each row is {suffix with leading dot, MIME type, category}, and the category is one of
     * "video", "fore" or "other"; getMimeType reads only the first two columns. Row order matters
     * for repeated suffixes because the lookup keeps the last match: ".xml" appears twice, so it
     * resolves to "text/plain", not "text/xml".
     */
    public static final String[][] MIME_TABLE = {
            //{后缀名,MIME类型，类型}
            {".3gp", "video/3gpp", "video"},
            {".3gpp", "video/3gpp", "video"},
            {".aiff", "audio/x-aiff", "other"},
            {".apk", "application/vnd.android.package-archive", "other"},
            {".apk.1", "application/vnd.android.package-archive", "other"},
            {".asf", "video/x-ms-asf", "video"},
            {".au", "audio/basic", "other"},
            {".avi", "video/x-msvideo", "video"},
            {".bin", "application/octet-stream", "other"},
            {".bmp", "image/bmp", "fore"},
            {".c", "text/plain", "other"},
            {".class", "application/octet-stream", "other"},
            {".conf", "text/plain", "other"},
            {".cpp", "text/plain", "other"},
            {".doc", "application/msword", "other"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "other"},
            {".dot", "application/msword", "other"},
            {".dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "other"},
            {".exe", "application/octet-stream", "other"},
            {".flv", "video/x-flv", "video"},
            {".gif", "image/gif", "fore"},
            {".psd", "image/psd", "fore"},
            {".raf", "image/x-fuji-raf", "fore"},
            {".nef", "image/x-nikon-nef", "fore"},
            {".kdc", "image/kdc", "fore"},
            {".orf", "image/x-olympus-orf", "fore"},
            {".dng", "image/dng", "fore"},
            {".arw", "image/arw", "fore"},
            {".webp", "image/webp", "fore"},
            {".gtar", "application/x-gtar", "other"},
            {".gz", "application/x-gzip", "other"},
            {".h", "text/plain", "other"},
            {".htm", "text/html", "other"},
            {".html", "text/html", "other"},
            {".mht", "text/html", "other"},
            {".jar", "application/java-archive", "other"},
            {".java", "text/plain", "other"},
            {".jpeg", "image/jpeg", "fore"},
            {".jpg", "image/jpeg", "fore"},
            {".js", "application/x-javascript", "other"},
            {".log", "text/plain", "other"},
            {".m3u", "audio/x-mpegurl", "other"},
            {".m4a", "audio/mp4a-latm", "other"},
            {".m4b", "audio/mp4a-latm", "other"},
            {".m4p", "audio/mp4a-latm", "other"},
            {".m4u", "video/vnd.mpegurl", "video"},
            {".m4v", "video/x-m4v", "video"},
            {".mid", "audio/midi", "other"},
            {".midi", "audio/midi", "other"},
            {".mp1", "audio/mp1", "other"},
            {".ra", "audio/x-realaudio", "other"},
            {".ram", "audio/x-pn-realaudio", "other"},
            {".ape", "audio/ape", "other"},
            {".aac", "audio/aac", "other"},
            {".aif", "audio/aiff", "other"},
            {".cda", "audio/cda", "other"},
            {".flac", "audio/flac", "other"},
            {".mov", "video/quicktime", "video"},
            {".mp2", "audio/x-mpeg", "other"},
            {".mp3", "audio/x-mpeg", "other"},
            {".mp4", "video/mp4", "video"},
            {".webm", "video/webm", "video"},
            {".ts", "video/MP2T", "video"},
            {".rm", "video/rm", "video"},
            {".f4v", "video/f4v", "video"},
            {".3g2", "video/3gpp2", "video"},
            {".navi", "video/navi", "video"},
            {".mkv", "video/mkv", "video"},
            {".mpc", "application/vnd.mpohun.certificate", "other"},
            {".mpe", "video/mpeg", "video"},
            {".mpeg", "video/mpeg", "video"},
            {".mpg", "video/mpeg", "video"},
            {".mpg4", "video/mp4", "video"},
            {".mpga", "audio/mpeg", "other"},
            {".msg", "application/vnd.ms-outlook", "other"},
            {".ogg", "audio/ogg", "other"},
            {".pdf", "application/pdf", "other"},
            {".png", "image/png", "fore"},
            {".pps", "application/vnd.ms-powerpoint", "other"},
            {".ppt", "application/vnd.ms-powerpoint", "other"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "other"},
            {".prop", "text/plain", "other"},
            {".rar", "application/rar", "other"},
            {".rc", "text/plain", "other"},
            {".rmvb", "application/vnd.rn-realmedia-vbr", "video"},
            {".rtf", "application/rtf", "other"},
            {".sh", "text/plain", "other"},
            {".tar", "application/x-tar", "other"},
            {".tif", "image/tiff", "fore"},
            {".tiff", "image/tiff", "fore"},
            {".tgz", "application/x-compressed", "other"},
            {".txt", "text/plain", "other"},
            {".v", "video/*", "video"},
            {".wmv", "video/x-ms-wmv", "video"},
            {".wav", "audio/x-wav", "other"},
            {".wma", "audio/x-ms-wma", "other"},
            {".wps", "application/vnd.ms-works", "other"},
            {".xls", "application/vnd.ms-excel", "other"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "other"},
            {".xml", "text/xml", "other"},
            {".xml", "text/plain", "other"},
            {".z", "application/x-compress", "other"},
            {".zip", "application/zip", "other"},
            {".7z", "application/x-7z-compressed", "other"},
            {".cab", "application/vnd.ms-cab-compressed", "other"},
            {".vob", "video/x-ms-vob", "video"},
            {"", "*/*", "other"}
    };

    /**
     * 获取目标文件的MIME类型
     */
    public static String getMimeType(File file) {
        // Only the name is used, never the file's contents or whether it exists, so a directory
        // named "notes.txt" also maps to "text/plain".
        String string = file.getName();
        // lastIndexOf picks only the final suffix: "backup.tar.gz" yields ".gz" and
        // "application/x-gzip", not a tar type.
        int position = string.lastIndexOf(".");
        // Names without any dot, such as "Makefile", fall back to the wildcard type.
        if (position < 0) {
            return "*/*";
        }
        // The dot is kept so the value matches the table keys, and lower-casing makes the match
        // case-insensitive: "IMG_01.JPG" becomes ".jpg" and maps to "image/jpeg".
        string = string.substring(position, string.length()).toLowerCase();
        if (string.equals("")) {
            return "*/*";
        }
        // Default for suffixes absent from the table, e.g. ".xyz", or for a name ending in a bare
        // dot, whose suffix "." matches no row.
        String type = "*/*";
        // The scan never stops early: every row is compared and a later match overwrites an
        // earlier one, so the lookup cost grows with the table size.
        for (int i = 0; i < MIME_TABLE.length; i++) {
            // equals is exact, so a suffix must match a row in full: ".jpeg" and ".jpg" are
            // separate rows, and ".jp" matches neither.
            if (string.equals(MIME_TABLE[i][0])) {
                type = MIME_TABLE[i][1];
            }
        }
        return type;
    }
}
