package nc.renaelcrepus.tna.clean;

/**
 * Plain mutable settings with defaults: fastScrollThreshold 5, maxSpeed 6, minSpeed 5, bufferSize
 * and tileSize 16, and limit Integer.MAX_VALUE.
 */
public class ScrollConfig {
    public int fastScrollThreshold = 5;

    public int maxSpeed = 6;

    public int minSpeed = 5;

    public int offsetX = 0;

    public int bufferSize = 16;

    public int paddingTop = 0;

    public int paddingBottom = 0;

    public int marginLeft = 0;

    public boolean reverse = false;

    public int tileSize = 16;

    @Deprecated
    public boolean legacyMode = false;

    public boolean enabled = false;

    public int limit = Integer.MAX_VALUE;
}
