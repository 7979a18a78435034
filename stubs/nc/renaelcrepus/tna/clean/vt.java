// Stand-in for Glide's Options under the obfuscated name the copy tx gives it (Glide is not served): hands on to DecodeOptions.
package nc.renaelcrepus.tna.clean;

public class vt extends DecodeOptions {
    public static vt of(DecodeOptions options) {
        if (options instanceof vt) {
            return (vt) options;
        }
        vt copy = new vt();
        if (options != null) {
            copy.values.putAll(options.values);
        }
        return copy;
    }
}
