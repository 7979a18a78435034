// Stand-in for mm2d color-chooser's ColorChangeMediator (not served): the parent view that takes a colour picked in one of its child views.
package nc.renaelcrepus.tna.clean;

public interface ColorChangeMediator {
    void onColorChanged(int color);
}
