// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.PLMediaPlayer), under the obfuscated
// method names the app calls. No media is decoded or played: prepare reports prepared, start
// marks playing and, the clip having no known length here, completes right away; all callbacks
// run on the main thread.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener preparedListener;
    private e_2 completionListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long position;
    private final Runnable complete = () -> {
        playing = false;
        if (completionListener != null) completionListener.onCompletion();
    };

    public PLMediaPlayer(Context context, a_2 options) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(e_2 listener) {
        this.completionListener = listener;
    }

    /** Data source. */
    public void e(String path) {
        main.removeCallbacks(complete);
        dataSource = path;
        prepared = false;
        playing = false;
        position = 0;
    }

    /** Prepare (asynchronous). */
    public void u() {
        if (released || dataSource == null) throw new IllegalStateException("no data source");
        main.post(() -> {
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(0);
        });
    }

    /** Start. */
    public void w() {
        if (!prepared || released) return;
        playing = true;
        main.removeCallbacks(complete);
        main.post(complete);
    }

    /** Pause. */
    public void t() {
        playing = false;
        main.removeCallbacks(complete);
    }

    /** Stop. */
    public void x() {
        playing = false;
        prepared = false;
        main.removeCallbacks(complete);
    }

    /** Release. */
    public void v() {
        x();
        released = true;
    }

    /** Playing? */
    public boolean s() {
        return playing;
    }

    /** Duration in ms: unknown (0) without a decoder. */
    public long g() {
        return 0;
    }

    /** Current position in ms. */
    public long e() {
        return position;
    }
}
