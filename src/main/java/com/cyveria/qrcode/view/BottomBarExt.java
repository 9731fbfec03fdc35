/*
 * Five-tab bottom navigation bar that inflates its own layout, keeps the tab views in a fixed
 * order and keeps at most one selected. A tap, or a choice made through setSelectedItem, goes
 * through onClick. onClick marks that tab selected, clears the rest and then notifies the
 * listener. A tap on the already-selected tab, or any tap made before a listener is set, changes
 * nothing.
 */
package com.cyveria.qrcode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class BottomBarExt extends LinearLayout implements View.OnClickListener {
    /**
     * Order is favorite, history, scan, create, setting, which is what setSelectedItem indexes;
     * for example, index 3 picks create.
     */
    public ArrayList<View> items = new ArrayList<>();
    public OnNavigationItemSelectedListener listener;

    public BottomBarExt(Context context) {
        this(context, null);
    }

    public BottomBarExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_bottom_ext, this);
        View groupFavorite = parent.findViewById(R.id.group_favorite);
        View groupHistory = parent.findViewById(R.id.group_history);
        View groupScan = parent.findViewById(R.id.group_scan);
        View groupCreate = parent.findViewById(R.id.group_create);
        View groupSetting = parent.findViewById(R.id.group_setting);
        // Scan starts selected without the listener being told, since none can be set yet during
        // construction.
        groupScan.setSelected(true);

        items.add(groupFavorite);
        items.add(groupHistory);
        items.add(groupScan);
        items.add(groupCreate);
        items.add(groupSetting);
        for (View item : items) {
            item.setOnClickListener(this);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.isSelected()) {
                return;
            }
            setSelectedState(v);
            listener.onNavigationItemSelected(v);
        }
    }

    private void setSelectedState(View view) {
        for (View item : items) {
            // Matching by id relies on the five groups having distinct ids; otherwise several tabs
            // would light up together.
            if (view.getId() == item.getId()) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    public void setSelectedItem(int index) {
        // Index must be 0 to 4 or get throws. The call goes through onClick, so it does nothing
        // without a listener or when that tab is already selected.
        if (items != null && items.size() == 5) {
            onClick(items.get(index));
        }
    }

    public interface OnNavigationItemSelectedListener {
        public void onNavigationItemSelected(View view);
    }
}
