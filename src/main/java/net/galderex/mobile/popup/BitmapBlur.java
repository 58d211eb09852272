/*
 * Blurs a bitmap in place with a stack blur of radius 6 and returns the same bitmap. Each pixel
 * becomes a weighted average of the 13 pixels centred on it along a line, with weights rising from
 * 1 at the ends to 7 at the centre. Rows are blurred first into separate red, green and blue
 * arrays, then columns are blurred from those arrays back into the pixel array, keeping alpha as
 * it was.
 */
package net.galderex.mobile.popup;

import android.graphics.Bitmap;

public final class BitmapBlur {

    // Stack blur with radius 6: a horizontal pass, then a vertical pass, written back in place
    public static Bitmap blur(final Bitmap sentBitmap) {
        final int w = sentBitmap.getWidth();
        final int h = sentBitmap.getHeight();
        // One int per pixel, and four such arrays in all; the final setPixels needs a mutable
        // bitmap.
        final int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        final int wm = w - 1;
        final int hm = h - 1;
        final int wh = w * h;
        final int[] r = new int[wh];
        final int[] g = new int[wh];
        final int[] b = new int[wh];
        // Caches the clamped index of the pixel entering the window, filled during the first row
        // (later the first column) and reused for every other one.
        final int[] vmin = new int[Math.max(w, h)];
        // Division table: the weights 1+2+...+7+...+2+1 sum to 49 and the largest weighted sum is
        // 255*49, so dv[sum] gives sum/49 without dividing; e.g. dv[4900] is 100.
        final int[] dv = new int[256 * 7 * 7];
        for (int i = 0; i < 256 * 7 * 7; i++) {
            dv[i] = i / (7 * 7);
        }
        // Ring buffer of the 13 pixels currently in the window, each held as red, green, blue.
        final int[][] stack = new int[13][3];
        int rsum;
        int gsum;
        int bsum;
        int p;
        int rbs;
        int rout, gout, bout;
        int rin, gin, bin;
        int[] sir;
        int yp = 0;
        int yi = 0;
        int index;
        int x;
        for (int y = 0; y < h; y++) {
            rin = rout = gsum = gout = gin = bsum = bout = bin = rsum = 0;
            for (int j = -6; j <= 6; j++) {
                // Positions left of 0 or past the last column are clamped, so edge pixels repeat;
                // for x=0 the first pixel fills the centre and all six slots left of it.
                p = pix[yi + Math.min(wm, Math.max(j, 0))];
                sir = stack[j + 6];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                // Weight 7 at the centre down to 1 at distance 6.
                rbs = 7 - Math.abs(j);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // The in sums hold the six pixels right of the centre, the out sums the centre and
                // the six left of it; together they let the window slide with additions and
                // subtractions only.
                if (j > 0) {
                    rin += sir[0];
                    gin += sir[1];
                    bin += sir[2];
                } else {
                    rout += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
            }
            index = 6;
            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // One step of sliding: subtracting the out sum lowers every left-side weight by
                // one, the oldest slot is refilled with the pixel seven to the right, and adding
                // the in sum raises every right-side weight by one.
                rsum -= rout;
                gsum -= gout;
                bsum -= bout;
                sir = stack[(index - 6 + 13) % 13];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                if (y == 0) {
                    // x+7 clamped to the last column, computed only on row 0.
                    vmin[x] = Math.min(x + 6 + 1, wm);
                }
                p = pix[yp + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rin += sir[0];
                gin += sir[1];
                bin += sir[2];
                rsum += rin;
                gsum += gin;
                bsum += bin;
                // The new centre moves from the in side to the out side.
                index = (index + 1) % 13;
                sir = stack[(index) % 13];
                rout += sir[0];
                gout += sir[1];
                bout += sir[2];
                rin -= sir[0];
                gin -= sir[1];
                bin -= sir[2];
                yi++;
            }
            yp += w;
        }
        for (x = 0; x < w; x++) {
            gin = bin = rout = gout = bout = rin = 0;
            // Starts six rows above the top; Math.max below clamps those reads to row 0, repeating
            // the top row just as the row pass repeats edge columns.
            yi = -6 * w;
            rsum = gsum = bsum = 0;
            for (int i = -6; i <= 6; i++) {
                yp = Math.max(0, yi) + x;
                sir = stack[i + 6];
                sir[0] = r[yp];
                sir[1] = g[yp];
                sir[2] = b[yp];
                rbs = 7 - Math.abs(i);
                rsum += r[yp] * rbs;
                gsum += g[yp] * rbs;
                bsum += b[yp] * rbs;
                if (i > 0) {
                    rin += sir[0];
                    gin += sir[1];
                    bin += sir[2];
                } else {
                    rout += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
                // The row offset advances only while i is below the last row index.
                if (i < hm) {
                    yi += w;
                }
            }
            yi = x;
            index = 6;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and writes the three averaged channels.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= rout;
                gsum -= gout;
                bsum -= bout;

                sir = stack[(index - 6 + 13) % 13];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                if (x == 0) {
                    // Row y+7 clamped to the last row, stored as an offset into the arrays;
                    // computed on column 0 only.
                    vmin[y] = Math.min(y + 7, hm) * w;
                }
                p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rin += sir[0];
                gin += sir[1];
                bin += sir[2];
                rsum += rin;
                gsum += gin;
                bsum += bin;
                index = (index + 1) % 13;
                sir = stack[index];
                rout += sir[0];
                gout += sir[1];
                bout += sir[2];
                rin -= sir[0];
                gin -= sir[1];
                bin -= sir[2];
                yi += w;
            }
        }
        sentBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return sentBitmap;
    }
}
