/*
 * Fragment base for history lists that reports checked-mode switches and selection counts to one
 * listener.
 */
package com.cyveria.qrcode.base;

import com.cyveria.qrcode.view.ToolbarMenuOptions;

public abstract class HistoryListFragment extends BaseFragment implements ToolbarMenuOptions {
    public ActionCallback mActionCallback;

    public interface ActionCallback {
        void switchCheckedMode(boolean on);

        void onSelectedChanged(int size);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnActionCallbackListener(ActionCallback listener) {
        mActionCallback = listener;
    }
}
