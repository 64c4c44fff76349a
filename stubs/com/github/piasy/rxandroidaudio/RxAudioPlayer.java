// Replacement for RxAndroidAudio's RxAudioPlayer (not served by Maven Central): plays one file at a
// time over MediaPlayer. play() emits true once playback starts and completes when it ends or is
// stopped with stopPlay(); a playback error is an onError.
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxAudioPlayer {
    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer player;
    private ObservableEmitter<Boolean> emitter;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> play(final PlayConfig config) {
        return Observable.create(emitter -> {
            stopPlay();
            final MediaPlayer mp = new MediaPlayer();
            synchronized (this) {
                this.player = mp;
                this.emitter = emitter;
            }
            try {
                mp.setAudioStreamType(config.streamType);
                mp.setLooping(config.looping);
                mp.setDataSource(config.audioFile.getAbsolutePath());
                mp.setOnCompletionListener(m -> {
                    if (release(mp)) {
                        emitter.onComplete();
                    }
                });
                mp.setOnErrorListener((m, what, extra) -> {
                    if (release(mp)) {
                        emitter.tryOnError(new IOException("MediaPlayer error " + what + "/" + extra));
                    }
                    return true;
                });
                mp.prepare();
                mp.start();
                emitter.onNext(true);
            } catch (Exception e) {
                if (release(mp)) {
                    throw e;
                }
            }
        });
    }

    /** Stops the current playback; its Observable completes. */
    public void stopPlay() {
        MediaPlayer mp;
        ObservableEmitter<Boolean> e;
        synchronized (this) {
            mp = player;
            e = emitter;
        }
        if (mp != null && release(mp)) {
            e.onComplete();
        }
    }

    // Releases mp if it is still the current player; false when it was already released.
    private boolean release(MediaPlayer mp) {
        synchronized (this) {
            if (player != mp) {
                return false;
            }
            player = null;
            emitter = null;
        }
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        mp.release();
        return true;
    }
}
