/*
 * Pairs one answer text with whether it is the correct choice, plus the box that shows it.
 */
package vn.lanvetra.mylayout.game.examview;

import vn.lanvetra.mylayout.liblayout.MyItemView;

public class ItemCheckBox {
    @MyItemView
    MyCheckBox view;

    public String value;

    public boolean onRight;

    public ItemCheckBox(boolean onRight, String value) {
        this.value = value;
        this.onRight = onRight;
    }
}
