/*
 * Pairs a title TextView with a subtitle TextView so both can be held and passed as one value.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.widget.TextView;

final class TextViewPair {
    TextView title;
    TextView subtitle;

    public TextViewPair(TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
