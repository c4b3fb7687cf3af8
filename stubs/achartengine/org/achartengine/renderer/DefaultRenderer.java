/*
 * Stand-in for AChartEngine's DefaultRenderer, which no registry serves: written for this app. It
 * holds the slice renderers, in slice order, and the pie's scale; the pie has no axes, legend,
 * labels, zoom or pan, so those switches do nothing.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
    private float mScale = 1;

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
    }

    public void setShowLegend(boolean showLegend) {
    }

    public void setShowLabels(boolean showLabels) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setPanEnabled(boolean enabled) {
    }
}
