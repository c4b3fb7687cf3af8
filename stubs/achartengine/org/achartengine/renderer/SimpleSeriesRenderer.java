/*
 * Stand-in for AChartEngine's SimpleSeriesRenderer, which no registry serves: written for this
 * app. The colour of one slice; the pie draws no values or legend, so those switches do
 * nothing.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {

    private int mColor = Color.BLUE;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDisplayChartValues(boolean display) {
    }

    public void setShowLegendItem(boolean showLegend) {
    }
}
