/*
 * Shows each live strike sample of the current round as a stacked strike bar and draws a white
 * broken line over the bars. It registers with the shared LiveViewModel when attached to a window
 * and unregisters when detached. On each rhythm update it first appends bars for samples that have
 * none yet, then asks the rhythm for control-line points sized to the bars' total height and half
 * the view width, and redraws. mStrikeViewCount links the two steps: it marks which samples
 * already have bars and sets how tall the line area is. Fight start and round start clear the bars
 * and reset it.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;

import java.util.List;
import java.util.Map;

import static com.vallavel.ufc.fans.util.LogUtils.LOGI;

public class FightPulseView extends LinearLayout implements LiveViewModel.LiveViewObserver {
    private static final String TAG = LogUtils.makeLogTag(FightPulseView.class);

    private static final int BAR_HEIGHT_DIVISOR = 48; // Divide screen height by this number to determine StrikeBarView height

    private Paint mLinePaint;
    private int mBarHeight;
    private Context mContext;
    /**
     * Number of strike bars already added. It is also the index of the first sample that still
     * needs a bar.
     */
    private int mStrikeViewCount = 0;
    /**
     * Parent scroll view, set on attach and used to scroll down to the newest bar.
     */
    private ScrollView mScrollView;
    private LiveViewModel mLiveModel;

    /**
     * Control-line vertices in this view's coordinates. dispatchDraw paints them; the list is null
     * until setPoints is first called.
     */
    private List<Point> points;

    public FightPulseView(final Context context) {
        super(context);
        setup(context);
    }

    public FightPulseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public FightPulseView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Shared by all three constructors. The width is fixed to the full screen width and the height
     * wraps the stacked bars.
     */
    public void setup(final Context context) {

        final int width = UIUtils.getScreenDimensions(context).x;
        setId(R.id.pulse_view);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(android.R.color.transparent);
        setLayoutParams(new LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Clears the flag a ViewGroup sets by default, so this view's own draw pass runs.
        setWillNotDraw(false);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAlpha(220);
        mLinePaint.setStrokeWidth(3.0f);

        // The cast requires an Activity context; addStrikesAndFlagViews later uses its layout
        // inflater.
        mContext = (Activity) context;
        // Integer division: a 1920-pixel-tall screen gives 1920 / 48 = 40-pixel bars.
        mBarHeight = UIUtils.getScreenDimensions(context).y/ BAR_HEIGHT_DIVISOR;
    }

    public List<Point> getPoints(){
        return points;
    }

    /**
     * Replacing the list schedules a redraw, so dispatchDraw paints the new line.
     */
    public void setPoints(List<Point> points){
        this.points = points;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        LOGI(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // The cast requires the direct parent to be a ScrollView.
        mScrollView = (ScrollView)getParent();
        mLiveModel = LiveViewModel.getInstance(mContext);
        // From here on, model callbacks drive this view until onDetachedFromWindow unregisters it.
        mLiveModel.registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLiveModel.unregisterObserver(this);
    }

    /**
     * Only entries from index mStrikeViewCount on get a new bar, so repeated updates with the
     * same list add nothing. With a count of 3 and six entries, indices 3 to 5 are added and the
     * count ends at 6.
     */
    public void addStrikesAndFlagViews(final FightRhythm fightRhythm) {
        final List<Map<String, Object>> strikesAndFlags = fightRhythm.getCurrentRoundStrikesAndFlags();
        if (strikesAndFlags != null) {
            boolean strikesAdded = false;

            for (int i = 0; i < strikesAndFlags.size(); i++) {
                final Map<String, Object> currentStrikesAndFlags = strikesAndFlags.get(i);
                // Each value is cast to Integer, so a missing key gives null, and that null goes
                // straight to addStrikeBar.
                final Integer redCornerStrikesLanded = (Integer) currentStrikesAndFlags.get("redCornerStrikesLanded");
                final Integer redCornerStrikesAttempted = (Integer) currentStrikesAndFlags.get("redCornerStrikesAttempted");
                final Integer blueCornerStrikesLanded = (Integer) currentStrikesAndFlags.get("blueCornerStrikesLanded");
                final Integer blueCornerStrikesAttempted = (Integer) currentStrikesAndFlags.get("blueCornerStrikesAttempted");
                final Integer atSeconds = (Integer) currentStrikesAndFlags.get("seconds");

                if (i >= mStrikeViewCount) {
                    // Inflated without a parent and then appended as the last child, so bars keep
                    // the samples' order.
                    final StrikeBarContainerView strikeBarContainer = (StrikeBarContainerView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.fight_rhythm_strike_bar, null, false);
                    addView(strikeBarContainer);
                    strikeBarContainer.addStrikeBar(
                            mBarHeight,
                            redCornerStrikesAttempted,
                            redCornerStrikesLanded,
                            blueCornerStrikesAttempted,
                            blueCornerStrikesLanded,
                            atSeconds
                    );
                    strikesAdded = true;
                    mStrikeViewCount += 1;
                }

                // Posting delays fullScroll until the current call has returned, after the new
                // children are added.
                if (strikesAdded && mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses the bar count, so it must run after addStrikesAndFlagViews. Each bar takes its height
     * plus padding above and below. With 5 bars of 40 px and 4 px padding, the height is 5 * (40 +
     * 4 * 2) = 240 px.
     */
    public void addControlLineViews(final FightRhythm fightRhythm) {
        int overallHeight = mStrikeViewCount * (mBarHeight + mContext.getResources().getDimensionPixelSize(R.dimen.view_strikes_bar_padding) * 2);
        setPoints(fightRhythm.getControlPointArrayForCurrentRound(overallHeight, getWidth() / 2));
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Children draw first, so the line is painted on top of the bars.
        super.dispatchDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // A line needs at least two points, so a null list or a single point draws nothing.
        if (points == null || points.size() <= 1) {
            return;
        }

        // We need a broken line, so draw line from point to point
        for (int i = 0; i < (points.size() - 1); i++) {

            final Point pt1 = points.get(i);
            final Point pt2 = points.get(i + 1);

            if (!Float.isNaN(pt1.x) && !Float.isNaN(pt1.y) && !Float.isNaN(pt2.x) && !Float.isNaN(pt2.y)) {
                canvas.drawLine(pt1.x, pt1.y, pt2.x, pt2.y, mLinePaint);
            }
        }
    }

    /***
     * LiveViewObserver Methods
     */

    @Override
    public void onRhythmUpdated(final FightRhythm fightRhythm) {
        LOGI(TAG, "onRhythmUpdated()");
        // Order matters: bars are added first so addControlLineViews reads the updated
        // mStrikeViewCount.
        addStrikesAndFlagViews(fightRhythm);
        addControlLineViews(fightRhythm);
    }

    @Override
    public void onFightcardUpdated(final FightCard fightCard) {

    }

    @Override
    public void onFightStart() {
        LOGI(TAG, "onFightStart()");
        // Children and the count are cleared together. A stale count would make the next update
        // skip new samples.
        removeAllViews();
        mStrikeViewCount = 0;
    }

    @Override
    public void onRoundStart() {
        LOGI(TAG, "onRoundStart()");
        // Samples are indexed per current round, so each round starts an empty column.
        removeAllViews();
        mStrikeViewCount = 0;
    }

    @Override
    public void onRoundComplete() {

    }

    @Override
    public void onFNTUpdated(final Fnt fnt) {

    }

    @Override
    public void onFightComplete() {

    }

    @Override
    public void onVotingUpdated(final Votes votes) {

    }

    @Override
    public void onStatsUpdated(final Stats fightStats) {

    }
}
