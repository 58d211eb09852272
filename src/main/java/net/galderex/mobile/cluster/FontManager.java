/*
 * Loads the app's regular and bold typefaces from the assets folder once and hands them out by
 * style. getInstance must run before getTypeface, because the constructor is what fills the static
 * font fields; until then getTypeface returns null.
 */
package net.galderex.mobile.cluster;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontManager {
    private static Typeface regularFont;
    private static Typeface boldFont;

    private static FontManager instance;

    private FontManager(final Context context) {
        final AssetManager assetManager = context.getAssets();
        regularFont = Typeface
                .createFromAsset(assetManager, "fonts/warhelioscondc5.otf");
        boldFont = Typeface.createFromAsset(assetManager,
                "fonts/warhelioscondcbold5.otf");
    }

    public static FontManager getInstance(final Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }

        return instance;
    }

    /**
     * Only Typeface.BOLD yields the bold face; every other style, including ITALIC and
     * BOLD_ITALIC, falls to the regular one.
     */
    public static Typeface getTypeface(final int typefaceStyle) {
        Typeface font;
        switch (typefaceStyle) {
        case Typeface.BOLD: {
            font = boldFont;
            break;
        }
        default: {
            font = regularFont;
        }
        }
        return font;
    }
}
