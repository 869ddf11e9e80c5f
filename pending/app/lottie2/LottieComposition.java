/*
 * Holds one parsed animation: canvas bounds, start and end frames, frame rate, the layer list with
 * a lookup by id, precomposition layer lists by string id, images, characters and fonts. init
 * stores all of these references in one call and must run before they are read. Until then the
 * reference getters return null, and hasImages, getFont, getPrecomps, getLayerById and toString
 * throw NullPointerException. Timing helpers derive durations from the frame range and rate.
 * Warnings, the dash pattern flag and performance tracking are kept apart from init and have their
 * own methods.
 */
package app.lottie2;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import layer.Layer;

import model.Font;

import utils.Logger;
import utils.MathUtils;

public class LottieComposition {
    private Rect bounds;
    private Map characters;
    private Map images;
    private List layers;
    private SparseArrayCompat sparseCharacters;
    private List fonts;
    private LongSparseArray layersById;
    private Map precomps;
    private float frameRate;
    private float startFrame;
    private float endFrame;
    private boolean dashPatternPresent;
    private final StringExtensionsKt performanceTracker = new StringExtensionsKt();
    /**
     * Set of distinct warning texts; a repeated warning is logged each time but stored only once.
     */
    private final HashSet warnings = new HashSet();
    /**
     * Counted apart from the warnings set: addWarning never changes it, and only addWarningCount
     * adds to it.
     */
    private int warningCount = 0;

    public void addWarning(String warning) {
        Logger.warning(warning);
        this.warnings.add(warning);
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public SparseArrayCompat getSparseCharacters() {
        return this.sparseCharacters;
    }

    public float getDurationMs() {
        // Divides the frame span by frames per second, scales to milliseconds and truncates
        // through the long cast: 90 frames at 30 fps gives 3000, and 1 frame at 3 fps gives 333. A
        // zero frame rate with a positive span yields infinity, which the cast turns into
        // Long.MAX_VALUE.
        return (long) (getDurationFrames() / this.frameRate * 1000.0f);
    }

    public float getDurationFrames() {
        return this.endFrame - this.startFrame;
    }

    public float getEndFrame() {
        return this.endFrame;
    }

    public Map getCharacters() {
        return this.characters;
    }

    public float getFrameForProgress(float progress) {
        return MathUtils.lerp(this.startFrame, this.endFrame, progress);
    }

    public float getFrameRate() {
        return this.frameRate;
    }

    public Map getImages() {
        return this.images;
    }

    public List getLayers() {
        return this.layers;
    }

    public Font getFont(String name) {
        // Linear scan in list order; the first font whose matchesName accepts the name wins, and
        // null means no font matched.
        int rootGroupsSize = this.fonts.size();
        for (int i = 0; i < rootGroupsSize; i++) {
            Font font = (Font) this.fonts.get(i);
            if (font.matchesName(name)) {
                return font;
            }
        }
        return null;
    }

    public int getWarningCount() {
        return this.warningCount;
    }

    public StringExtensionsKt getPerformanceTracker() {
        return this.performanceTracker;
    }

    public List getPrecomps(String id) {
        // An id with no entry gives null.
        return (List) this.precomps.get(id);
    }

    public float getStartFrame() {
        return this.startFrame;
    }

    public boolean isDashPatternPresent() {
        return this.dashPatternPresent;
    }

    public boolean hasImages() {
        return !this.images.isEmpty();
    }

    public void addWarningCount(int warningCount) {
        this.warningCount += warningCount;
    }

    /**
     * Note the crossover: the characters sparse array is kept as sparseCharacters, and charMap is
     * kept as characters. Each argument is stored as the given reference.
     */
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List layers, LongSparseArray layerMap, Map precomps, Map images, SparseArrayCompat characters, Map charMap, List fonts) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layersById = layerMap;
        this.precomps = precomps;
        this.images = images;
        this.sparseCharacters = characters;
        this.characters = charMap;
        this.fonts = fonts;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each layer describes itself with a tab prefix, in list order.
        for (Layer layer : (List<Layer>) this.layers) {
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }

    public Layer getLayerById(long id) {
        // LongSparseArray.get returns null for an id with no layer.
        return (Layer) this.layersById.get(id);
    }

    public void setDashPatternPresent(boolean b) {
        this.dashPatternPresent = b;
    }

    public void setPerformanceTrackingEnabled(boolean enabled) {
        this.performanceTracker.setEnabled(enabled);
    }

}
