// Stand-in for the app's music-player library: the player's settings (debug logging).
package lib.music.core.config;

public final class PlayerConfig {
    /** Logs player state changes. */
    public final boolean debug;

    /** The second argument is unused (the form the app calls). */
    public PlayerConfig(Builder builder, Object unused) {
        this.debug = builder.debug;
    }

    public static final class Builder {
        public boolean debug;

        public Builder() {
        }
    }
}
