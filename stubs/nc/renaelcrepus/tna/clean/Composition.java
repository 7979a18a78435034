// Stand-in for Lottie's LottieComposition under the copies' other name: a ParseContext that hands on to a composition the served Lottie parser made (its image assets given as the copies' ImageItem).
package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;

import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Composition extends ParseContext {
    public final LottieComposition composition;

    public Composition(LottieComposition composition) {
        this.composition = composition;
        for (LottieImageAsset asset : composition.getImages().values()) {
            ImageItem item = new ImageItem(asset.getWidth(), asset.getHeight(), asset.getId(), asset.getFileName(), asset.getDirName());
            item.bitmap = asset.getBitmap();
            images.put(asset.getId(), item);
        }
    }

    @Override
    public void addWarning(String warning) {
        composition.addWarning(warning);
    }

    @Override
    public void setHasDashPattern(boolean hasDashPattern) {
        composition.setHasDashPattern(hasDashPattern);
    }

    @Override
    public void incrementMatteOrMaskCount(int amount) {
        composition.incrementMatteOrMaskCount(amount);
    }

    @Override
    public boolean hasDashPattern() {
        return composition.hasDashPattern();
    }

    @Override
    public int getMaskAndMatteCount() {
        return composition.getMaskAndMatteCount();
    }

    @Override
    public ArrayList<String> getWarnings() {
        return composition.getWarnings();
    }

    @Override
    public void setPerformanceTrackingEnabled(boolean enabled) {
        composition.setPerformanceTrackingEnabled(enabled);
    }

    @Override
    public PerformanceTracker getPerformanceTracker() {
        return composition.getPerformanceTracker();
    }

    @Override
    public Layer layerModelForId(long id) {
        return composition.layerModelForId(id);
    }

    @Override
    public Rect getBounds() {
        return composition.getBounds();
    }

    @Override
    public float getDuration() {
        return composition.getDuration();
    }

    @Override
    public float getStartFrame() {
        return composition.getStartFrame();
    }

    @Override
    public float getEndFrame() {
        return composition.getEndFrame();
    }

    @Override
    public float getFrameRate() {
        return composition.getFrameRate();
    }

    @Override
    public List<Layer> getLayers() {
        return composition.getLayers();
    }

    @Override
    public List<Layer> getPrecomps(String id) {
        return composition.getPrecomps(id);
    }

    @Override
    public SparseArrayCompat<FontCharacter> getCharacters() {
        return composition.getCharacters();
    }

    @Override
    public Map<String, Font> getFonts() {
        return composition.getFonts();
    }

    @Override
    public List<Marker> getMarkers() {
        return composition.getMarkers();
    }

    @Override
    public Marker getMarker(String markerName) {
        return composition.getMarker(markerName);
    }

    @Override
    public boolean hasImages() {
        return composition.hasImages();
    }

    @Override
    public Map<String, LottieImageAsset> getImages() {
        return composition.getImages();
    }

    @Override
    public float getDurationFrames() {
        return composition.getDurationFrames();
    }

    @Override
    public String toString() {
        return composition.toString();
    }
}
