package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import selection.PickerConfig;

/**
 * Stand-in for Matisse's picker screen (com.zhihu.android:matisse, not served here). It hands the
 * choice to Android's own image picker and returns the one picked image as Matisse does: the Uri
 * list in "extra_result_selection" and the path list in "extra_result_selection_path" (here the
 * Uri's string, which the app's loader reads).
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(uri.toString());
            PickerConfig.SelectionListener listener = PickerConfig.Holder.INSTANCE.selectionListener;
            if (listener != null) {
                listener.onSelected(uris, paths);
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
