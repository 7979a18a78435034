// Stand-in for Lottie's Layer model: the id of the asset a layer shows and the layer's transform.
package nc.renaelcrepus.tna.clean;

public class LayerModel {
    public final String referenceId;
    public final ShapeContentModel transform;

    public LayerModel(String referenceId, ShapeContentModel transform) {
        this.referenceId = referenceId;
        this.transform = transform;
    }
}
