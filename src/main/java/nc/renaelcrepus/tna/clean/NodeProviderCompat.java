package nc.renaelcrepus.tna.clean;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Allows an accessibility service to expose a sub-tree of virtual views,
 * i.e. nodes that are not backed by a View, and simulate a view hierarchy
 * based on these virtual views.
 */
public class NodeProviderCompat {

    public final Object impl;

    public static class NodeProviderApi26 extends NodeProviderApi16 {
        public NodeProviderApi26(final NodeProviderCompat provider) {
            super(provider);
        }

        @Override
        public void addExtraDataToAccessibilityNodeInfo(
                int virtualViewId, final AccessibilityNodeInfo info, final String extraDataKey, final Bundle arguments) {
            // No extra data is supplied for virtual views.
        }
    }

    public static class NodeProviderApi16 extends NodeProviderBridge {
        public NodeProviderApi16(final NodeProviderCompat provider) {
            super(provider);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            final NodeInfoCompat info = owner.findFocusInfo(focus);
            return info == null ? null : info.nodeInfo;
        }
    }

    public static class NodeProviderBridge extends AccessibilityNodeProvider {
        public final NodeProviderCompat owner;
        public NodeProviderBridge(final NodeProviderCompat provider) {
            this.owner = provider;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int viewId) {
            final NodeInfoCompat info = owner.createNodeInfo(viewId);
            return info == null ? null : info.nodeInfo;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
                String text, int viewId) {
            return null;
        }

        @Override
        public boolean performAction(int viewId, int action, Bundle arguments) {
            return owner.performAction2(viewId, action, arguments);
        }
    }

    /**
     * Creates a new NodeProviderCompat.
     */
    public NodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new NodeProviderApi26(this);
        } else {
            impl = new NodeProviderApi16(this);
        }
    }

    /**
     * Creates a new NodeProviderCompat wrapping the given provider.
     */
    public NodeProviderCompat(Object provider) {
        impl = provider;
    }

    /**
     * Returns the {@link NodeInfoCompat} for the specified virtual view id.
     *
     * @param virtualViewId The virtual view id.
     * @return The corresponding {@link NodeInfoCompat} or {@code null} if not found.
     */
    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Finds the {@link NodeInfoCompat} that has the given focus.
     *
     * @param focus The focus to find.
     * @return The node info of the focused view or {@code null}.
     */
    public NodeInfoCompat findFocusInfo(int focus) {
        return null;
    }

    /**
     * Performs an accessibility action on the virtual view with the given id.
     * The implementation of this method is responsible for performing the
     * action and returning whether that succeeded.
     *
     * @param virtualView The virtual view id
     * @param action The action to be performed
     * @param arguments optional action arguments
     * @return Whether the action was performed
     */
    public boolean performAction2(int virtualView, int action, Bundle arguments) {
        return false;
    }
}
