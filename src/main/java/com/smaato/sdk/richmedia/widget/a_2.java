/*
 * A click listener for the created-code screen that passes the current history record's raw text
 * to AppNavigator.openPage, tagged with the source "create_result".
 */
package com.smaato.sdk.richmedia.widget;

import android.view.View;

import com.cyveria.qrcode.activity.CreateResultActivity;

import app.navigation.AppNavigator;

/** The created-code screen's decorate button: hands the code's content to the generator app. */
public final class a_2 implements View.OnClickListener {

    public final CreateResultActivity activity;
    public final int kind;

    public a_2(CreateResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // While the screen has no history record, the tap does nothing.
        if (activity.history != null) {
            AppNavigator.openPage(activity, activity.history.getRawText(), "create_result");
        }
    }
}
