/*
 * Holds an x,y pair in pixels, either given directly or read from where a view sits on the screen.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.view.View;

public class Vector {
    public int x;
    public int y;

    public Vector(View view) {
        load(view);
    }

    private void load(View view) {
        int[] loc = new int[2];
        // Screen coordinates, not coordinates relative to the parent, so two vectors read this way
        // can be subtracted across different view trees.
        view.getLocationOnScreen(loc);
        this.x = loc[0];
        this.y = loc[1];
    }

    public Vector() {
    }

    public Vector(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns this minus origin, e.g. (100, 50) minus (30, 20) gives (70, 30). Neither input
     * changes.
     */
    public Vector getDistance(Vector origin) {
        Vector distance = new Vector(x, y);
        distance.x -= origin.x;
        distance.y -= origin.y;
        return distance;
    }
}
