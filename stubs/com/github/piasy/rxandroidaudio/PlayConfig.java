// Replacement for RxAndroidAudio's PlayConfig (not served by Maven Central): what to play and how.
package com.github.piasy.rxandroidaudio;

import android.media.AudioManager;

import java.io.File;

public final class PlayConfig {
    final File audioFile;
    final boolean looping;
    final int streamType;

    private PlayConfig(Builder builder) {
        this.audioFile = builder.audioFile;
        this.looping = builder.looping;
        this.streamType = builder.streamType;
    }

    public static Builder file(File file) {
        return new Builder(file);
    }

    public static final class Builder {
        private final File audioFile;
        private boolean looping;
        private int streamType = AudioManager.STREAM_MUSIC;

        private Builder(File audioFile) {
            this.audioFile = audioFile;
        }

        public Builder looping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
