/*
 * Reads a raw resource, looked up by name, as UTF-16 text, skips its first line and hands each
 * later line, trimmed and split on tabs, to the listener.
 */
package vn.lanvetra.mylayout.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public class FileUtils {

    public static void loadString(Context context, String name,
                                  ReadFileListener listener) {
        // Lookup and opening happen outside the try, so a missing resource throws to the caller
        // instead of reaching onFail.
        int resourceId = context.getResources().getIdentifier(
                name, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(
                resourceId);
        // The Scanner closes the stream when reading ends.
        try (Scanner s = new Scanner(inputStream, "UTF-16")) {
            boolean isCaption = true;
            while (s.hasNextLine()) {
                // Trimming drops edge tabs before the split, so a leading empty column is lost and
                // the rest shift left; a blank line yields one empty column.
                String line = s.nextLine().trim();
                String[] columns = line.split("\t");
                if (isCaption) {
                    isCaption = false;
                    continue;
                }
                if (listener != null) {
                    listener.onCatched(columns);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFail(e);
            }
        }
    }

    public static abstract class ReadFileListener {
        public abstract void onCatched(String[] data);

        public void onFail(Exception e) {
        }
    }
}
