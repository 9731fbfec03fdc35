package com.cyveria.qrcode.view;

/**
 * What a history or favourites list does for its host's toolbar: the two right buttons and the
 * multi-select (check) mode.
 */
public interface ToolbarMenuOptions {

    boolean getCheckMode();

    void onStateChanged(boolean checkMode);

    void onRight1Clicked();

    void onRight2Clicked();
}
