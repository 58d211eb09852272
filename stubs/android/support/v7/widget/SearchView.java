package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for appcompat v7's SearchView: the framework's android.widget.SearchView under the
 * support name (OnQueryTextListener and SearchAutoComplete are inherited), usable as a menu
 * item's actionViewClass.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
