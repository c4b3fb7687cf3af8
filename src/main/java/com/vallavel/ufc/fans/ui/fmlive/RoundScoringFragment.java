/*
 * Shows one live fight's round statistics, fighter names, result and a round-by-round "who won"
 * vote, with every update pushed in through LiveViewModel observer callbacks. The fragment
 * registers with the model's shared instance when attached and unregisters when detached. Views
 * are bound once in onViewCreated, and each callback then rewrites them. Voting follows the
 * fight's events: onFightStart and onRoundStart lock the buttons, onRoundComplete unlocks them,
 * and a tap sends a GET request whose reply goes to the model's votesResponseHandler. Vote counts
 * are shown only after the user has voted in the current round: per-round counts while the fight
 * runs and total counts after onFightComplete.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import static com.vallavel.ufc.fans.util.LogUtils.LOGI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.loopj.android.http.AsyncHttpClient;

public class RoundScoringFragment extends Fragment implements LiveViewModel.LiveViewObserver {

    private static final String TAG = LogUtils.makeLogTag(RoundScoringFragment.class.getSimpleName());

    private TextView redFighterName, blueFighterName, redResult, blueResult, winMethodText, redVoteText, blueVoteText, roundText;
    private TextView redKnockdowns, blueKnockdowns, redSigStrikes, blueSigStrikes, redTakedowns, blueTakedowns, titleText;
    private TextView redSubmissionAttempts, blueSubmissionsAttempts, redStandups, blueStandups, redTotalStrikes, blueTotalStrikes;
    private TextView redReversals, blueReversals;
    private ImageView redVoteImage, blueVoteImage;

    private FrameLayout blueBeltContainer, redBeltContainer;
    /**
     * Set by each Fnt update in updateNameAndResults; sendVote sends nothing while any of the
     * three is still empty.
     */
    private String redFighterStatId = "", blueFighterStatId = "", fightStatId = "";

    /**
     * Created once in the constructor and reused for every vote request.
     */
    private AsyncHttpClient client;

    /**
     * Passed to sendVote to choose which fighter's stat id goes into the vote request.
     */
    private static final int VOTE_RED = 0;
    private static final int VOTE_BLUE = 1;

    /**
     * hasVotedForRound decides whether updateVoteCount writes anything; it is set by a vote tap
     * and cleared by onFightStart, onRoundStart and onRoundComplete. isTitleFight comes from the
     * latest fight card, and fightInProgress switches the vote display between per-round and total
     * counts.
     */
    private boolean hasVotedForRound = false, isTitleFight = false, fightInProgress = true;

    /**
     * Round number as text from the stats feed; it stays "1" until a Stats update carries a
     * non-empty round, and it is inserted into the vote request.
     */
    private String currentRound = "1";

    public RoundScoringFragment() {
        client = new AsyncHttpClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_round_voting, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every update and reset method below writes to the views looked up here.
        titleText = (TextView) view.findViewById(R.id.round_scoring_who_won_text);

        redVoteImage = (ImageView) view.findViewById(R.id.round_scoring_red_voting_image);
        blueVoteImage = (ImageView) view.findViewById(R.id.round_scoring_blue_voting_image);

        redVoteText = (TextView) view.findViewById(R.id.round_scoring_red_vote_text);
        blueVoteText = (TextView) view.findViewById(R.id.round_scoring_blue_vote_text);

        redFighterName = (TextView) view.findViewById(R.id.round_scoring_score_name_red);
        blueFighterName = (TextView) view.findViewById(R.id.round_scoring_score_name_blue);

        redResult = (TextView) view.findViewById(R.id.round_scoring_score_result_red);
        blueResult = (TextView) view.findViewById(R.id.round_scoring_score_result_blue);

        redBeltContainer = (FrameLayout) view.findViewById(R.id.round_scoring_score_belt_red);
        blueBeltContainer = (FrameLayout) view.findViewById(R.id.round_scoring_score_belt_blue);

        winMethodText = (TextView) view.findViewById(R.id.round_scoring_method_text);

        roundText = (TextView) view.findViewById(R.id.round_scoring_round_text);

        redKnockdowns = (TextView) view.findViewById(R.id.round_scoring_score_kd_red);
        blueKnockdowns = (TextView) view.findViewById(R.id.round_scoring_score_kd_blue);
        redSigStrikes = (TextView) view.findViewById(R.id.round_scoring_score_sigstr_red);
        blueSigStrikes = (TextView) view.findViewById(R.id.round_scoring_score_sigstr_blue);
        redTotalStrikes = (TextView) view.findViewById(R.id.round_scoring_score_totalstr_red);
        blueTotalStrikes = (TextView) view.findViewById(R.id.round_scoring_score_totalstr_blue);
        redTakedowns = (TextView) view.findViewById(R.id.round_scoring_score_td_red);
        blueTakedowns = (TextView) view.findViewById(R.id.round_scoring_score_td_blue);
        redSubmissionAttempts = (TextView) view.findViewById(R.id.round_scoring_score_subatt_red);
        blueSubmissionsAttempts = (TextView) view.findViewById(R.id.round_scoring_score_subatt_blue);
        redStandups = (TextView) view.findViewById(R.id.round_scoring_score_stnd_red);
        blueStandups = (TextView) view.findViewById(R.id.round_scoring_score_stnd_blue);
        redReversals = (TextView) view.findViewById(R.id.round_scoring_score_rev_red);
        blueReversals = (TextView) view.findViewById(R.id.round_scoring_score_rev_blue);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering here and unregistering in onDetach means callbacks arrive only while the
        // fragment is attached to an activity.
        LiveViewModel model = LiveViewModel.getInstance(activity);
        model.registerObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LiveViewModel model = LiveViewModel.getInstance(getActivity());
        model.unregisterObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGI(TAG, "onResume()");
    }

    /**
     * Both listeners put "..." in the two vote labels as a placeholder until updateVoteCount
     * replaces it with counts, then send the vote for their side.
     */
    private OnClickListener redVoteButton = new OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            redVoteText.setText("...");
            blueVoteText.setText("...");
            sendVote(VOTE_RED);
        }
    };

    private OnClickListener blueVoteButton = new OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            redVoteText.setText("...");
            blueVoteText.setText("...");
            sendVote(VOTE_BLUE);
        }
    };

    /**
     * Called only from onRoundComplete, so taps are accepted only from the end of one round until
     * the next onRoundStart or onFightStart.
     */
    @SuppressWarnings("deprecation")
    private void enableVotingButtons() {
        redVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_red_active));
        blueVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_blue_active));

        redVoteImage.setOnClickListener(redVoteButton);
        blueVoteImage.setOnClickListener(blueVoteButton);

        redVoteText.setText("VOTE\nNOW");
        blueVoteText.setText("VOTE\nNOW");
    }

    /**
     * Removing the listeners makes taps do nothing; the title goes back to "Who Won" because
     * updateVoteCount may have changed it to "Votes" or "Total Votes".
     */
    @SuppressWarnings("deprecation")
    private void disableVotingButtons() {
        redVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_red_inactive));
        blueVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_blue_inactive));

        redVoteImage.setOnClickListener(null);
        blueVoteImage.setOnClickListener(null);

        redVoteText.setText("VOTE\nSOON");
        blueVoteText.setText("VOTE\nSOON");

        titleText.setText("Who Won");
    }

    /**
     * Listeners are removed so the user can vote once per opening; the labels keep the "..." set
     * by the tap until vote counts arrive.
     */
    @SuppressWarnings("deprecation")
    private void enablePostVoteButtons() {
        redVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_red_post));
        blueVoteImage.setImageDrawable(getResources().getDrawable(R.drawable.voting_blue_post));

        redVoteImage.setOnClickListener(null);
        blueVoteImage.setOnClickListener(null);

    }

    private void sendVote(int color) {

        // The flag is set before the id check, so counts from later vote updates are shown even
        // when no request was sent.
        hasVotedForRound = true;

        // All three ids come from the last Fnt update. If any is empty, the buttons stay active
        // and nothing is sent.
        if (fightStatId.length() > 0 && redFighterStatId.length() > 0 && blueFighterStatId.length() > 0) {

            enablePostVoteButtons();

            if (color == VOTE_RED) {
                // The request path carries the fight id, currentRound, the chosen fighter's stat
                // id and the device id. For example, a red tap in round 2 sends redFighterStatId
                // with round "2".
                client.get(String.format("http://data-api.example/api/v2/default/fights/%1$s/round/%2$s/fighter/%3$s/vote/%4$s", fightStatId, currentRound, redFighterStatId, UIUtils.getDeviceId()),
                        LiveViewModel.getInstance(getActivity()).votesResponseHandler);
            } else if (color == VOTE_BLUE) {
                client.get(String.format("http://data-api.example/api/v2/default/fights/%1$s/round/%2$s/fighter/%3$s/vote/%4$s", fightStatId, currentRound, blueFighterStatId, UIUtils.getDeviceId()),
                        LiveViewModel.getInstance(getActivity()).votesResponseHandler);
            }
        }
    }

    private void updateStatView(Stats stats) {

        // A null or empty round leaves both the label and currentRound unchanged, so a vote still
        // goes to the last known round.
        if (stats.getCurrentRound() != null && stats.getCurrentRound().length() > 0) {
            roundText.setText("Round " + stats.getCurrentRound());
            currentRound = stats.getCurrentRound();
        }

        redKnockdowns.setText(Integer.toString(stats.getRedKD()));
        blueKnockdowns.setText(Integer.toString(stats.getBlueKD()));

        // Each strike and takedown line reads "landed of attempts (percentage)". For example, 12
        // landed from 30 attempts shows "12 of 30 (" followed by the percentage text from Stats
        // and ")". This matches the "0 of 0 (0%)" written by resetStatViews.
        redSigStrikes.setText(stats.getRedSignificantStrikesLanded() +
                " of " + stats.getRedSignificantStrikesAttempts()
                + " (" + stats.getRedSignificantStrikePercentage() + ")");

        blueSigStrikes.setText(stats.getBlueSignificantStrikesLanded() +
                " of " + stats.getBlueSignificantStrikesAttempts()
                + " (" + stats.getBlueSignificantStrikePercentage() + ")");

        redTotalStrikes.setText(stats.getRedTotalStrikesLanded() +
                " of " + stats.getRedTotalStrikesAttempts()
                + " (" + stats.getRedTotalStrikePercentage() + ")");

        blueTotalStrikes.setText(stats.getBlueTotalStrikesLanded() +
                " of " + stats.getBlueTotalStrikesAttempts()
                + " (" + stats.getBlueTotalStrikePercentage() + ")");

        redTakedowns.setText(stats.getRedTDLanded() +
                " of " + stats.getRedTDAttempts()
                + " (" + stats.getRedTDPercentage() + ")");

        blueTakedowns.setText(stats.getBlueTDLanded() +
                " of " + stats.getBlueTDAttempts()
                + " (" + stats.getBlueTDPercentage() + ")");

        redSubmissionAttempts.setText(Integer.toString(stats.getRedSubmissionAttempts()));
        blueSubmissionsAttempts.setText(Integer.toString(stats.getBlueSubmissionAttempts()));

        redStandups.setText(Integer.toString(stats.getRedStandupsLanded()));
        blueStandups.setText(Integer.toString(stats.getBlueStandupsLanded()));

        redReversals.setText(Integer.toString(stats.getRedReversalsLanded()));
        blueReversals.setText(Integer.toString(stats.getBlueReversalsLanded()));
    }

    private void updateNameAndResults(Fnt fnt) {

        winMethodText.setText(fnt.getCurrentFightWinMethod());

        redFighterName.setText(fnt.getFightRedFighterLastName());
        blueFighterName.setText(fnt.getFightBlueFighterLastName());
        // Turned into a string here so that sendVote can check its length and put it into the
        // request path.
        fightStatId = String.valueOf(fnt.getCurrentFightStatId());
        redFighterStatId = fnt.getFightRedFighterStatId();
        blueFighterStatId = fnt.getFightBlueFighterStatId();

        // set results
        if (fnt.getBlueOutcomeForCurrentFight().equalsIgnoreCase("win") || fnt.getRedOutcomeForCurrentFight().equalsIgnoreCase("loss")) {
            // Blue counts as the winner if its outcome is "win" or red's is "loss", ignoring case.
            // This is checked before red, so if both outcomes read "win", blue is shown.
            redResult.setVisibility(View.INVISIBLE);
            blueResult.setVisibility(View.VISIBLE);

            // if is title fight
            if (isTitleFight) {
                // The belt moves to the winner's side only if the latest fight card marked a title
                // fight.
                redBeltContainer.setVisibility(View.INVISIBLE);
                blueBeltContainer.setVisibility(View.VISIBLE);
            }

            LOGI(TAG, "blue won");

        } else if (fnt.getRedOutcomeForCurrentFight().equalsIgnoreCase("win") || fnt.getBlueOutcomeForCurrentFight().equalsIgnoreCase("loss")) {
            blueResult.setVisibility(View.INVISIBLE);
            // Mirror of the blue branch: red wins on a red "win" or a blue "loss".
            redResult.setVisibility(View.VISIBLE);

            // if is title fight
            if (isTitleFight) {
                blueBeltContainer.setVisibility(View.INVISIBLE);
                redBeltContainer.setVisibility(View.VISIBLE);
            }

            LOGI(TAG, "red won");
        } else {
            // neither won
            redResult.setVisibility(View.INVISIBLE);
            // Any other pair of outcomes, such as two empty strings, hides both result markers and
            // both belts.
            blueResult.setVisibility(View.INVISIBLE);

            // hide belt
            blueBeltContainer.setVisibility(View.INVISIBLE);
            redBeltContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void updateVoteCount(Votes votes) {
        // Before the user votes in this round, the labels keep the text set by the enable, disable
        // or tap handlers.
        if (hasVotedForRound) {
            if (fightInProgress) {
                // While the fight is running, the round's counts are shown. After onFightComplete,
                // the fight-wide totals are shown, and the title changes to match.
                blueVoteText.setText(votes.blueFighterVoteCount + "\n(" + votes.getBlueVotePercentage() + ")");
                redVoteText.setText(votes.redFighterVoteCount + "\n(" + votes.getRedVotePercentage() + ")");
                titleText.setText("Votes");
            } else {
                blueVoteText.setText(votes.blueFighterTotalVoteCount + "\n(" + votes.getBlueTotalVotePercentage() + ")");
                redVoteText.setText(votes.redFighterTotalVoteCount + "\n(" + votes.getRedTotalVotePercentage() + ")");
                titleText.setText("Total Votes");
            }
        }
    }

    /**
     * Writes the same formats that updateStatView uses, with zeros. The round label is not cleared
     * here; resetFntViews clears it.
     */
    private void resetStatViews() {
        redKnockdowns.setText("0");
        blueKnockdowns.setText("0");

        redSigStrikes.setText("0 of 0 (0%)");
        blueSigStrikes.setText("0 of 0 (0%)");

        redTakedowns.setText("0 of 0 (0%)");
        blueTakedowns.setText("0 of 0 (0%)");

        redSubmissionAttempts.setText("0");
        blueSubmissionsAttempts.setText("0");

        redStandups.setText("0");
        blueStandups.setText("0");

        redReversals.setText("0");
        blueReversals.setText("0");

        redTotalStrikes.setText("0 of 0 (0%)");
        blueTotalStrikes.setText("0 of 0 (0%)");
    }

    private void resetFntViews() {
        // Clears the names, method and round text, and hides the result markers and belts, so
        // nothing from a previous fight stays on screen.
        titleText.setText("Who Won");
        roundText.setText("");
        winMethodText.setText("");

        redFighterName.setText("");
        blueFighterName.setText("");
        redResult.setVisibility(View.INVISIBLE);
        blueResult.setVisibility(View.INVISIBLE);

        blueBeltContainer.setVisibility(View.INVISIBLE);
        redBeltContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatsUpdated(Stats fightStats) {
        LOGI(TAG, "onStatsUpdated");
        // A null Stats means there is no current data, so the panel is zeroed rather than left
        // showing old numbers.
        if (fightStats != null) {
            updateStatView(fightStats);
        } else {
            resetStatViews();
        }
    }

    @Override
    public void onRoundComplete() {
        LOGI(TAG, "onRoundComplete");
        // Clearing the flag hides vote counts again until the user votes on the round that just
        // ended.
        hasVotedForRound = false;
        enableVotingButtons();
    }

    @Override
    public void onFNTUpdated(Fnt fnt) {
        LOGI(TAG, "onFNTUpdated");
        if (fnt != null) {
            updateNameAndResults(fnt);
        } else {
            resetFntViews();
        }
    }

    @Override
    public void onFightcardUpdated(FightCard fightCard) {
        LOGI(TAG, "onFightcardUpdated");
        // This is read only when the next Fnt update places the belt, so a fight card that arrives
        // after the result does not move the belt until another Fnt update.
        isTitleFight = fightCard.is_title_fight;
    }

    @Override
    public void onRhythmUpdated(FightRhythm fightRhythm) {
        // ignore
    }

    @Override
    public void onFightStart() {
        LOGI(TAG, "onFightStart");
        // A new fight clears both panels, locks voting and switches the vote display back to
        // per-round counts.
        resetFntViews();
        resetStatViews();
        disableVotingButtons();
        fightInProgress = true;
        hasVotedForRound = false;
    }

    @Override
    public void onRoundStart() {
        LOGI(TAG, "onRoundStart");
        // Closes voting when the next round begins, so a round can be voted on only between its
        // onRoundComplete and the following onRoundStart.
        disableVotingButtons();
        hasVotedForRound = false;
    }

    @Override
    public void onVotingUpdated(Votes votes) {
        LOGI(TAG, "onVotingUpdated");
        updateVoteCount(votes);
    }

    @Override
    public void onFightComplete() {
        // This changes only which counts later onVotingUpdated calls show; the labels on screen
        // are not redrawn here.
        fightInProgress = false;
    }
}
