/*
 * Stand-in for AChartEngine's CategorySeries, which no registry serves: written for this app. The
 * values of the pie's slices in the order they were added; the pie shows no title or category.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

    private final List<Double> mValues = new ArrayList<Double>();

    public CategorySeries(String title) {
    }

    public void add(String category, double value) {
        mValues.add(value);
    }

    public int getItemCount() {
        return mValues.size();
    }

    public double getValue(int index) {
        return mValues.get(index);
    }
}
