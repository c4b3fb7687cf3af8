/*
 * Stand-in for AChartEngine's ChartFactory, which no registry serves: written for this app, with
 * only what ui/fmlive/ChartFragment calls. It builds the pie chart view of a series.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

    private ChartFactory() {
    }

    /**
     * A view that draws the series as a pie, one slice per value in the colour of the series
     * renderer at the same index.
     */
    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
