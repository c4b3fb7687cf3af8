/*
 * Places a differential line sideways inside this frame by which fighter has landed more strikes
 * and by how many, and shows the absolute difference as text. updateDifferential works out a left
 * offset and requests layout. onLayout then places only the line container at that offset, using
 * this view's full width. Both child views must be set through the setters before either method
 * runs.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.util.LogUtils;

public class ChartDifferentialContainer extends FrameLayout {

    private static final String TAG = LogUtils.makeLogTag(ChartDifferentialContainer.class);

    private TextView mDifferentialTextView;
    private LinearLayout mDifferentialLineContainer;

    /**
     * Centre and pixels per strike, taken from the measured width and recomputed on each call
     * while either value is still 0.
     */
    private double mDefaultDifferentialMiddlePos = 0;
    private double mSpacingPerStrike = 0;
    private double mDifferentialLineContainerWidth = 0;

    // I need to store this here, so it persists across layout
    private int leftMargin = -1;

    public ChartDifferentialContainer(Context context) {
        super(context);
    }

    public ChartDifferentialContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartDifferentialContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // -1 means no position has been worked out yet, so the line container is left unplaced.
        if (leftMargin >= 0) {
            int mLeft    = leftMargin;
            int mTop     = 0;
            int mRight   = (leftMargin+this.getWidth());
            int mBottom  = this.getHeight();
            mDifferentialLineContainer.layout(mLeft, mTop, mRight, mBottom);
        }
    }

    protected void updateDifferential(final Stats s) {
        if (mDefaultDifferentialMiddlePos == 0 || mSpacingPerStrike == 0) {
            mDefaultDifferentialMiddlePos = (this.getMeasuredWidth() / 2D);
            mSpacingPerStrike = (this.getMeasuredWidth() / 200D);
        }

        mDifferentialTextView.setText("+" + s.getStrikeDifferentialAbsoluteValue());

        mDifferentialLineContainerWidth = mDifferentialLineContainer.getMeasuredWidth();
        // Example with a width of 400 and a container width of 100: the centre is 200 and each
        // strike is 2 px. A red lead of 10 gives 200 - 50 - 20 = 130, a blue lead of 10 gives 200
        // + 50 + 20 = 270, and a tie gives 200.
        if (s.getStrikeDifferentialAbsoluteValue() == 0) {
            this.leftMargin = (this.getWidth() / 2);
        } else if (s.getRedTotalStrikesLanded() > s.getBlueTotalStrikesLanded()) {
            this.leftMargin = (int)Math.round(mDefaultDifferentialMiddlePos - (mDifferentialLineContainerWidth / 2D) - s.getStrikeDifferentialAbsoluteValue() * mSpacingPerStrike);
        } else {
            this.leftMargin = (int)Math.round(mDefaultDifferentialMiddlePos + (mDifferentialLineContainerWidth / 2D) + s.getStrikeDifferentialAbsoluteValue() * mSpacingPerStrike);
        }
        // Triggers onLayout, which applies the new leftMargin.
        this.requestLayout();
    }

    /**
     * Same position as a tied count, but no layout is requested here, so it takes effect on the
     * next layout pass.
     */
    public void resetLeftMargin() {
        this.leftMargin = (this.getWidth() / 2);
    }

    public LinearLayout getDifferentialLineContainer() {
        return mDifferentialLineContainer;
    }

    public void setDifferentialLineContainer(LinearLayout mDifferentialLineContainer) {
        this.mDifferentialLineContainer = mDifferentialLineContainer;
    }

    public TextView getDifferentialTextView() {
        return mDifferentialTextView;
    }

    public void setDifferentialTextView(TextView value) {
        mDifferentialTextView = value;
    }
}
