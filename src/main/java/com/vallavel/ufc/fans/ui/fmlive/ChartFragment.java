/*
 * Shows live fight statistics as text percentages, two pie charts of position share, stacked
 * strike bars, control-time bars and a strike differential line. The fragment registers as an
 * observer of the live model while attached. Each stats push runs updateStatsViews, which updates
 * the differential container and then the target, position and time sections, and a fight start
 * runs resetStatsViews to zero everything. Bar heights are scaled from full heights read once from
 * measured views and kept in fields, so those heights must be captured before any bar is shrunk.
 * Pie chart views are rebuilt on every update, while their renderers are created once and reused.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.util.LogUtils;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ChartFragment extends Fragment implements LiveViewModel.LiveViewObserver {

    private static final String TAG = LogUtils.makeLogTag(ChartFragment.class);

    /**
     * Built on the first position redraw and reused afterwards, so the slice colours and options
     * set then apply to every later chart.
     */
    private DefaultRenderer redRenderer;
    private DefaultRenderer blueRenderer;

    /**
     * Current pie chart views, replaced on each update; null when none is attached to its
     * container.
     */
    private GraphicalView redPositionChart;
    private GraphicalView bluePositionChart;

    private ChartDifferentialContainer differentialBarContainer;

    private View timeRedGroundBar;
    private View timeRedClinchBar;
    private View timeNeutralBar;
    private View timeBlueGroundBar;
    private View timeBlueClinchBar;

    private View redStrikeLegs;
    private View redStrikeBody;
    private View redStrikeHead;
    private View blueStrikeHead;
    private View blueStrikeBody;

    private TextView redTargetHeadText;
    private TextView redTargetBodyText;
    private TextView redTargetLegText;
    private TextView blueTargetHeadText;
    private TextView blueTargetBodyText;
    private TextView blueTargetLegText;

    private TextView redPositionDistanceText;
    private TextView redPositionClinchText;
    private TextView redPositionGroundText;
    private TextView bluePositionDistanceText;
    private TextView bluePositionClinchText;
    private TextView bluePositionGroundText;

    private TextView redGroundControlTime;
    private TextView redClinchControlTime;
    private TextView neutralControlTime;
    private TextView blueClinchControlTime;
    private TextView blueGroundControlTime;

    private FrameLayout positionChartContainerRed;
    private FrameLayout positionChartContainerBlue;

    /**
     * One colour per pie slice, indexed in the same order as positions and the distribution arrays
     * built in redrawPositionCharts; all of these arrays must keep the same length.
     */
    int[] colorsRed  = {0x9ccf2121, 0x9c8c1e1e, 0x9c666666};
    int[] colorsBlue = {0x9c3e80c2, 0x9c25466c, 0x9c666666};
    String[] positions = {"Distance", "Clinch", "Ground"};

    /**
     * Full bar heights in pixels, read from measured views; 0 means not captured yet, and capture
     * is retried until a nonzero measurement is seen.
     */
    private int defaultTimeBarHeight = 0;
    private int defaultStrikeChartHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup happens here, so the update and reset methods assume onCreateView has
        // already run. The differential container gets its child views through setters before any
        // update can move them.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_fight_chart, container, false);

        differentialBarContainer = (ChartDifferentialContainer) rootView.findViewById(R.id.fight_chart_differential_bar_container);
        differentialBarContainer.setDifferentialTextView((TextView) rootView.findViewById(R.id.fight_chart_differential_value));
        differentialBarContainer.setDifferentialLineContainer((LinearLayout) rootView.findViewById(R.id.fight_chart_differential_container));

        redTargetHeadText = (TextView) rootView.findViewById(R.id.fight_chart_target_head_red);
        redTargetBodyText = (TextView) rootView.findViewById(R.id.fight_chart_target_body_red);
        redTargetLegText = (TextView) rootView.findViewById(R.id.fight_chart_target_legs_red);

        redPositionDistanceText = (TextView) rootView.findViewById(R.id.fight_chart_position_distance_red);
        redPositionClinchText = (TextView) rootView.findViewById(R.id.fight_chart_position_clinch_red);
        redPositionGroundText = (TextView) rootView.findViewById(R.id.fight_chart_position_ground_red);

        blueTargetHeadText = (TextView) rootView.findViewById(R.id.fight_chart_target_head_blue);
        blueTargetBodyText = (TextView) rootView.findViewById(R.id.fight_chart_target_body_blue);
        blueTargetLegText = (TextView) rootView.findViewById(R.id.fight_chart_target_legs_blue);

        bluePositionDistanceText = (TextView) rootView.findViewById(R.id.fight_chart_position_distance_blue);
        bluePositionClinchText = (TextView) rootView.findViewById(R.id.fight_chart_position_clinch_blue);
        bluePositionGroundText = (TextView) rootView.findViewById(R.id.fight_chart_position_ground_blue);

        redGroundControlTime = (TextView) rootView.findViewById(R.id.fight_chart_time_position_ground_red);
        redClinchControlTime = (TextView) rootView.findViewById(R.id.fight_chart_time_position_clinch_ctrl_red);
        neutralControlTime = (TextView) rootView.findViewById(R.id.fight_chart_time_position_neutral);
        blueClinchControlTime = (TextView) rootView.findViewById(R.id.fight_chart_time_position_clinch_ctrl_blue);
        blueGroundControlTime = (TextView) rootView.findViewById(R.id.fight_chart_time_position_ground_blue);

        timeRedGroundBar = rootView.findViewById(R.id.fight_chart_time_position_red_ground_bar);
        timeRedClinchBar = rootView.findViewById(R.id.fight_chart_time_position_red_clinch_bar);
        timeNeutralBar = rootView.findViewById(R.id.fight_chart_time_position_neutral_bar);
        timeBlueClinchBar = rootView.findViewById(R.id.fight_chart_time_position_blue_clinch_bar);
        timeBlueGroundBar = rootView.findViewById(R.id.fight_chart_time_position_blue_ground_bar);

        // Pie chart views are added to and removed from these frames at runtime.
        positionChartContainerRed = (FrameLayout) rootView.findViewById(R.id.fight_chart_position_chart_container_red);
        positionChartContainerBlue = (FrameLayout) rootView.findViewById(R.id.fight_chart_position_chart_container_blue);

        redStrikeLegs = rootView.findViewById(R.id.red_leg_strikes);
        redStrikeBody = rootView.findViewById(R.id.red_body_strikes);
        redStrikeHead = rootView.findViewById(R.id.red_head_strikes);
        blueStrikeBody = rootView.findViewById(R.id.blue_body_strikes);
        blueStrikeHead = rootView.findViewById(R.id.blue_head_strikes);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach.
        LiveViewModel.getInstance(activity).registerObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LiveViewModel.getInstance(this.getActivity()).unregisterObserver(this);
    }

    /**
     * Runs for every stats push. The differential is updated first, then the three chart sections,
     * each reading only from the given Stats.
     */
    private void updateStatsViews(final Stats stats) {
        differentialBarContainer.updateDifferential(stats);

        updateTargetStats(stats);
        updatePositionStats(stats);
        updateTimePositionStats(stats);
    }

    private void resetStatsViews() {
        // Puts the differential line at the centre, the same spot a tied count gives. The new
        // position is applied on a later layout pass, which the setLayoutParams calls below
        // request.
        differentialBarContainer.resetLeftMargin();
        differentialBarContainer.getDifferentialTextView().setText("+0");

        redTargetHeadText.setText("0%");
        blueTargetHeadText.setText("0%");
        redTargetBodyText.setText("0%");
        blueTargetBodyText.setText("0%");
        redTargetLegText.setText("0%");
        blueTargetLegText.setText("0%");

        redPositionDistanceText.setText("0%");
        bluePositionDistanceText.setText("0%");
        redPositionClinchText.setText("0%");
        bluePositionClinchText.setText("0%");
        redPositionGroundText.setText("0%");
        bluePositionGroundText.setText("0%");

        clearPositionChartsFromMemoryIfExists();

        // Strike bars go back to the captured full height rather than to zero; if that height was
        // never captured it is still 0 and the bars collapse.
        redStrikeHead.getLayoutParams().height = defaultStrikeChartHeight;
        redStrikeHead.setLayoutParams(redStrikeHead.getLayoutParams());
        blueStrikeHead.getLayoutParams().height = defaultStrikeChartHeight;
        blueStrikeHead.setLayoutParams(blueStrikeHead.getLayoutParams());

        redStrikeBody.getLayoutParams().height = defaultStrikeChartHeight;
        redStrikeBody.setLayoutParams(redStrikeBody.getLayoutParams());
        blueStrikeBody.getLayoutParams().height = defaultStrikeChartHeight;
        blueStrikeBody.setLayoutParams(blueStrikeBody.getLayoutParams());

        redGroundControlTime.setText("0:00");
        redClinchControlTime.setText("0:00");
        neutralControlTime.setText("0:00");
        blueClinchControlTime.setText("0:00");
        blueGroundControlTime.setText("0:00");

        // The full time-bar height is taken from the red ground bar before that bar is zeroed
        // below; zeroing it first would make every later capture read 0. The red ground bar is
        // zeroed only once a height has been captured, so it can still serve as the measurement
        // source on the next update, while the other four bars are zeroed regardless.
        if (defaultTimeBarHeight == 0) {
            defaultTimeBarHeight = timeRedGroundBar.getMeasuredHeight();
        }
        if (defaultTimeBarHeight != 0) {
            timeRedGroundBar.getLayoutParams().height = 0;
            timeRedGroundBar.setLayoutParams(timeRedGroundBar.getLayoutParams());
        }
        timeRedClinchBar.getLayoutParams().height = 0;
        timeRedClinchBar.setLayoutParams(timeRedClinchBar.getLayoutParams());
        timeNeutralBar.getLayoutParams().height = 0;
        timeNeutralBar.setLayoutParams(timeNeutralBar.getLayoutParams());
        timeBlueClinchBar.getLayoutParams().height = 0;
        timeBlueClinchBar.setLayoutParams(timeBlueClinchBar.getLayoutParams());
        timeBlueGroundBar.getLayoutParams().height = 0;
        timeBlueGroundBar.setLayoutParams(timeBlueGroundBar.getLayoutParams());
    }

    /**
     * Sets the head, body and leg percentages for both fighters, then resizes the strike bars from
     * attempt counts.
     */
    private void updateTargetStats(final Stats s) {
        redTargetHeadText.setText(String.valueOf(s.getRedTotalHeadStrikePercentage()) + "%");
        blueTargetHeadText.setText(String.valueOf(s.getBlueTotalHeadStrikePercentage()) + "%");

        redTargetBodyText.setText(String.valueOf(s.getRedTotalBodyStrikePercentage()) + "%");
        blueTargetBodyText.setText(String.valueOf(s.getBlueTotalBodyStrikePercentage()) + "%");

        redTargetLegText.setText(String.valueOf(s.getRedTotalLegStrikePercentage()) + "%");
        blueTargetLegText.setText(String.valueOf(s.getBlueTotalLegStrikePercentage()) + "%");

        redrawStrikeCharts(s);
    }

    private void updatePositionStats(final Stats s) {
        redPositionDistanceText.setText(String.valueOf(s.getRedTotalPositionDistancePercentage()) + "%");
        bluePositionDistanceText.setText(String.valueOf(s.getBlueTotalPositionDistancePercentage()) + "%");

        redPositionClinchText.setText(String.valueOf(s.getRedTotalPositionClinchPercentage()) + "%");
        bluePositionClinchText.setText(String.valueOf(s.getBlueTotalPositionClinchPercentage()) + "%");

        redPositionGroundText.setText(String.valueOf(s.getRedTotalPositionGroundPercentage()) + "%");
        bluePositionGroundText.setText(String.valueOf(s.getBlueTotalPositionGroundPercentage()) + "%");

        redrawPositionCharts(s);
    }

    /**
     * Failures from removeView are swallowed, so the reference is dropped either way; a garbage
     * collection is then requested.
     */
    private void clearPositionChartsFromMemoryIfExists() {
        if (redPositionChart != null) {
            try {
                positionChartContainerRed.removeView(redPositionChart);
            } catch (Exception e) {}
            redPositionChart = null;
        }
        if (bluePositionChart != null) {
            try {
                positionChartContainerBlue.removeView(bluePositionChart);
            } catch (Exception e) {}
            bluePositionChart = null;
        }

        System.gc();
    }

    private void redrawPositionCharts(final Stats s) {
        // Old charts are removed first, so each container holds at most one chart after the new
        // ones are added below.
        clearPositionChartsFromMemoryIfExists();

        // Example: red distance 60, clinch 30 and ground 10 become three slices of 60, 30 and 10,
        // labelled Distance, Clinch and Ground and coloured colorsRed[0], [1] and [2].
        double[] redDistribution = { s.getRedTotalPositionDistancePercentage(),
                                     s.getRedTotalPositionClinchPercentage(),
                                     s.getRedTotalPositionGroundPercentage() };

        double[] blueDistribution = { s.getBlueTotalPositionDistancePercentage(),
                                      s.getBlueTotalPositionClinchPercentage(),
                                      s.getBlueTotalPositionGroundPercentage() };

        CategorySeries redData = new CategorySeries("Red Position");
        for (int k = 0; k < positions.length; k++) {
            redData.add(positions[k], redDistribution[k]);
        }

        CategorySeries blueData = new CategorySeries("Blue Position");
        for (int k = 0; k < positions.length; k++) {
            blueData.add(positions[k], blueDistribution[k]);
        }

        // One series renderer is added per distribution entry, matched to the category at the same
        // index. Renderer-wide settings are applied inside the same loop: hidden axes, labels and
        // legend, disabled zoom and pan, and the scale.
        if (redRenderer == null) {
            redRenderer = new DefaultRenderer();
            for (int k = 0; k < redDistribution.length; k++) {
                SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
                seriesRenderer.setColor(colorsRed[k]);
                seriesRenderer.setDisplayChartValues(false);

                seriesRenderer.setShowLegendItem(false);

                redRenderer.addSeriesRenderer(seriesRenderer);

                redRenderer.setShowAxes(false);
                redRenderer.setZoomEnabled(false);
                redRenderer.setShowLegend(false);
                redRenderer.setShowLabels(false);
                redRenderer.setPanEnabled(false);


                redRenderer.setScale(1.2f);
            }
        }

        if (blueRenderer == null) {
            blueRenderer = new DefaultRenderer();
            for (int k = 0; k < blueDistribution.length; k++) {
                SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
                seriesRenderer.setColor(colorsBlue[k]);
                seriesRenderer.setDisplayChartValues(false);

                seriesRenderer.setShowLegendItem(false);

                blueRenderer.addSeriesRenderer(seriesRenderer);

                blueRenderer.setShowAxes(false);
                blueRenderer.setZoomEnabled(false);
                blueRenderer.setShowLegend(false);
                blueRenderer.setShowLabels(false);
                blueRenderer.setPanEnabled(false);


                blueRenderer.setScale(1.2f);
            }
        }

        // New chart views are created from the current activity on each call and added to
        // containers already emptied above.
        redPositionChart = ChartFactory.getPieChartView(this.getActivity(), redData, redRenderer);
        bluePositionChart = ChartFactory.getPieChartView(this.getActivity(), blueData, blueRenderer);

        positionChartContainerRed.addView(redPositionChart);
        positionChartContainerBlue.addView(bluePositionChart);
    }

    private void redrawStrikeCharts(final Stats s) {
        // The red leg bar is never resized here, so its measured height is the base that every
        // other strike bar is scaled from.
        if (defaultStrikeChartHeight == 0) {
            defaultStrikeChartHeight = redStrikeLegs.getMeasuredHeight();
        }

        // Head bars are scaled by the head ratio alone and body bars by head plus body, so each
        // body bar stacks over its head bar. Example with a base of 300 px, a head ratio of 0.2
        // and a body ratio of 0.3: the head bar is 60 px and the body bar is round(300 * 0.5) =
        // 150 px.
        redStrikeHead.getLayoutParams().height = (int)Math.round((defaultStrikeChartHeight)*(s.getDisplayRatioForRedStrikeBar(s.getRedTotalHeadStrikeAttempts())));
        redStrikeHead.setLayoutParams(redStrikeHead.getLayoutParams());
        blueStrikeHead.getLayoutParams().height = (int)Math.round((defaultStrikeChartHeight)*(s.getDisplayRatioForBlueStrikeBar(s.getBlueTotalHeadStrikeAttempts())));
        blueStrikeHead.setLayoutParams(blueStrikeHead.getLayoutParams());

        redStrikeBody.getLayoutParams().height = (int)Math.round((defaultStrikeChartHeight)*(s.getDisplayRatioForRedStrikeBar(s.getRedTotalHeadStrikeAttempts())+s.getDisplayRatioForRedStrikeBar(s.getRedTotalBodyStrikeAttempts())));
        redStrikeBody.setLayoutParams(redStrikeBody.getLayoutParams());
        blueStrikeBody.getLayoutParams().height = (int)Math.round((defaultStrikeChartHeight)*(s.getDisplayRatioForBlueStrikeBar(s.getBlueTotalHeadStrikeAttempts())+s.getDisplayRatioForBlueStrikeBar(s.getBlueTotalBodyStrikeAttempts())));
        blueStrikeBody.setLayoutParams(blueStrikeBody.getLayoutParams());
    }

    private void updateTimePositionStats(final Stats s) {
        // Read from the red ground bar before it is resized, then reused. If it reads 0 before
        // first layout, the bars are left unsized and capture is retried on the next update.
        if (defaultTimeBarHeight == 0) {
            defaultTimeBarHeight =timeRedGroundBar.getMeasuredHeight();
        }

        // Text is updated even when the bars are left unsized below.
        redGroundControlTime.setText(s.getRedGroundControlTime());
        redClinchControlTime.setText(s.getRedClinchControlTime());
        neutralControlTime.setText(s.getNeutralControlTime());
        blueClinchControlTime.setText(s.getBlueClinchControlTime());
        blueGroundControlTime.setText(s.getBlueGroundControlTime());

        if (defaultTimeBarHeight == 0) {
            return;
        }

        // Each bar's height is the full height times the ratio Stats returns for that control
        // time; with a 200 px base and a ratio of 0.25 the bar becomes 50 px.
        timeRedGroundBar.getLayoutParams().height = (int)Math.round((defaultTimeBarHeight)*(s.getDisplayRatioForBar(s.getRedGroundControlTimeInSeconds())));
        timeRedGroundBar.setLayoutParams(timeRedGroundBar.getLayoutParams());
        timeRedClinchBar.getLayoutParams().height = (int)Math.round((defaultTimeBarHeight)*(s.getDisplayRatioForBar(s.getRedClinchControlTimeInSeconds())));
        timeRedClinchBar.setLayoutParams(timeRedClinchBar.getLayoutParams());
        timeNeutralBar.getLayoutParams().height = (int)Math.round((defaultTimeBarHeight)*(s.getDisplayRatioForBar(s.getNeutralControlTimeInSeconds())));
        timeNeutralBar.setLayoutParams(timeNeutralBar.getLayoutParams());
        timeBlueClinchBar.getLayoutParams().height = (int)Math.round((defaultTimeBarHeight)*(s.getDisplayRatioForBar(s.getBlueClinchControlTimeInSeconds())));
        timeBlueClinchBar.setLayoutParams(timeBlueClinchBar.getLayoutParams());
        timeBlueGroundBar.getLayoutParams().height = (int)Math.round((defaultTimeBarHeight)*(s.getDisplayRatioForBar(s.getBlueGroundControlTimeInSeconds())));
        timeBlueGroundBar.setLayoutParams(timeBlueGroundBar.getLayoutParams());
    }

    /**
     * Not handled here; only stats updates and fight start change these charts.
     */
    @Override
    public void onFNTUpdated(Fnt fnt) {

    }

    @Override
    public void onRhythmUpdated(FightRhythm fightRhythm) {

    }

    @Override
    public void onStatsUpdated(Stats fightStats) {
        // Entry point for each stats push from the live model.
        LogUtils.LOGI(TAG, "onStatsUpdated()");
        updateStatsViews(fightStats);
    }

    @Override
    public void onFightcardUpdated(FightCard fightCard) {

    }

    @Override
    public void onFightStart() {
        // Clears the previous fight's values before new stats arrive.
        resetStatsViews();
    }

    @Override
    public void onFightComplete() {

    }

    @Override
    public void onRoundStart() {

    }

    @Override
    public void onRoundComplete() {

    }

    @Override
    public void onVotingUpdated(Votes votes) {

    }
}
