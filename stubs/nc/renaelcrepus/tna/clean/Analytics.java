// Stand-in for the analytics SDK's entry point (an outside service): init does nothing, no event leaves the device.
package nc.renaelcrepus.tna.clean;

public final class Analytics {
    private Analytics() {
    }

    public static void init(String appKey) {
    }
}
