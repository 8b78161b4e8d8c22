/*
 * Splits a millisecond duration into milliseconds, seconds, minutes, hours and whole days;
 * 90061001 gives 1 day, 1 h, 1 min, 1 s and 1 ms.
 */
package vn.lanvetra.mylayout.utils;

public class MyTime {
    public int miniSecond;
    public int second;
    public int minute;
    public int hour;
    public int day;

    public MyTime(long time) {
        from(time);
    }

    public MyTime() {

    }

    public MyTime from(long time) {
        miniSecond = (int) ((time) % 1000);
        second = (int) (time / 1000 % 60);
        minute = (int) (time / (1000 * 60) % 60);
        hour = (int) (time / (1000 * 60 * 60) % 24);
        day = (int) (time / (1000 * 60 * 60 * 24));
        return this;
    }

    /**
     * Leaves out days: the example above gives 3661, not 90061.
     */
    public int getTotalSecond() {
        return hour * 60 * 60 + minute * 60 + second;
    }
}
