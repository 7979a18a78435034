package nc.renaelcrepus.tna.clean;

/** The string joins under the name GameScreen calls; they hand on to CommonUtils. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String newBuilderWith(String str, String str2) {
        return CommonUtils.newBuilderWith(str, str2).toString();
    }
}
