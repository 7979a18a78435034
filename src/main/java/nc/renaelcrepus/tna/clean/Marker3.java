package nc.renaelcrepus.tna.clean;

/**
 * 标记接口。
 */

public interface Marker3 {
}
