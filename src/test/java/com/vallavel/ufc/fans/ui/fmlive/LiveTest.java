/*
 * Drives the live screen of the started app through Robolectric. serve() writes a live event and
 * its feeds into a copy of the sample data before each test, and resetLive() clears the live
 * singletons both before and after it. Each screen test then opens the live entry and reads the
 * tabs' views. Feeds change mid-test when a test rewrites the served files and calls
 * TestApp.pauseAndResume, and waitFor idles the main looper until the next poll's effect shows.
 * The audio test runs the started service by hand, and the last test calls the vote-count parser
 * directly with no screen.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.io.livemodel.LiveHandler;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.util.AudioUtil;
import com.vallavel.ufc.fans.util.LocationUtil;
import com.vallavel.ufc.fans.widget.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import contentserver.ContentServer;

/**
 * The live screen, from the started app with an event running now (event.json beside the sample
 * events) and its live feeds in the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The rhythm feed's path is kept as a constant because three tests rewrite this file to change
     * the bars, the clock or the round.
     */
    private static final String RHYTHM = "live/V1/7901/4401/FightRhythm.json";
    /**
     * The red corner's stream address. The audio test expects the started service intent to carry
     * it as its "url" extra, and registers it with the media player shadow so playback can start.
     */
    private static final String RED_AUDIO = "http://content.example/audio/red.m3u8";

    /**
     * The served copy of the sample data, passed to TestApp.read and TestApp.write so tests can
     * change feeds while the screen is open.
     */
    private File data;
    /**
     * Set by each screen test through TestApp.start, directly or through openLive; the text and
     * children helpers read views from it.
     */
    private MainActivity activity;

    /**
     * Appends event.json to the sample events list rather than replacing the list, then writes
     * each live feed under its path. The singletons are cleared last, so nothing left by an
     * earlier test class reaches the first test.
     */
    @Before
    public void serve() throws Exception {
        data = TestApp.serveSampleCopy();
        JsonArray list = JsonParser.parseString(TestApp.read(data, "1/events.json")).getAsJsonArray();
        list.add(JsonParser.parseString(resource("event.json")));
        TestApp.write(data, "1/events.json", list.toString());
        TestApp.write(data, "live/V1/7901/Fnt.json", resource("Fnt.json"));
        TestApp.write(data, "live/V2/7901/4401/Stats.json", resource("Stats.json"));
        TestApp.write(data, RHYTHM, resource("FightRhythm.json"));
        TestApp.write(data, "1/fights.json", resource("fights.json"));
        TestApp.write(data, "live/votes/4401.json", resource("votes.json"));

        resetLive();
    }

    /**
     * The live model (and its polling), the live tabs, the location and audio helpers are kept for
     * the process: each test starts with new ones, and leaves none behind.
     */
    @After
    public void resetLive() throws Exception {
        // The model is read reflectively before it is cleared because its polling timer must be
        // stopped through destroyTimer first; once the field is null, this test can no longer
        // reach the running instance.
        Field instance = LiveViewModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((LiveViewModel) instance.get(null)).destroyTimer();
        }
        reset(LiveViewModel.class, "instance");
        // Clearing these static LiveFragment fields makes the next opening of the live screen
        // build its tabs afresh instead of reusing fragments from an earlier test's activity.
        reset(LiveFragment.class, "fightPulseFragment", "roundScoringFragment", "instructionsFragment",
                "fightChartFragment");
        reset(LocationUtil.class, "default_instance");
        // Any int field among these is set to 0 by reset, and the rest are set to null.
        reset(AudioUtil.class, "default_instance", "serviceIntent", "mService", "audioPlayerState",
                "selectedAudioType");
    }

    /**
     * Reaches the live screen from the options menu rather than the drawer, and checks that it
     * opens on the second of its four tabs with the current fight filled in.
     */
    @Test
    public void liveEventMenuItemShowsTheEventAndItsCurrentFight() throws Exception {
        activity = TestApp.start();
        shadowOf(activity).clickMenuItem(R.id.menu_live_event);
        TestApp.idle();
        waitForFeeds();

        assertEquals("| Fight Night Live", String.valueOf(activity.getSupportActionBar().getTitle()));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_with_tabs);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Round 2", text(R.id.fight_pulse_round));
        // Fighter names show the first name and surname on separate lines, while the scoring tab
        // uses the surname alone.
        assertEquals("Ana\nReyes", text(R.id.red_fighter_name_textview));
        assertEquals("Bea\nLind", text(R.id.blue_fighter_name_textview));
        assertEquals("8", text(R.id.red_fighter_stat_strikes));
        assertEquals("of 9", text(R.id.blue_fighter_stat_strikes_out_of));
        assertEquals("4:36", text(R.id.fight_pulse_round_clock));
        assertEquals("Reyes", text(R.id.round_scoring_score_name_red));
        assertEquals("Lind", text(R.id.round_scoring_score_name_blue));
    }

    @Test
    public void fightPulseDrawsAStrikeBarPerIntervalOfTheRound() throws Exception {
        // The sample rhythm has four intervals, so there are four bars; each array lists one bar
        // part per bar, in bar order.
        openLive();

        assertBars(new int[] { 2, 1, 4, 5 }, new int[] { 1, 0, 2, 3 }, new int[] { 1, 3, 2, 1 },
                new int[] { 0, 1, 1, 0 });
    }

    @Test
    public void aNewControlLineWithoutNewBarsIsRedrawn() throws Exception {
        openLive();
        FightPulseView pulse = (FightPulseView) activity.findViewById(R.id.pulse_view);
        // The points list is compared by reference: the wait below ends when the view holds a
        // different list object, which shows the new poll was applied even though the bar count
        // stays the same.
        List<?> before = pulse.getPoints();
        // Clears the invalidation flag so that only a redraw caused by the new poll can set it
        // again.
        shadowOf(pulse).clearWasInvalidated();
        // Adds one point after the ["-2", "12"] entry and leaves the strike arrays untouched.
        TestApp.write(data, RHYTHM, resource("FightRhythm.json")
                .replace("[\"-2\", \"12\"]", "[\"-2\", \"12\"], [\"3\", \"20\"]"));

        TestApp.pauseAndResume(activity);
        waitFor(() -> pulse.getPoints() != before);

        // There are still four bars, yet the view was invalidated, so the new point alone is
        // enough to trigger a redraw.
        assertEquals(4, pulse.getChildCount());
        assertTrue(shadowOf(pulse).wasInvalidated());
    }

    @Test
    public void afterAPauseTheNextPollPicksUpTheChangedFeed() throws Exception {
        openLive();
        // Each strike array grows by two intervals, and every "24" in the feed becomes "36". In
        // the results this moves the round clock from 4:36 to 4:24, which the wait treats as the
        // sign that the new poll was drawn.
        TestApp.write(data, RHYTHM, resource("FightRhythm.json").replace("[2, 1, 4, 5]", "[2, 1, 4, 5, 6, 2]")
                .replace("[1, 0, 2, 3]", "[1, 0, 2, 3, 4, 0]").replace("[1, 3, 2, 1]", "[1, 3, 2, 1, 0, 2]")
                .replace("[0, 1, 1, 0]", "[0, 1, 1, 0, 0, 1]").replace("24", "36"));

        TestApp.pauseAndResume(activity);
        waitFor(() -> "4:24".equals(text(R.id.fight_pulse_round_clock)));

        // There are now six bars: the first four match the earlier ones and two more follow them.
        assertBars(new int[] { 2, 1, 4, 5, 6, 2 }, new int[] { 1, 0, 2, 3, 4, 0 },
                new int[] { 1, 3, 2, 1, 0, 2 }, new int[] { 0, 1, 1, 0, 0, 1 });
    }

    @Test
    public void chartsDrawTheStrikeLeadAndThePositionPiesFromTheStats() throws Exception {
        openLive();

        // Red leads by 10 strikes: the line's middle sits 10 * width / 200 left of the centre.
        View bar = activity.findViewById(R.id.fight_chart_differential_bar_container);
        View line = activity.findViewById(R.id.fight_chart_differential_container);
        assertEquals("+10", text(R.id.fight_chart_differential_value));
        // The delta of 1 allows a pixel of rounding. For example, with a 400-pixel bar the line's
        // middle is expected at 400 / 2 - 400 / 20 = 180.
        assertEquals(bar.getWidth() / 2 - bar.getWidth() / 20, line.getLeft() + line.getMeasuredWidth() / 2, 1);
        assertEquals("50%", text(R.id.fight_chart_position_distance_red));
        assertEquals("50%", text(R.id.fight_chart_position_ground_blue));
        // Each pie's sweeps add up to 360 degrees, with 180, 108 and 72 being 50%, 30% and 20%.
        // Each arc is checked for its colour in drawing order.
        assertPie(R.id.fight_chart_position_chart_container_red, new float[] { 180, 108, 72 },
                new int[] { 0x9ccf2121, 0x9c8c1e1e, 0x9c666666 });
        assertPie(R.id.fight_chart_position_chart_container_blue, new float[] { 72, 108, 180 },
                new int[] { 0x9c3e80c2, 0x9c25466c, 0x9c666666 });
    }

    @Test
    public void aVoteForEachEndedRoundReachesTheServerAndShowsThatRoundsCounts() throws Exception {
        // Adds a Round_End for round 2 after its Round_Start before the screen opens.
        TestApp.write(data, "live/V1/7901/Fnt.json", resource("Fnt.json").replace("{\"Round\": \"2\", \"Type\": \"Round_Start\"}",
                "{\"Round\": \"2\", \"Type\": \"Round_Start\"}, {\"Round\": \"2\", \"Type\": \"Round_End\"}"));
        openLive();

        // The next poll of the rhythm finds the round over, and voting opens.
        TestApp.pauseAndResume(activity);
        waitFor(() -> "VOTE\nNOW".equals(text(R.id.round_scoring_red_vote_text)));
        // Opening the vote moves the pager to its fourth and last tab.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager_with_tabs)).getCurrentItem());

        // A tap on red's voting image casts one vote for fighter 11 in round 2, as the request
        // check below confirms.
        activity.findViewById(R.id.round_scoring_red_voting_image).performClick();
        // 5 and 6 out of 11 are 45.45% and 54.55%, shown rounded as 45% and 55%; the served votes
        // file now holds these tallies for round 2.
        waitFor(() -> "5\n(45%)".equals(text(R.id.round_scoring_red_vote_text)));

        assertEquals("6\n(55%)", text(R.id.round_scoring_blue_vote_text));
        assertEquals("Votes", text(R.id.round_scoring_who_won_text));
        assertTrue(TestApp.read(data, "live/votes/4401.json").contains("\"2\":{\"fighter\":{\"11\":5,\"22\":6}}"));
        // Scans every request the content server recorded for the vote call on fight 4401, round
        // 2, fighter 11; whatever follows the prefix is not checked.
        boolean voted = false;
        for (String request : ContentServer.requests()) {
            voted |= request.startsWith("/api/v2/default/fights/4401/round/2/fighter/11/vote/");
        }
        assertTrue(voted);

        // Round 3 starts, then ends: a vote shows round 3's tallies.
        TestApp.write(data, "live/V1/7901/Fnt.json", TestApp.read(data, "live/V1/7901/Fnt.json").replace("\"CurRd\": \"2\"", "\"CurRd\": \"3\"")
                .replace("\"Round_End\"}]", "\"Round_End\"}, {\"Round\": \"3\", \"Type\": \"Round_Start\"}, {\"Round\": \"3\", \"Type\": \"Round_End\"}]"));
        TestApp.write(data, "live/V2/7901/4401/Stats.json", resource("Stats.json").replace("Round\": \"2\"", "Round\": \"3\"").replace("Round2", "Round3"));
        TestApp.write(data, RHYTHM, resource("FightRhythm.json").replace("Round\": \"2\"", "Round\": \"3\"").replace("Round2", "Round3"));
        TestApp.pauseAndResume(activity);
        // The first poll after the change shows round 3 with voting not yet open; only the next
        // poll opens it.
        waitFor(() -> "VOTE\nSOON".equals(text(R.id.round_scoring_red_vote_text)) && "Round 3".equals(text(R.id.round_scoring_round_text)));
        TestApp.pauseAndResume(activity);
        waitFor(() -> "VOTE\nNOW".equals(text(R.id.round_scoring_red_vote_text)));

        activity.findViewById(R.id.round_scoring_red_voting_image).performClick();
        // A single vote gives red 100%, so round 3 had no tallies before it; blue's zero votes
        // show as 0%.
        waitFor(() -> "1\n(100%)".equals(text(R.id.round_scoring_red_vote_text)));

        assertEquals("0\n(0%)", text(R.id.round_scoring_blue_vote_text));
    }

    @Test
    public void liveInARegionWithoutEventsShowsTheInstructions() throws Exception {
        // Locale preference "2" is committed before the app starts, so the first start already
        // uses it; with no events for that region, the pager holds only the instructions tab.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_locale", "2").commit();
        activity = TestApp.start();
        TestApp.open(activity, "nav_live");

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_with_tabs);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(((LiveFragment.LiveFragmentAdapter) pager.getAdapter()).getItem(0) instanceof InstructionsFragment);
    }

    @Test
    public void cornerAudioPlaysNearTheVenue() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every media player created records its shadow here in creation order, so the first play
        // and the restart can each be checked. EMULATE makes calls made in the wrong state behave
        // as the platform's player would instead of failing the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        // Near enough to the venue for the red corner's audio to be offered, as the icon the wait
        // checks for shows.
        TestApp.setLocation(45.5310, -122.6705);
        openLive();
        ImageView red = (ImageView) activity.findViewById(R.id.red_audio);
        waitFor(() -> shadowOf(red.getDrawable()).getCreatedFromResId() == R.drawable.icon_rc_audio_on);

        red.performClick();

        // The platform's part: run the service the app started, on a stream the media player knows.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(RED_AUDIO, started.getStringExtra("url"));
        // Registers the stream as a 60-second source with no preparation delay, so the shadow
        // player can prepare and start it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RED_AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Robolectric does not run started services itself, so the service is created and started
        // here with the intent the app sent.
        AudioPlayer service = Robolectric.buildService(AudioPlayer.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        TestApp.idle();

        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(R.drawable.icon_rc_audio_pause, shadowOf(red.getDrawable()).getCreatedFromResId());

        // The stream ends: the service stops. Started again, it plays again and asks to be kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A second start returns START_STICKY and builds a new player, which is the second one
        // recorded.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 2));
        TestApp.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void cornerAudioIsNotOfferedAwayFromTheVenue() throws Exception {
        // This point is about 0.069 degrees of latitude, roughly 7.7 km, north of the one used in
        // the audio test, far enough to count as away from the venue.
        TestApp.setLocation(45.6, -122.67);
        openLive();
        ImageView red = (ImageView) activity.findViewById(R.id.red_audio);

        red.performClick();

        assertEquals(R.drawable.icon_rc_audio_off, shadowOf(red.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.not_in_venue), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void voteTotalsCountEveryRoundOfAFiveRoundFight() {
        // The round argument "5" selects round 5's counts, 1 and 4, for the per-round fields. The
        // totals add every round present: red 1 + 3 + 1 = 5 and blue 2 + 4 = 6, with blue's
        // absence from round 4 counting as nothing.
        Votes votes = new LiveHandler().parseVoteCounts("{\"round\": {\"1\": {\"fighter\": {\"11\": 1, \"22\": 2}},"
                + " \"4\": {\"fighter\": {\"11\": 3}}, \"5\": {\"fighter\": {\"11\": 1, \"22\": 4}}}}", "11", "22", "5");

        assertEquals(1, votes.redFighterVoteCount);
        assertEquals(4, votes.blueFighterVoteCount);
        assertEquals(5, votes.redFighterTotalVoteCount);
        assertEquals(6, votes.blueFighterTotalVoteCount);
    }

    /** Starts the app, opens the live entry and waits until the first polls have been shown. */
    private void openLive() throws Exception {
        activity = TestApp.start();
        TestApp.open(activity, "nav_live");
        waitForFeeds();
    }

    private void waitForFeeds() throws Exception {
        // Waits on one view from each of three tabs: the pulse bars, the red pie and the red score
        // name. text and children return empty values while the tabs are missing, so this
        // condition can be polled from the start.
        waitFor(() -> children(R.id.pulse_view) > 0 && children(R.id.fight_chart_position_chart_container_red) > 0
                && !text(R.id.round_scoring_score_name_red).isEmpty());
    }

    /** Each bar's red and blue parts are as long as the interval's strikes, in sixteenths of half the width. */
    private void assertBars(int[] redAttempted, int[] redLanded, int[] blueAttempted, int[] blueLanded) {
        ViewGroup pulse = (ViewGroup) activity.findViewById(R.id.pulse_view);
        assertEquals(redAttempted.length, pulse.getChildCount());
        // Integer division: a 320-pixel view gives 320 / 2 / 16 = 10, so a bar part for 4 strikes
        // must be 40 wide. A view narrower than 32 pixels would give a unit of 0 and make every
        // width check pass trivially, hence the check that it is positive.
        int unit = pulse.getWidth() / 2 / 16;
        assertTrue(unit > 0);
        for (int i = 0; i < redAttempted.length; i++) {
            View bar = pulse.getChildAt(i);
            assertEquals(unit * redAttempted[i], width(bar, R.id.view_strike_bar_red_misses));
            assertEquals(unit * redLanded[i], width(bar, R.id.view_strike_bar_red_hits));
            assertEquals(unit * blueAttempted[i], width(bar, R.id.view_strike_bar_blue_misses));
            assertEquals(unit * blueLanded[i], width(bar, R.id.view_strike_bar_blue_hits));
        }
    }

    private void assertPie(int container, float[] sweeps, int[] colors) {
        // The pie is the container's first child; drawing it onto a fresh Canvas lets ShadowCanvas
        // record each arc with its sweep and paint.
        View pie = ((ViewGroup) activity.findViewById(container)).getChildAt(0);
        Canvas canvas = new Canvas();
        pie.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        // Requiring the arc count to equal the expected number of slices means an extra or a
        // missing slice fails the test.
        assertEquals(sweeps.length, drawn.getArcPaintHistoryCount());
        for (int i = 0; i < sweeps.length; i++) {
            assertEquals(sweeps[i], drawn.getDrawnArc(i).sweepAngle, 0.01);
            assertEquals(colors[i], drawn.getDrawnArc(i).paint.getColor());
        }
    }

    /**
     * Reads the width assigned in the layout params, not a width measured in layout.
     */
    private static int width(View bar, int id) {
        return bar.findViewById(id).getLayoutParams().width;
    }

    /** The view's text, "" while the live tabs are not there yet. */
    private String text(int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    private int children(int id) {
        ViewGroup view = (ViewGroup) activity.findViewById(id);
        return view == null ? 0 : view.getChildCount();
    }

    /**
     * Lets the main looper run, with the feeds' answers, until done: 15 s at most, past the next
     * poll (every 10 s) should the first come before the event's answer named its current fight.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is measured on the wall clock. done is checked before each idle, so a
        // condition that is already true returns at once without running the looper.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            TestApp.idle();
            // The short sleep lets real time pass between idles, so work that depends on other
            // threads or on elapsed time can progress.
            Thread.sleep(20);
        }
    }

    private static void reset(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Reflection cannot set null into an int field, so int fields get 0 and all others get
            // null; the target object is null, so every field must be static.
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
    }

    private static String resource(String name) {
        InputStream in = LiveTest.class.getResourceAsStream(name);
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // resource as one string; try-with-resources closes the scanner and, with it, the stream.
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
