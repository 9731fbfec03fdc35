package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Stand-in for Matisse's album row (com.zhihu.android:matisse, not served here): the bucket name
 * of a media-store cursor row.
 */
public final class Album {
    private final String displayName;

    private Album(String displayName) {
        this.displayName = displayName;
    }

    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
    }

    public String getDisplayName(Context context) {
        return displayName;
    }
}
