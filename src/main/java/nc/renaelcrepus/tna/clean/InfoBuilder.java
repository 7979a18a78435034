package nc.renaelcrepus.tna.clean;

/** LogBuilder under the name OHAVLAppInfo.toString uses. */
public final class InfoBuilder extends LogBuilder {
}
