/*
 * Supplies a blurred bitmap snapshot of what the activity currently shows.
 */
package net.galderex.mobile.screens;

import android.graphics.Bitmap;

public interface BlurredImageProvider {
    Bitmap getBlurredImage();
}
