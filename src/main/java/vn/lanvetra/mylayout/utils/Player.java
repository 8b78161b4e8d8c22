/*
 * Wraps one MediaPlayer shared by the whole process, built with the Context of the first getIns
 * call; later Contexts are ignored. Each start resets the player before setting a new source,
 * since a source can only be set on a reset player, then prepares synchronously and plays. Every
 * exception in the playback methods is swallowed, so a failure leaves no sign beyond the player's
 * state.
 */
package vn.lanvetra.mylayout.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

public class Player {
    private static Player ins = null;
    private MediaPlayer mediaPlayer = null;
    private Context context = null;

    private Player(Context context) {
        mediaPlayer = new MediaPlayer();
        this.context = context;
    }

    public static Player getIns(Context context) {
        if (ins == null) {
            ins = new Player(context);
        }
        return ins;
    }

    public MediaPlayer getMedia() {
        return mediaPlayer;
    }

    public void restart() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    public void start(String audio) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(audio));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    public void clear() {
        try {
            mediaPlayer.reset();
        } catch (Exception e) {

        }
    }

    public void start(int resId) {
        try {
            // The descriptor's offset and declared length let the player read just this resource's
            // bytes inside the package file.
            AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(resId);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            assetFileDescriptor.close();
        } catch (Exception e) {

        }
    }

}
