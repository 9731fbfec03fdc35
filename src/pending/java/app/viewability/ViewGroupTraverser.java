/*
 * Walks one level of a view tree for viewability. describeView turns a view into a JSON rectangle
 * of its screen position and size. traverse passes each direct child of a ViewGroup, together with
 * this traverser, to the traversal handler. Children go in index order, or grouped by z value when
 * z ordering is requested on API 21 or later.
 */
package app.viewability;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import omidutils.ViewJsonFactory;

import org.json.JSONObject;

import walker.TraversalHandler;

public final class ViewGroupTraverser implements ViewTraverser {
    /**
     * Reused buffer that getLocationOnScreen fills with x, then y; it is overwritten on every
     * describeView call.
     */
    public final int[] location = new int[2];

    @Override // app.viewability.ViewTraverser
    public final JSONObject describeView(View view) {
        if (view == null) {
            // A null view yields a zero rectangle instead of failing.
            return ViewJsonFactory.create(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(this.location);
        int[] screenLocation = this.location;
        return ViewJsonFactory.create(screenLocation[0], screenLocation[1], width, height);
    }

    @Override // app.viewability.ViewTraverser
    public final void traverse(View view, JSONObject state, Traversal traversal, boolean orderByZ, boolean inheritedFlag) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // View.getZ exists only from API 21, so older devices always fall back to index order.
            if (!orderByZ || Build.VERSION.SDK_INT < 21) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    ((TraversalHandler) traversal).traverse(childAt, this, state, inheritedFlag);
                }
                return;
            }
            // Group the children by z value and visit the groups in ascending z order
            HashMap childrenByZ = new HashMap();
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View child = viewGroup.getChildAt(i2);
                ArrayList children = (ArrayList) childrenByZ.get(Float.valueOf(child.getZ()));
                if (children == null) {
                    children = new ArrayList();
                    childrenByZ.put(Float.valueOf(child.getZ()), children);
                }
                children.add(child);
            }
            // For children A at z 1, B at z 0 and C at z 1, the keys sort to 0 then 1, so the
            // visit order is B, A, C; children with the same z keep their index order.
            ArrayList zValues = new ArrayList(childrenByZ.keySet());
            Collections.sort(zValues);
            Iterator it = zValues.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((ArrayList) childrenByZ.get((Float) it.next())).iterator();
                while (it2.hasNext()) {
                    View child = (View) it2.next();
                    ((TraversalHandler) traversal).traverse(child, this, state, inheritedFlag);
                }
            }
        }
    }
}
