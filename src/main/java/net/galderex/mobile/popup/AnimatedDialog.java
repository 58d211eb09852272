/*
 * Wraps an already built inner Dialog so that showing it also plays an open animation on the
 * content view. The wrapper itself is never shown: show, dismiss, getWindow and findViewById are
 * forwarded to the inner dialog. show hides the content until the first layout pass, where
 * OpenAnimationListener reveals and animates it.
 */
package net.galderex.mobile.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

final class AnimatedDialog extends Dialog {
    View contentView;
    View anchorView;
    private Dialog dialog;

    public AnimatedDialog(Context context, Dialog innerDialog, View contentView, View anchorView) {
        super(context);
        this.dialog = innerDialog;
        this.contentView = contentView;
        this.anchorView = anchorView;
    }

    @Override
    public final void show() {
        dialog.show();
        // Hidden so the content is not drawn at full size before the layout listener has measured
        // it and started the animation.
        contentView.setVisibility(View.INVISIBLE);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new OpenAnimationListener(this));
    }

    @Override
    public final Window getWindow() {
        return dialog.getWindow();
    }

    @Override
    public final View findViewById(int id) {
        return dialog.findViewById(id);
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }
}
