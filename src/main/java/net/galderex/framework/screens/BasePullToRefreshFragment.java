/*
 * Wraps the view whose id the subclass supplies in a pull-to-refresh layout and routes refresh
 * gestures to this fragment as its OnRefreshListener. onViewCreated finds the view first.
 * onActivityCreated, which runs after it, swaps that view into the new layout inside the existing
 * hierarchy and configures the layout. setUserVisibleHint stops the indicator when the page is
 * hidden, and setRefreshComplete does nothing until the layout exists.
 */
package net.galderex.framework.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import uk.co.tallevik.refresh.core.OnRefreshListener;
import uk.co.tallevik.refresh.core.Options;
import uk.co.tallevik.refresh.core.PullToRefreshLayout;
import uk.co.tallevik.refresh.core.SetupWizard;

public abstract class BasePullToRefreshFragment extends BaseApiServiceFragment implements OnRefreshListener {

    private View contentView;
    private PullToRefreshLayout refreshLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();

        if (contentView != null) {
            // getView() must be a ViewGroup so the search can start at the root.
            wrapWithRefreshLayout(activity.getApplicationContext(), (ViewGroup) getView());

            final SetupWizard pullToRefreshHelper = new SetupWizard(activity);
            final Options.Builder builder = new Options.Builder();

            // The helper takes builder.options after this field is changed to 0.3.
            builder.options.refreshScrollDistance = 0.3F;
            pullToRefreshHelper.options = builder.options;
            pullToRefreshHelper.viewIds = null;
            pullToRefreshHelper.viewDelegates = null;
            pullToRefreshHelper.listener = this;
            // This needs the refreshLayout built by the wrapping above, so the order of these
            // calls matters.
            pullToRefreshHelper.setup(refreshLayout);
        }
    }

    protected abstract int getRefreshViewId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(getRefreshViewId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops the refresh indicator when the fragment becomes invisible, for example when a
        // pager moves away from it.
        if (!isVisibleToUser && contentView != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void wrapWithRefreshLayout(Context context, ViewGroup rootView) {
        final int childCount = rootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = rootView.getChildAt(i);
            // Replacing contentView at index i with the new layout keeps the child count and
            // sibling order, so the loop bound stays correct; children with other ids are searched
            // recursively.
            if (child.getId() == contentView.getId()) {
                refreshLayout = new PullToRefreshLayout(context);
                rootView.removeView(contentView);

                final ViewGroup.LayoutParams lp = contentView
                        .getLayoutParams();
                refreshLayout.addView(contentView, 0, lp);
                rootView.addView(refreshLayout, i, lp);
            } else if (child instanceof ViewGroup) {
                wrapWithRefreshLayout(context, (ViewGroup) child);
            }
        }
    }

    public final void setRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshComplete();
        }
    }
}
