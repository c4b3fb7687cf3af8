/*
 * Polls live fight feeds over HTTP and turns each answer into shared state and observer callbacks,
 * behind one process-wide instance. getInstance picks the current event from the content provider
 * and fires the first pull; createOrContinueTimer then repeats setLiveEventData on a timer. Each
 * request's handler parses through the shared LiveHandler, stores the result in a field, and calls
 * a handleX method, which compares it with the stored fight and round state and calls onUpdate
 * with one or more codes. onUpdate fans each code out to the registered observers, who read the
 * fields directly or through the getters. Only the Fnt answer sets currentFightStatId, and the
 * other four requests wait until it is positive.
 */
package com.vallavel.ufc.fans.io.livemodel;

import android.content.Context;

import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.io.model.Fighter;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.apache.http.Header;

public class LiveViewModel {
    /**
     * Period in seconds; createOrContinueTimer multiplies its argument by 1000, so 10 gives a
     * 10000 ms period.
     */
    public static final long LIVE_VIEW_REFRESH_RATE_ENABLED = 10; //seconds, refresh

    private static final String TAG = LogUtils.makeLogTag(LiveViewModel.class.getSimpleName());

    /**
     * Static, so getInstance replaces the Context whenever a caller passes a different one, and
     * the last caller's Context is the one kept.
     */
    private static LiveViewModel instance=null;
    private static Context context;

    private LiveHandler liveHandler;
    private Vector<LiveViewObserver> observers = new Vector<LiveViewObserver>();
    private Timer liveTimer;

    // Stored vars
    private long currentEventId=0;
    /**
     * Event id used in the live feed URLs; only updated when an event row is found.
     */
    private long currentEventStatId=0;
    private String currentEventTitle="";
    /**
     * Stays 0 until a Fnt answer names a fight, and stays 0 while that answer is null. A change in
     * this value is what marks a new fight in handleFNTResponse.
     */
    private long currentFightStatId=0;
    /**
     * Fighter ids from the Fnt feed, used as keys when reading the vote JSON.
     */
    private String redFighterId ="";
    private String blueFighterId ="";
    /**
     * Starts at "0", so the first rhythm answer naming any other round fires ROUND_START.
     */
    private String currentFightRhythmRound ="0";
    private String redOutcome;
    private String blueOutcome;
    /**
     * These flags let ROUND_COMPLETE and FIGHT_COMPLETE fire once per round and per fight; a new
     * round or a new fight clears them.
     */
    private boolean currentRoundCompleted=false;
    private boolean currentFightCompleted=false;

    // Loaded Data Vars
    private Fnt fnt;
    private Stats fightStats;
    private FightCard[] fightCards;
    private FightCard fightCard;
    private FightRhythm fightRhythm;
    private Fnt.FntFight currentFight;
    private Fighter redFighter;
    private Fighter blueFighter;
    private Votes votes;

    /**
     * Snapshot of observers used while notifying; register and unregister empty it, and onUpdate
     * rebuilds it when its length differs from the observer count.
     */
    LiveViewModel.LiveViewObserver[] obs = new LiveViewModel.LiveViewObserver[0];

    /**
     * One client is shared by every request this class makes.
     */
    AsyncHttpClient client;
    /**
     * Null when no event row matches the chosen id.
     */
    EventsRecord eventsRecord = null;

    public EventsRecord getEventsRecord() {
        return eventsRecord;
    }

    private LiveViewModel(Context c) {
        context = c;
        client = new AsyncHttpClient();
    }

    /**
     * The first call builds the instance, chooses the event and starts one pull at once, before
     * any timer runs.
     */
    public static LiveViewModel getInstance(Context c) {
        if(instance == null) {
            instance = new LiveViewModel(c);
            instance.initializeForNewEvent();
            instance.setLiveEventData();
        }

        if (context != c) {
            context = c;
        }

        return instance;
    }

    /**
     * Looks first for an event in progress, meaning its start is at or before now and its end at
     * or after now, with the latest start winning. Failing that, it takes the earliest event
     * starting no more than one day back (60*60*24*1000 = 86,400,000 ms, computed as long).
     */
    public void initializeForNewEvent() {
        long today = System.currentTimeMillis();
        long yesterDaySame = today - (60l * 60l * 24l * 1000l);
        //find event that matches today's date...grab latest occurrence
        long eventId = SQuery.newQuery().expr("event_dategmt", " <= ", today).and().expr("end_event_dategmt", " >= ", today).firstLong(UfcFansContract.Events.CONTENT_URI, "id",
                "event_dategmt DESC");
        // The code treats a result of 0 or less as no match.
        if (eventId <= 0) {
            //today does not have an event...grab the first starting no earlier than a day ago
            eventId = SQuery.newQuery().expr("event_dategmt", " >= ", yesterDaySame).firstLong(UfcFansContract.Events.CONTENT_URI, "id",
                    "event_dategmt ASC");
        }
        initializeForNewEvent(eventId);
    }

