/*
 * Lays out a pair of strike bars, red on one side and blue on the other, inside a LinearLayout.
 * For each fighter, one child view shows attempts (the misses bar) and another shows strikes
 * landed (the hits bar). addStrikeBar sets each bar's width by counting fixed units, where each
 * unit is a sixteenth of half the parent's current width.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.util.LogUtils;

public class StrikeBarContainerView extends LinearLayout {

    private static final String TAG = LogUtils.makeLogTag(StrikeBarContainerView.class);

    public StrikeBarContainerView(Context context) {
        super(context);
    }

    public StrikeBarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrikeBarContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each bar's width is its count times the unit width, with no upper limit, so more than 16 of
     * either count makes that bar wider than its half of the parent.
     */
    public void addStrikeBar(int strikeBarHeightPixel, int redStrikeAttempts, int redStrikeLanded, int blueStrikeAttempts, int blueStrikeLanded, int atSeconds) {

        // The parent's width is read at call time, so the parent must already be measured; a width
        // of 0 gives zero-width bars. For example, a parent 720 px wide gives 360 px per side and
        // 360 / 16 = 22 px per unit (integer division drops the .5), so 5 attempts and 3 landed
        // make bars 110 px and 66 px wide.
        int strikeBarWidth = ((View) this.getParent()).getWidth() / 2;

        // each side's half of the parent is split into 16 units
        int strikeUnitWidth = strikeBarWidth / 16;

        // red misses
        View strikeBarMissesRed = this.findViewById(R.id.view_strike_bar_red_misses);
        RelativeLayout.LayoutParams strikeBarMissesRedParams = new RelativeLayout.LayoutParams(strikeUnitWidth * redStrikeAttempts, strikeBarHeightPixel);
        // Red bars are aligned to the right edge of their container, while blue bars keep the
        // default left alignment.
        strikeBarMissesRedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        strikeBarMissesRed.setLayoutParams(strikeBarMissesRedParams);

        // red hits
        View strikeBarHitsRed = this.findViewById(R.id.view_strike_bar_red_hits);
        RelativeLayout.LayoutParams strikeBarHitsRedParams = new RelativeLayout.LayoutParams(strikeUnitWidth * redStrikeLanded, strikeBarHeightPixel);
        strikeBarHitsRedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        strikeBarHitsRed.setLayoutParams(strikeBarHitsRedParams);

        // blue misses
        View strikeBarMissesBlue = this.findViewById(R.id.view_strike_bar_blue_misses);
        RelativeLayout.LayoutParams strikeBarMissesBlueParams = new RelativeLayout.LayoutParams(strikeUnitWidth * blueStrikeAttempts, strikeBarHeightPixel);
        strikeBarMissesBlue.setLayoutParams(strikeBarMissesBlueParams);

        // blue hits
        View strikeBarHitsBlue = this.findViewById(R.id.view_strike_bar_blue_hits);
        RelativeLayout.LayoutParams strikeBarHitsBlueParams = new RelativeLayout.LayoutParams(strikeUnitWidth * blueStrikeLanded, strikeBarHeightPixel);
        strikeBarHitsBlue.setLayoutParams(strikeBarHitsBlueParams);
    }
}
