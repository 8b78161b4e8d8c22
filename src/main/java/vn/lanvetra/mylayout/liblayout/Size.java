package vn.lanvetra.mylayout.liblayout;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import vn.lanvetra.mylayout.LibContext;

/**
 * Pixel sizes. The dp conversions and the device width come from the system display metrics, so
 * they work at class load, before any activity exists; the resource lookups need LibContext.
 */
public class Size {
    /**
     * Columns of the grid that col(n) measures in.
     */
    public static final int GRID = 20;
    public static final Size device = new Size(getMetrics().widthPixels);

    public int width;

    public Size(int width) {
        this.width = width;
    }

    /**
     * Width of n grid columns: with a width of 1080, col(17) gives 918.
     */
    public int col(int n) {
        return width * n / GRID;
    }

    public static int pxFromDp(float dp) {
        return Math.round(dp * getMetrics().density);
    }

    public static int dpFromPx(float px) {
        return Math.round(px / getMetrics().density);
    }

    public static float pxFromResource(int dimenId) {
        return LibContext.context.getResources().getDimension(dimenId);
    }

    public static int intFromResource(int integerId) {
        return LibContext.context.getResources().getInteger(integerId);
    }

    private static DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