    /**
     * Sets the event id, then loads that row. Stat id and title change only when the row exists,
     * so otherwise they keep their earlier values.
     */
    public void initializeForNewEvent(long eventId) {
        if (currentEventId != eventId) {
            currentEventId = eventId;
        }

        // With no event row (a region without events) the stat id stays 0, so the Fnt pull fails
        // and Live shows only its instructions.
        eventsRecord = SQuery.newQuery()
                .expr("id", " = ", eventId)
                .selectFirst(UfcFansContract.Events.CONTENT_URI);

        if (eventsRecord != null) {
            currentEventStatId = eventsRecord.getStatid();
            currentEventTitle = eventsRecord.getBaseTitle();
        }
    }

    public String getCurrentEventTitle() {
        return currentEventTitle;
    }

    /**
     * Created lazily; one LiveHandler serves every response handler.
     */
    public LiveHandler getParser() {
        if (liveHandler == null) {
            liveHandler = new LiveHandler();
        }

        return liveHandler;
    }

    /**
     * Each code passed to onUpdate maps to exactly one of the callbacks below.
     */
    public interface LiveViewObserver {
        int OBSERVER_FNT_UPDATED = 0;
        int OBSERVER_STATS_UPDATED = 1;
        int OBSERVER_RHYTHM_UPDATED = 2;
        int OBSERVER_FIGHTCARD_UPDATED = 3;
        int OBSERVER_FIGHT_START = 4;
        int OBSERVER_FIGHT_COMPLETE = 5;
        int OBSERVER_ROUND_START = 6;
        int OBSERVER_ROUND_COMPLETE = 7;
        int OBSERVER_VOTING_UPDATED = 8;

        void onFNTUpdated(Fnt fnt);
        void onStatsUpdated(Stats stats);
        void onRhythmUpdated(FightRhythm fr);
        void onFightcardUpdated(FightCard fc);
        void onFightStart();
        void onFightComplete();
        void onRoundStart();
        void onRoundComplete();
        void onVotingUpdated(Votes votes);
    }

