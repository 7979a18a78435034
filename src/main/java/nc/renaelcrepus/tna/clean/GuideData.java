package nc.renaelcrepus.tna.clean;

import java.io.Serializable;

/** Guide content shown over a system settings page (PermissionGuideActivity). */
public final class GuideData {

    /** One guide: text with the app-name placeholder, Lottie animation name and play mode. */
    public static final class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title;
        private String secondary;
        private final String animationName;
        private final String mode;

        public Item(String title, String secondary, String animationName, String mode) {
            this.title = title;
            this.secondary = secondary;
            this.animationName = animationName;
            this.mode = mode;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSecondary() {
            return this.secondary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }

        public String getAnimationName() {
            return this.animationName;
        }

        public String getMode() {
            return this.mode;
        }
    }
}
