/*
 * Holds process-wide playback settings in a lazily created singleton: a source tag, the offered
 * speed options, the chosen speed and an auto-play flag. The holder class defers construction to
 * the first getInstance call, and every setter returns the instance so calls can be chained.
 * Values live only in memory.
 */
package presenter;

import com.ralvadex.lib.player.bean.SpeedOption;

import java.util.List;

/**
 * @className: PlaybackConfig
 * @packageName: presenter
 */
public class PlaybackConfig {

    private String sourceTag;
    private List<SpeedOption> speedOptions;
    private SpeedOption selectedSpeed;
    private boolean autoPlay;

    public static PlaybackConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PlaybackConfig() {
        // Speed options come from DensityUtil3; the chosen speed starts at 1x until
        // setSelectedSpeed replaces it.
        speedOptions = DensityUtil3.createSpeedOptions();
        selectedSpeed = new SpeedOption();
        selectedSpeed.title = "倍速";
        selectedSpeed.speed = 1f;
        selectedSpeed.speedText = "1.0X";
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public PlaybackConfig setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public List<SpeedOption> getSpeedOptions() {
        return speedOptions;
    }

    public PlaybackConfig setSpeedOptions(List<SpeedOption> speedOptions) {
        this.speedOptions = speedOptions;
        return this;
    }

    public SpeedOption getSelectedSpeed() {
        return selectedSpeed;
    }

    public PlaybackConfig setSelectedSpeed(SpeedOption selectedSpeed) {
        this.selectedSpeed = selectedSpeed;
        return this;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public PlaybackConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * The JVM initializes this holder exactly once, on first access, so getInstance needs no
     * locking to create INSTANCE lazily.
     */
    private static class SingletonHolder {
        private static final PlaybackConfig INSTANCE = new PlaybackConfig();
    }
}
