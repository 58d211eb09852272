package net.galderex.mobile.popup;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns the collapsed-group arrow into the expanded one by rotating it 180 degrees.
 */
public final class BitmapProcessor {

    public static Bitmap transform(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        // filter true smooths the rotated pixels. A new bitmap is returned and the input is left
        // as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private BitmapProcessor() {
    }
}
