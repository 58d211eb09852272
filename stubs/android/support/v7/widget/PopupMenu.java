package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for appcompat v7's PopupMenu: the framework's android.widget.PopupMenu under the
 * support name (its OnMenuItemClickListener is inherited).
 */
public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
