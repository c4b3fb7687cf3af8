/*
 * Stand-in for AChartEngine's DefaultRenderer, which no registry serves: written for this app. It
 * holds the slice renderers, in slice order, and the pie's scale; the pie has no axes, legend,
 * labels, zoom or pan, so those switches are only kept.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
    private float mScale = 1;
    private boolean mShowAxes = true;
    private boolean mShowLegend = true;
    private boolean mShowLabels = true;
    private boolean mZoomEnabled = true;
    private boolean mPanEnabled = true;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setShowAxes(boolean showAxes) {
        mShowAxes = showAxes;
    }

    public void setShowLegend(boolean showLegend) {
        mShowLegend = showLegend;
    }

    public void setShowLabels(boolean showLabels) {
        mShowLabels = showLabels;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }
}
