package app.ui.listener;

import android.net.Uri;
import android.util.Log;

import java.util.List;

import selection.PickerConfig;

/**
 * The scan tab's picker selection listener: logs what was picked.
 */
public final class PickerSelectionLogger implements PickerConfig.SelectionListener {
    @Override
    public void onSelected(List<Uri> uris, List<String> paths) {
        Log.d("ScanFragment", "picked " + uris);
    }
}
