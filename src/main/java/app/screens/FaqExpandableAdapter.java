/*
 * Backs an expandable FAQ list in which each group is a question title with exactly one child, the
 * answer stored at the same index in children. Headers show a numbered icon and swap their
 * background and arrow by expanded state. A tap on a header's item_group area is forwarded to
 * onGroupClickListener with the group index, so the host decides what happens. The child of group
 * 0 uses its own layout with no text set, while every other child shows its answer string.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class FaqExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * This may stay null, in which case header taps are ignored.
     */
    public OnGroupClickListener onGroupClickListener;
    /**
     * There is one icon per group index, so at most four groups can be shown; a fifth header would
     * index past the array.
     */
    public int[] groupIcons;
    public ArrayList<String> groups;
    public ArrayList<String> children;

    /**
     * The given lists are copied into fresh ArrayLists, so later edits to the caller's lists do
     * not reach the adapter.
     */
    public FaqExpandableAdapter(ArrayList<String> g_1, ArrayList<String> c_1) {
        groupIcons = new int[]{
            R.drawable.ic_num_one,
            R.drawable.ic_num_two,
            R.drawable.ic_num_three,
            R.drawable.ic_num_four
        };
        groups = new ArrayList<>();
        children = new ArrayList<>();
        groups.clear();
        groups.addAll(g_1);
        children.clear();
        children.addAll(c_1);
    }

    /**
     * Every group has a single child, so childPos is always 0 and the answer is looked up by group
     * index: group 2 returns children.get(2).
     */
    @Override
    public Object getChild(int groupPos, final int childPos) {
        return children.get(groupPos);
    }

    @Override
    public long getChildId(final int groupPos, final int childPos) {
        return childPos;
    }

    /**
     * Two child view types keep recycled child views matched to their layout: group 0 gets type 0,
     * and any other group gets type 1.
     */
    @Override
    public int getChildType(final int groupPos, final int childPos) {
        if (groupPos == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(final int groupPos, final int childPos, final boolean isLastChild, View convertView, final ViewGroup parent) {
        int type = getChildType(groupPos, childPos);
        // Type 0 inflates the first-item layout and returns it without reading anything from
        // children.
        if (type == 0) {
            if (convertView == null) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                convertView = mInflater.inflate(R.layout.faq_first_item_layout, parent, false);
            }
            return convertView;
        } else {
            if (convertView == null) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                convertView = mInflater.inflate(R.layout.faq_layout_item, parent, false);
            }
            final String name = (String) getChild(groupPos, childPos);
            TextView tvname = convertView.findViewById(R.id.tv_name);
            tvname.setText(name);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.faq_title_layout, parent, false);
        }
        String group = (String) getGroup(groupPosition);

        View itemHolder = convertView.findViewById(R.id.item_holder);
        View itemDivider = convertView.findViewById(R.id.item_divider);
        View itemGroup = convertView.findViewById(R.id.item_group);
        TextView tvGroup = convertView.findViewById(R.id.tv_group);
        ImageView iconArrow = convertView.findViewById(R.id.icon_arrow);
        ImageView imgGroup = convertView.findViewById(R.id.img_group);

        tvGroup.setText(group);
        imgGroup.setImageResource(groupIcons[groupPosition]);

        // Both branches set the background and the arrow, because header views are recycled and
        // may still carry the other state.
        if (isExpanded) {
            itemHolder.setBackgroundResource(R.drawable.shape_faq_title_expand_bg);
            iconArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        } else {
            itemHolder.setBackgroundResource(R.drawable.shape_faq_title_bg);
            iconArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }

        itemDivider.setOnClickListener(new EmptyClickListener());
        // A new lambda is set on every bind so that the captured groupPosition matches the
        // header's current group.
        itemGroup.setOnClickListener((v) -> {
            if (onGroupClickListener != null) {
                onGroupClickListener.onGroupClick(groupPosition);
            }
        });

        return convertView;
    }

    /**
     * Ids equal positions, so they are not stable across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return false;
    }

    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition);
    }
}
