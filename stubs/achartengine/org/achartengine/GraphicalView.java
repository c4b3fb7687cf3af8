/*
 * Stand-in for AChartEngine's GraphicalView, which no registry serves: written for this app. It
 * draws a pie of the series' values in the renderers' colours, centred in the view; it has no
 * labels, legend, axes, zoom or pan.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {

    /** Share of the view's shorter side the pie's radius takes at scale 1. */
    private static final float RADIUS_SHARE = 0.35f;

    private final CategorySeries mSeries;
    private final DefaultRenderer mRenderer;
    private final RectF mOval = new RectF();

    GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        mSeries = series;
        mRenderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (int i = 0; i < mSeries.getItemCount(); i++) {
            total += mSeries.getValue(i);
        }
        int renderers = mRenderer.getSeriesRendererCount();
        if (total <= 0 || renderers == 0) {
            return;
        }

        float radius = Math.min(getWidth(), getHeight()) * RADIUS_SHARE * mRenderer.getScale();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float start = 0;
        for (int i = 0; i < mSeries.getItemCount(); i++) {
            float sweep = (float) (360d * mSeries.getValue(i) / total);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mRenderer.getSeriesRendererAt(i % renderers).getColor());
            canvas.drawArc(mOval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
