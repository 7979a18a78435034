/*
 * Mutable record for one scanned file: size, modified time and path are exposed through the
 * ScannedFile getters, and it adds a type code, a selection flag and three timing values. The
 * timing values use -1 for unset, which hasMissingTime tests, and toString joins every field into
 * one line.
 */
package nc.renaelcrepus.tna.clean;

public final class ScanResultItem extends ScannedFile {

    /**
     * Defaults to -1 when no type has been set.
     */
    public int type = -1;

    @Override
    public long getSize() {
        return size;
    }
    /**
     * 文件大小
     */
    public long size;

    @Override
    public long getModifiedTime() {
        return modifiedTime;
    }
    /**
     * 文件最后修改时间
     */
    public long modifiedTime;
    /**
     * 扫描到的文件路径
     */
    public String path = "";

    @Override
    public String getPath() {
        return path;
    }

    /**
     * Only this setter rejects null; the public field can still be assigned directly.
     */
    public void setPath(final String path) {
        Preconditions.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.path = path;
    }
    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * 开始时间
     */
    public long startTime = -1;

    /**
     * 结束时间
     */
    public long endTime = -1;

    /**
     * 持续时间
     */
    public long durationMs = -1;

    public final boolean hasMissingTime() {
        // The non-short-circuit | evaluates all three comparisons; the result is true when any
        // value is still -1, so startTime 100, endTime 250, durationMs -1 gives true.
        return startTime == -1 | endTime == -1 | durationMs == -1;
    }

    @Override
    public String toString() {
        // Each decoded label is followed by its value and a space, and the time part closes with a
        // bracket.
        final String baseInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + size + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + modifiedTime + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + path + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + selected + " ";

        final String timeInfo =
                StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + endTime + " " +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMs + "]";

        final String result = baseInfo + timeInfo;

        Preconditions.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

}
