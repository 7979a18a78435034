package nc.renaelcrepus.tna.clean;

/**
 * Another name of CommonUtils.newBuilder, as the FactoryPools and Rules copies call it.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String str) {
        return CommonUtils.newBuilder(str);
    }
}
