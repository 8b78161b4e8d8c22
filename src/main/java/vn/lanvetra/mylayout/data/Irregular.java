/*
 * The three forms of one irregular verb, taken from a parsed row that needs at least three
 * entries.
 */
package vn.lanvetra.mylayout.data;

public class Irregular {
    public String original;
    public String pastSimple;
    public String pastParticiple;

    public Irregular(String[] args) {
        this.original = args[0];
        this.pastSimple = args[1];
        this.pastParticiple = args[2];
    }
}