    /**
     * parseFnt returns null on unparsable JSON. That null, or the null set on failure, still
     * reaches handleFNTResponse, so observers always get onFNTUpdated after a Fnt pull.
     */
    private AsyncHttpResponseHandler fntResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String response) {
            fnt = getParser().parseFnt(response);
            handleFNTResponse();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            LogUtils.LOGW(TAG, "FNT pull Failed statusCode = " + statusCode);

            //trigger onFNTUpdated with no data
            fnt = null;
            handleFNTResponse();
        }
    };
    /**
     * On failure the earlier fightStats stays in place and nothing is notified; the rhythm, fight
     * card and vote handlers below behave the same way.
     */
    private AsyncHttpResponseHandler statsResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String response) {
            fightStats = getParser().parseStats(response);
            handleFightStatsResponse();
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            LogUtils.LOGW(TAG, "Stats pull Failed statusCode = " + statusCode);
        }
    };

    private AsyncHttpResponseHandler fightRhythmResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String response) {
            fightRhythm = getParser().parseFightRhythm(response);
            handleFightRhythmResponse();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            LogUtils.LOGW(TAG, "Fight Rhythm pull Failed statusCode = " + statusCode);
        }
    };

    private AsyncHttpResponseHandler fightcardResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String response) {
            fightCards = getParser().parseFightCard(response);
            handleFightCardResponse();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            LogUtils.LOGW(TAG, "Fightcards pull Failed statusCode = " + statusCode);
        }
    };

    /**
     * parseVoteCounts returns a zero-count Votes object instead of null when the JSON or the round
     * is missing.
     */
    public AsyncHttpResponseHandler votesResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String response) {
            // Votes are only requested once currentFightStatId is positive. currentFight is set
            // from each Fnt answer in handleFNTResponse, so CurRd is the current round.
            votes = getParser().parseVoteCounts(response, redFighterId, blueFighterId, currentFight.CurRd);
            onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_VOTING_UPDATED);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            LogUtils.LOGW(TAG, "Votes pull Failed statusCode = " + statusCode);
        }
    };

    //Handle parsed json from each respective parser and notify observers
    private void handleFNTResponse() {

        // Example: the stored stat id is 0 and an answer names fight 123. The ids differ, so the
        // fighter ids are loaded, both flags are cleared, and FIGHT_START then ROUND_START fire. A
        // later answer still naming 123 whose fight has ended fires FIGHT_COMPLETE once.
        if (fnt != null) {
            currentFight = fnt.getCurrentFight();
            if (currentFightStatId != fnt.getCurrentFightStatId()) {
                //First response(onStart) or fight has ended and next has begun
                currentFightStatId = fnt.getCurrentFightStatId();
                currentFightCompleted = false;
                currentRoundCompleted = false;
                redFighterId = fnt.getFightRedFighterStatId();
                blueFighterId = fnt.getFightBlueFighterStatId();
                onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_FIGHT_START);
                onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_ROUND_START);
            } else if (fnt.hasCurrentFightEnded() && !currentFightCompleted) {
                //Fight has just ended...trigger complete event
                currentFightCompleted = true;
                onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_FIGHT_COMPLETE);
            }

            // Outcomes are refreshed on every non-null answer, whether or not the fight changed.
            blueOutcome = fnt.getBlueOutcomeForCurrentFight();
            redOutcome = fnt.getRedOutcomeForCurrentFight();
        }

        // Sent last, so start and complete events reach observers before the new Fnt data does.
        onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_FNT_UPDATED);
    }

    /**
     * A null parse sends nothing, so observers keep the last stats they got.
     */
    private void handleFightStatsResponse() {
        if (fightStats != null) {
            onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_STATS_UPDATED);
        }
    }

    /**
     * Example: the stored round is "1" and an answer says "2". ROUND_START fires and "2" is
     * stored. Later answers for "2" whose elapsed time is below 1, or whose Fnt says the round
     * ended, fire ROUND_COMPLETE once.
     */
    private void handleFightRhythmResponse() {
        if (fightRhythm != null) {
            if (!currentFightRhythmRound.equalsIgnoreCase(fightRhythm.getCurrentRound())) {
                //new round
                currentRoundCompleted = false;
                currentFightRhythmRound = fightRhythm.getCurrentRound();
                onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_ROUND_START);
            } else if (fnt != null && ((fightRhythm.RoundTimeElapsed < 1) || fnt.hasCurrentRoundEnded()) && !currentRoundCompleted) {
                currentRoundCompleted = true;
                onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_ROUND_COMPLETE);
            }

            // After the round start, so views that clear at a new round then draw its data.
            onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_RHYTHM_UPDATED);
        }
    }

    private void handleFightCardResponse() {
        if (fightCards != null) {
            setCurrentFightCard();
        }
    }

    /**
     * Matches on the stored fight stat id. getFightCardForCurrentFight returns null when none
     * matches, and FIGHTCARD_UPDATED still fires with that null.
     */
    private void setCurrentFightCard() {
        fightCard = getParser().getFightCardForCurrentFight(fightCards, currentFightStatId);
        onUpdate(LiveViewModel.LiveViewObserver.OBSERVER_FIGHTCARD_UPDATED);
    }

    /**
     * Creates at most one Timer. A call while one runs does nothing, even with a different rate.
     * The first run comes after 1 s and later runs every rate*1000 ms on the Timer's own thread.
     */
    public void createOrContinueTimer(long updateRateInSeconds) {
        if (liveTimer == null) {
            liveTimer = new Timer();
            liveTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    setLiveEventData();
                }
            }, 1000, updateRateInSeconds * 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be rescheduled, so the field is cleared to let
     * createOrContinueTimer build a new one.
     */
    public void destroyTimer() {
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer.purge();
            liveTimer = null;
        }
    }

    /**
     * The Fnt feed is always requested. The other four need a fight stat id, which only a Fnt
     * answer provides, so the first tick after start fetches Fnt alone. All requests are
     * asynchronous and their answers may arrive in any order.
     */
    private void setLiveEventData() {
        client.get(String.format("http://liveapi.fightmetric.com/V1/%1$s/Fnt.json", currentEventStatId), fntResponseHandler);
        if (currentFightStatId > 0) {
            // Get FightCards;
            client.get("http://events-api.example/api/v2/" + _Application.getCurrentRegion() + String.format("/events/%1$s/fights", currentEventId), fightcardResponseHandler);

            client.get(String.format("http://liveapi.fightmetric.com/V2/%1$s/%2$s/Stats.json", currentEventStatId, currentFightStatId), statsResponseHandler);
            client.get(String.format("http://liveapi.fightmetric.com/V1/%1$s/%2$s/FightRhythm.json", currentEventStatId, currentFightStatId), fightRhythmResponseHandler);
            client.get(String.format("http://events-api.example/api/v2/default/fights/%1$s/votes", currentFightStatId), votesResponseHandler );
            LogUtils.LOGI(TAG, "Vote url = "+String.format("http://events-api.example/api/v2/default/fights/%1$s/votes", currentFightStatId));
        }
    }

    /**
     * Duplicates are ignored. Emptying the snapshot makes the next onUpdate copy the list again.
     */
    public void registerObserver(LiveViewObserver o) {
        if (!observers.contains(o)) {
            LogUtils.LOGI(TAG, "adding LiveViewObserver class =" + o.getClass().toString());
            observers.add(o);
            obs = new LiveViewObserver[0];
        }
    }

    /**
     * Empties the snapshot even if the observer was not registered.
     */
    public void unregisterObserver(LiveViewObserver o) {
        observers.remove(o);
        obs = new LiveViewObserver[0];
    }

    /**
     * Observers are notified from an array copy, so a callback that registers or unregisters does
     * not change the loop in progress. An exception from any observer stops the rest for that code
     * and is logged. Codes not listed do nothing.
     */
    public void onUpdate(int what){
        if(this.obs.length != this.observers.size()) {
            this.obs = this.observers.toArray(new LiveViewObserver[this.observers.size()]);
        }
        try {
            if (what == LiveViewObserver.OBSERVER_FNT_UPDATED) {
                for (LiveViewObserver o : this.obs) {
                    o.onFNTUpdated(fnt);
                }
            } else if (what == LiveViewObserver.OBSERVER_STATS_UPDATED) {
                for (LiveViewObserver o : this.obs) {
                    o.onStatsUpdated(fightStats);
                }
            } else if (what == LiveViewObserver.OBSERVER_RHYTHM_UPDATED) {
                for (LiveViewObserver o : this.obs) {
                    o.onRhythmUpdated(getFightRhythm());
                }
            } else if (what == LiveViewObserver.OBSERVER_FIGHTCARD_UPDATED) {
                for (LiveViewObserver o : this.obs) {
                    o.onFightcardUpdated(fightCard);
                }
            } else if (what == LiveViewObserver.OBSERVER_FIGHT_COMPLETE) {
                for (LiveViewObserver o : this.obs) {
                    o.onFightComplete();
                }
            } else if (what == LiveViewObserver.OBSERVER_ROUND_COMPLETE) {
                for (LiveViewObserver o : this.obs) {
                    o.onRoundComplete();
                }
            } else if (what == LiveViewObserver.OBSERVER_FIGHT_START) {
                for (LiveViewObserver o : this.obs) {
                    o.onFightStart();
                }
            } else if (what == LiveViewObserver.OBSERVER_ROUND_START) {
                for (LiveViewObserver o : this.obs) {
                    o.onRoundStart();
                }
            } else if (what == LiveViewObserver.OBSERVER_VOTING_UPDATED) {
                for (LiveViewObserver o : this.obs) {
                    o.onVotingUpdated(votes);
                }
            }
        } catch(Exception e) {
            LogUtils.LOGE(TAG, e.getMessage(), e);
        }
    }

    public long getCurrentEventId() {
        return currentEventId;
    }

    public long getCurrentEventStatId() {
        return currentEventStatId;
    }

    public Fnt getFNT() {
        return fnt;
    }

    public Stats getFightStats() {
        return fightStats;
    }

    public FightCard getFightCard() {
        return fightCard;
    }

    public FightRhythm getFightRhythm() {
        return fightRhythm;
    }

    public Fnt.FntFight getCurrentFight(){
        return currentFight;
    }

    public Fighter getRedFighter() {
        return redFighter;
    }

    public Fighter getBlueFighter() {
        return blueFighter;
    }

    public String getBlueOutcome() {
        return blueOutcome;
    }

    public String getRedOutcome() {
        return redOutcome;
    }

    /**
     * Round name from the rhythm feed, "0" until the first rhythm answer with a different round.
     */
    public String getCurrentRound() {
        return currentFightRhythmRound;
    }

}
