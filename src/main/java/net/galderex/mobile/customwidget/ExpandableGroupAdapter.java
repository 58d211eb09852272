/*
 * Flattens expandable groups into the rows of an Android list. addGroup registers groups, and
 * rebuildVisibleItems turns them into visibleItems, where each non-hidden header is followed by
 * its children when the group is expanded. getView builds each row through factory methods that
 * subclasses override. Tapping a group row runs GroupClickListener, which toggles the group,
 * rebuilds the rows and notifies the adapter; the redraw of that row then plays the queued
 * indicator animation.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.popup.BitmapProcessor;
import net.galderex.wowpa.R;

public abstract class ExpandableGroupAdapter extends BaseAdapter {

    public Context context;

    /**
     * Refreshed only by rebuildVisibleItems, so changes made by addGroup and clearGroups show up
     * in the list only after that call.
     */
    private List<ListItem> visibleItems = new ArrayList<>();
    private List<ExpandableGroup> groups = new ArrayList<>();
    
    public OnGroupExpandListener expandListener;

    public ExpandableGroupAdapter(Context context) {
        this.context = context;
        // Expanded groups show this transformed copy of the arrow bitmap; collapsed groups show
        // the resource unchanged.
        Bitmap indicatorBitmap = BitmapProcessor.transform(BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.login_spinner_arrow_down));
        arrowDrawable = new BitmapDrawable(this.context.getResources(), indicatorBitmap);
    }

    private final Drawable arrowDrawable;

    /**
     * When a group with an equal non-null key already exists, only that group's children are
     * replaced, so its hidden and expanded flags survive. A group with a null key is always
     * appended.
     */
    protected final void addGroup(ExpandableGroup g) {
        for (ExpandableGroup old : groups) {
            if (old.key != null && g.key != null && old.key.equals(g.key)) {
                old.children = g.children;
                return;
            }
        }
        groups.add(g);
    }

    public final void clearGroups() {
        groups.clear();
    }

    public final synchronized void rebuildVisibleItems() {
        visibleItems.clear();
        for (ExpandableGroup group : groups) {
            // An expanded group still lists its children when its header is hidden, so they appear
            // without a header row.
            if (!group.hidden) {
                visibleItems.add(group);
            }
            if (!group.expanded) {
                continue;
            }
            for (ListItem childItem : group.children) {
                visibleItems.add(childItem);
            }
        }
    }

    @Override
    public synchronized int getCount() {
        return visibleItems.size();
    }

    @Override
    public synchronized Object getItem(int position) {
        // Positions past the end give null instead of an exception.
        if (position >= visibleItems.size()) {
            return null;
        }
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift whenever rows are rebuilt.
        return position;
    }

    // -2: hidden group, -1: visible group, 0: child item
    private synchronized int getItemKind(int position) {
        if (position >= visibleItems.size()) {
            return 0;
        }
        Object item = visibleItems.get(position);
        if (item instanceof ExpandableGroup) {
            ExpandableGroup group = (ExpandableGroup) item;
            return group.hidden ? -2 : -1;
        }
        return 0;
    }

    @Override
    public synchronized int getItemViewType(int position) {
        // Android requires view types from 0 to getViewTypeCount() - 1, so getItemType must return
        // 0, 1 or 2.
        return position < visibleItems.size() ? visibleItems.get(position).getItemType() : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
    
    protected View createGroupView(int position, ViewGroup parent) {
        return createPlaceholderView();
    }

    protected View createChildView(int position, View convertView, ViewGroup parent) {
        return createPlaceholderView();
    }

    private View createPlaceholderView() {
        View placeholderView = new View(context);
        // Setting a listener makes the placeholder clickable, so a tap is consumed by this empty
        // handler.
        placeholderView.setOnClickListener(new NoOpClickListener(this));
        return placeholderView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemKind(position)) {
        case -2:
            // Both group kinds ignore convertView and build a fresh view on every call.
            convertView = createPlaceholderView();
            break;
        case -1:
            convertView = createGroupView(position, parent);
            
            if (convertView != null) {
                int indicatorViewId = getIndicatorId();
                if (indicatorViewId != 0) {
                    ImageView indicatorView = (ImageView) convertView.findViewById(indicatorViewId);
                    ExpandableGroup group = (ExpandableGroup) getItem(position);
                    if (group != null) {
                        // A queued animation takes precedence and is cleared once started, so it
                        // plays once per toggle; otherwise the arrow image shows the resting
                        // state.
                        if (group.pendingAnimation != null) {
                            ExpandState state = group.pendingAnimation;
                            Animation animation = AnimationUtils.loadAnimation(context, (state == ExpandState.EXPAND ? R.anim.indicator_group_expand : R.anim.indicator_group_collapse));
                            indicatorView.startAnimation(animation);
                            group.pendingAnimation = null;
                        } else if (group.expanded) {
                            indicatorView.setImageDrawable(arrowDrawable);
                        } else {
                            indicatorView.setImageResource(R.drawable.login_spinner_arrow_down);
                        }
    
                    }
                }
                
                // A new listener on each call keeps the captured position in step with the current
                // rows.
                convertView.setOnClickListener(new GroupClickListener(this, position));
            }
            break;
        case 0:
            convertView = createChildView(position, convertView, parent);
            break;
        }
        return convertView;
    }

    /**
     * The default 0 skips indicator handling; a subclass returns the id of an ImageView inside its
     * group view.
     */
    protected int getIndicatorId() {
        return 0;
    }
}
