// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

/** Settings for a media controller, carried in the "mediaControllerConfig" event property. */
public class MediaControllerConfig {

    private final long initialDuration;
    private final long initialPlayheadPosition;
    private final boolean showControlsOnCreation;
    private final boolean showControlsWhenAdIsPlaying;
    private final int layoutId;
    private final MediaControllerKeyDispatcher keyDispatcher;

    private MediaControllerConfig(Builder builder) {
        initialDuration = builder.initialDuration;
        initialPlayheadPosition = builder.initialPlayheadPosition;
        showControlsOnCreation = builder.showControlsOnCreation;
        showControlsWhenAdIsPlaying = builder.showControlsWhenAdIsPlaying;
        layoutId = builder.layoutId;
        keyDispatcher = builder.keyDispatcher;
    }

    public static class Builder {
        private long initialDuration;
        private long initialPlayheadPosition;
        private boolean showControlsOnCreation;
        private boolean showControlsWhenAdIsPlaying;
        private int layoutId;
        private MediaControllerKeyDispatcher keyDispatcher;

        public Builder setInitialDuration(long initialDuration) {
            this.initialDuration = initialDuration;
            return this;
        }

        public Builder setInitialPlayheadPosition(long initialPlayheadPosition) {
            this.initialPlayheadPosition = initialPlayheadPosition;
            return this;
        }

        public Builder setShowControlsOnCreation(boolean show) {
            this.showControlsOnCreation = show;
            return this;
        }

        public Builder setShowControlsWhenAdIsPlaying(boolean show) {
            this.showControlsWhenAdIsPlaying = show;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setMediaControllerKeyDispatcher(MediaControllerKeyDispatcher keyDispatcher) {
            this.keyDispatcher = keyDispatcher;
            return this;
        }

        public MediaControllerConfig build() {
            return new MediaControllerConfig(this);
        }
    }
}
