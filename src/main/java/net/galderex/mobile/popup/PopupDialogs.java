/*
 * Builds popups as full-screen transparent dialogs. createPopup inflates a shared container with a
 * blurred backdrop, inserts the given content layout centred at 80 percent of the screen width,
 * and wraps the result in AnimatedDialog. showListPopup fills such a popup with a titled,
 * checkable list; both return the dialog unshown, so callers call show().
 */
package net.galderex.mobile.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.galderex.mobile.screens.BlurredImageProvider;
import net.galderex.wowpa.R;

public final class PopupDialogs {

    /**
     * A null title hides the title view; selectedIndex is a plain int here, so an index outside
     * the list, such as -1, marks no row.
     */
    public static Dialog showListPopup(final Activity activity, final View anchorView, final String title,
            final List<String> items, final int selectedIndex, final OnItemChosenListener listener) {

        final Dialog dialog = createPopup(activity, R.layout.popup_list, anchorView);
        final ListView listView = (ListView) dialog.findViewById(R.id.list);
        final TextView titleView = (TextView) dialog.findViewById(R.id.title);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Passing both radio drawables makes every row show its indicator.
        final ListPopupAdapter listPopupAdapter = new ListPopupAdapter(activity, items, selectedIndex, dialog,
                listener, R.drawable.radial_btn_active, R.drawable.radial_btn_inactive);
        listView.setAdapter(listPopupAdapter);

        return dialog;
    }

    /**
     * Builds a full-screen transparent dialog with an optional blurred backdrop and the content
     * centred at 80% of the screen width. The anchor is the view the open animation grows from.
     */
    public static Dialog createPopup(final Activity activity, final int contentLayoutRes, final View anchorView) {
        final Dialog dialog = new Dialog(activity);

        // A transparent background and no dimming, so the blurred backdrop is all that covers the
        // activity.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ViewGroup dialogContentView = (ViewGroup) View.inflate(activity, R.layout.popup_container, null);
        final ViewGroup root = (ViewGroup) dialogContentView.findViewById(R.id.root);
        dialog.setContentView(dialogContentView);
        final View blur = dialogContentView.findViewById(R.id.blur);
        // Only activities implementing BlurredImageProvider supply a backdrop image; for others
        // the blur view keeps its layout-defined look.
        if (activity instanceof BlurredImageProvider) {
            blur.setBackgroundDrawable(new BitmapDrawable(((BlurredImageProvider) activity)
                    .getBlurredImage()));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomPopupAnimation;
        final int width = AppUtils.getScreenSize(activity).x;
        final int height = AppUtils.getScreenSize(activity).y;
        // The backdrop is sized to the full screen.
        blur.getLayoutParams().width = width;
        blur.getLayoutParams().height = height;

        final ViewGroup content = (ViewGroup) View.inflate(activity, contentLayoutRes, null);
        root.addView(content);

        // E.g. a 1080 px wide screen gives content 864 px wide; the FrameLayout cast below holds
        // only when root is a FrameLayout.
        content.getLayoutParams().width = (int) (width * 0.8f);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;

        // Clicks on the outer container close the popup.
        dialogContentView.setOnClickListener(new DismissClickListener(dialog));

        // Height follows the content; OpenAnimationListener later caps it at 80 percent of the
        // screen height.
        content.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;

        return new AnimatedDialog(activity, dialog, content, anchorView);
    }
}
