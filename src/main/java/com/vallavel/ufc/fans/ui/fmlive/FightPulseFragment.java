/*
 * Shows a live fight screen: two fighter portraits, names, per-round strike, takedown, submission
 * and control-time figures, the round label and the round clock, plus two corner-audio buttons.
 * The shared LiveViewModel pushes updates through the observer callbacks, and each callback writes
 * straight into the views found in onViewCreated. Corner audio is set up on attach from the
 * model's EventsRecord. The buttons become playable only when the event has corner audio and a
 * one-shot location fix puts the user near the event coordinates. AudioUtil callbacks then swap
 * the button icons between play and pause as playback changes.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.util.AlphaBitmapDisplayer;
import com.vallavel.ufc.fans.util.AudioUtil;
import com.vallavel.ufc.fans.util.LocationUtil;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.vallavel.ufc.fans.widget.AudioMessageListener;
import com.vallavel.ufc.fans.widget.AudioPlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FightPulseFragment extends Fragment implements
		AudioMessageListener, LocationUtil.LocationUpdateCallbacks, LiveViewModel.LiveViewObserver {

	private static final String TAG = LogUtils
			.makeLogTag(FightPulseFragment.class.getSimpleName());

	/* Intent Extras */
	public static final String EXTRAS_EVENTID = "event_eventid";
	public static final String EXTRAS_EVENTSTATID = "event_statid";

	/**
	 * Static, so it holds the most recently created fragment and is shared across every instance
	 * in the process.
	 */
	private static FightPulseFragment instance;

	/**
	 * Kept across view re-creation so the same pulse view is moved into each new ScrollView
	 * instead of being rebuilt.
	 */
	private FightPulseView mFightPulseView;

	/* Left Fighter */
	private ImageView redFighterImageView;
	private TextView redFighterNameTextView;
	private TextView redFighterStatStrikesTextView;
	private TextView redFighterStatStrikesOutOfTextView;
	private TextView redFighterStatTDTextView;
	private TextView redFighterStatSubTextView;
	private TextView redFighterStatControlTimeTextView; // IN CONTROL-TIME

	/* Right Fighter */
	private ImageView blueFighterImageView;
	private TextView blueFighterNameTextView;
	private TextView blueFighterStatStrikesTextView;
	private TextView blueFighterStatStrikesOutOfTextView;
	private TextView blueFighterStatTDTextView;
	private TextView blueFighterStatSubTextView;
	private TextView blueFighterStatControlTimeTextView; // IN CONTROL-TIME

	/* Bottom Span */
	private TextView roundClockTimeTextView; // Round clock time, ticking

	/* Header Info */
	private TextView roundTextView; // Round info
	
	private ScrollView scrollView;

	/**
	 * Both option sets differ only in the placeholder portrait, which faces left for the red
	 * corner and right for the blue corner.
	 */
	private DisplayImageOptions leftFighterImageOptions;
	private DisplayImageOptions rightFighterImageOptions;

	/* Helpers */
	private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	private ImageView redFighterCornerAudio;
	private ImageView blueFighterCornerAudio;

	private static final int AUDIO_GRAPHIC_DISABLED = 0;
	private static final int AUDIO_GRAPHIC_ENABLED = 1;
	
	/**
	 * Tracks which look the audio buttons were last given, so enableCornerAudioButtons and
	 * disableCornerAudioButtons can skip work when the buttons are already in that state.
	 */
	private int currentAudioGraphicSetting = AUDIO_GRAPHIC_DISABLED;

	/**
	 * Static, so the stream URLs set by one instance are what any instance's click listeners play.
	 */
	private static String redCornerAudioUrl;
	private static String blueCornerAudioUrl;
	
	private boolean hasCornerAudio = false;
	private boolean userIsInVenue = false;
	/**
	 * Becomes true once a non-null location arrives, which stops setupCornerAudio from requesting
	 * another location fix.
	 */
	private boolean hasCheckedIfUserIsInVenue = false;
	/**
	 * Empty strings mean no venue coordinates are known, and onLocationUpdated then treats the
	 * user as outside the venue.
	 */
	private String eventLatitude = "";
	private String eventLongitude = "";
	
	private LiveViewModel liveModel; // instance

	/**
	 * When true, the venue check is bypassed and the audio buttons are enabled without a location
	 * match.
	 */
	private boolean mTestUserInVenue = false;
	/**
	 * When true, corner audio is forced on and fixed stream URLs replace the ones from the event
	 * record.
	 */
	private boolean mUseTestStreams = false; // Use our test streams
	
	/* Handlers */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Portraits are cached in memory and on disc, so reloading the same fighter URL after a
		// reset does not refetch it over the network.
		leftFighterImageOptions = new DisplayImageOptions.Builder()
	        	.showStubImage(R.drawable.live_fight_pulse_default_portrait_left)
		        .showImageForEmptyUri(R.drawable.live_fight_pulse_default_portrait_left)
		        .showImageOnFail(R.drawable.live_fight_pulse_default_portrait_left)
		        .displayer(new AlphaBitmapDisplayer())
		        .cacheInMemory()
        		.cacheOnDisc()
		        .build();
		
		rightFighterImageOptions = new DisplayImageOptions.Builder()
	        	.showStubImage(R.drawable.live_fight_pulse_default_portrait_right)
		        .showImageForEmptyUri(R.drawable.live_fight_pulse_default_portrait_right)
		        .showImageOnFail(R.drawable.live_fight_pulse_default_portrait_right)
		        .displayer(new AlphaBitmapDisplayer())
		        .cacheInMemory()
        		.cacheOnDisc()
		        .build();
		
		// Set only after both option sets exist, so anything reaching the fragment through the
		// static field finds them built.
		instance = this;	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_fight_pulse, container, false);
		
		root.setBackgroundColor(Color.TRANSPARENT);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Re-applies the audio button state each time the screen returns, because the venue check
		// or audio playback may have changed while it was hidden.
		checkAudio();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		scrollView =  (ScrollView) view.findViewById(R.id.scrollview);
		
		if(mFightPulseView == null)
			mFightPulseView = new FightPulseView(getActivity());
        
        // A View may have only one parent, so the retained pulse view must leave its old
        // ScrollView before addView, or addView throws.
        if(mFightPulseView.getParent() != null)
        	((ViewGroup)mFightPulseView.getParent()).removeView(mFightPulseView);
        
        // Clears whatever children the retained pulse view gathered before it is attached again.
        mFightPulseView.removeAllViews();
        
        scrollView.addView(mFightPulseView);

		/* Fighter Views */
		redFighterImageView = (ImageView) view
				.findViewById(R.id.red_fighter_imageview);
		redFighterNameTextView = (TextView) view
				.findViewById(R.id.red_fighter_name_textview);
		redFighterStatStrikesTextView = (TextView) view
				.findViewById(R.id.red_fighter_stat_strikes);
		redFighterStatStrikesOutOfTextView = (TextView) view
				.findViewById(R.id.red_fighter_stat_strikes_out_of);
		redFighterStatTDTextView = (TextView) view
				.findViewById(R.id.red_fighter_stat_td);
		redFighterStatSubTextView = (TextView) view
				.findViewById(R.id.red_fighter_stat_sub);
		redFighterStatControlTimeTextView = (TextView) view
				.findViewById(R.id.red_fighter_stat_control_time);

		blueFighterImageView = (ImageView) view
				.findViewById(R.id.blue_fighter_imageview);
		blueFighterNameTextView = (TextView) view
				.findViewById(R.id.blue_fighter_name_textview);
		blueFighterStatStrikesTextView = (TextView) view
				.findViewById(R.id.blue_fighter_stat_strikes);
		blueFighterStatStrikesOutOfTextView = (TextView) view
				.findViewById(R.id.blue_fighter_stat_strikes_out_of);
		blueFighterStatTDTextView = (TextView) view
				.findViewById(R.id.blue_fighter_stat_td);
		blueFighterStatSubTextView = (TextView) view
				.findViewById(R.id.blue_fighter_stat_sub);
		blueFighterStatControlTimeTextView = (TextView) view
				.findViewById(R.id.blue_fighter_stat_control_time);

		/* Bottom Span */
		roundClockTimeTextView = (TextView) view
				.findViewById(R.id.fight_pulse_round_clock);
		
		/* Audio Buttons */
		redFighterCornerAudio = (ImageView) view.findViewById(R.id.red_audio);
		blueFighterCornerAudio = (ImageView) view.findViewById(R.id.blue_audio);
		// New views start with whatever icons the layout gives them, so the tracked state is reset
		// to disabled and a later enable redraws them.
		currentAudioGraphicSetting = AUDIO_GRAPHIC_DISABLED;
		
		/* Header */
		roundTextView = (TextView) view.findViewById(R.id.fight_pulse_round);
	}

	/* Fragment Override */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtils.LOGI(TAG, "ATTACHED");

		/* Model */
		liveModel = LiveViewModel.getInstance(activity);
		// Registering here means model callbacks can arrive before onViewCreated has looked up the
		// views.
		liveModel.registerObserver(this);

		// Runs before the view exists; the audio button fields are still null on the first attach,
		// and the disabled branch touches nothing because currentAudioGraphicSetting starts as
		// disabled.
		setupCornerAudio(liveModel.getEventsRecord());

		// Setup audio listeners for icon updates
		AudioUtil.get_default_instance().registerAudioMessageListener(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Undoes each registration made in onAttach, plus any location request that
		// setupCornerAudio may have started.
		AudioUtil.get_default_instance().unregisterAudioMessageListener(this);

		LocationUtil.get_default_instance().removeLocationListener(this);
		LocationUtil.get_default_instance().disconnect();

		liveModel.unregisterObserver(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/* Audio Callbacks */
	@Override
	public void onAudioStarted(int audioType) {
		// 1 = blue corner, 2 = red corner
		if (audioType == AudioUtil.AUDIO_TYPE_BLUE) {
			// Only the corner that started playing shows a pause icon; the other corner's icon was
			// already reset by the click listener that started this stream.
			blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_bc_audio_pause));
		} else if (audioType == AudioUtil.AUDIO_TYPE_RED) {
			redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_rc_audio_pause));
		}
	}

	@Override
	public void onAudioStopped(int audioType) {
		// Stop and pause ignore audioType and return both corners to the play icon.
		redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_rc_audio_on));
		blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_bc_audio_on));
	}

	@Override
	public void onAudioPaused(int audioType) {
		redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_rc_audio_on));
		blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_bc_audio_on));
	}

	@Override
	public void onLocationUpdated(Location location) {
		// The location listener is one-shot: it detaches and disconnects on the first update,
		// whatever that update holds.
		LocationUtil.get_default_instance().disconnect();
		LocationUtil.get_default_instance().removeLocationListener(this);
		
		// Only this assignment depends on the null check; the next if tests location again on its
		// own.
		if(location != null)
			hasCheckedIfUserIsInVenue = true;
			
			// A null location or missing event coordinates both fall to the else branch at the
			// end, which leaves the buttons disabled with the not-in-venue message.
			if(location != null && eventLatitude != null && eventLongitude != null && !eventLatitude.equalsIgnoreCase("") && !eventLongitude.equalsIgnoreCase("")){
			// Passes a range of 500 to isWithinRange against the event coordinates; the test flag
			// also enables the buttons even when the user is out of range.
			if(LocationUtil.get_default_instance().isWithinRange(location, eventLatitude, eventLongitude, 500L) || mTestUserInVenue){
				enableCornerAudioButtons();
				userIsInVenue = true;
			} 
			else {
				disableCornerAudioButtonsVenue();
			}
		}
		else {
			disableCornerAudioButtonsVenue();
		}
	}

	/**
	 * Helpers
	 */

	private void checkAudio(){
		// Any exception thrown while updating the buttons is swallowed, so a failure here leaves
		// the buttons as they were.
		try {
			if(mTestUserInVenue){
				enableCornerAudioButtons();
			} else {
				if(redFighterCornerAudio != null && blueFighterCornerAudio != null){
				// The checks run in order, so if both flags are false the venue-disable runs last
				// and its toast listener is the one left on the buttons.
				if (!hasCornerAudio)
					disableCornerAudioButtons();
	
				if (!userIsInVenue)
					disableCornerAudioButtonsVenue();
				
				if (hasCornerAudio && userIsInVenue) {
					enableCornerAudioButtons();
					// Enabling alone does not redraw icons that are already marked enabled, so
					// while nothing is playing both icons are reset to play here to clear a stale
					// pause icon.
					if (AudioUtil.get_default_instance().getPlayerStatus() != AudioPlayer.AUDIO_STATE_PLAYING) {
						blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_bc_audio_on));
						redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_rc_audio_on));
					}
				}
				}
			}
		} catch(Exception exception){}
	
	}
	
	/**
	 * Reads venue coordinates and corner-audio availability from the event record and picks the
	 * stream URLs. It starts the location check only when audio exists and the venue has not yet
	 * been confirmed.
	 */
	private void setupCornerAudio(EventsRecord eventsRecord){		
		if (eventsRecord != null) {
			eventLatitude = eventsRecord.getLatitude();
			eventLongitude = eventsRecord.getLongitude();
			hasCornerAudio = eventsRecord.getCornerAudioAvailable();

			if(mUseTestStreams)
				hasCornerAudio = true;
			
			if (hasCornerAudio) {
				if(mUseTestStreams){
					redCornerAudioUrl = "http://203.0.113.10:7777/RED_CORNER_AUDIO_HLS.m3u8";
					blueCornerAudioUrl = "http://203.0.113.10:7777/BLUE_CORNER_AUDIO_HLS.m3u8";
				} else {
					blueCornerAudioUrl = eventsRecord.getBlueCornerAudioUrl();
					redCornerAudioUrl = eventsRecord.getRedCornerAudioUrl();
				}
				
				// Determine if the user is in the venue or not
				if(!hasCheckedIfUserIsInVenue && !userIsInVenue){
					LocationUtil.get_default_instance().addLocationListener(this);
					LocationUtil.get_default_instance().connect();
				} 
			} else {
				// URLs are cleared so that no stale stream from an earlier event can be played by
				// an old listener.
				blueCornerAudioUrl = "";
				redCornerAudioUrl = "";
				disableCornerAudioButtons();
			}
		} else {
			disableCornerAudioButtons();
		}
	}

	/**
	 * Installs play listeners and play icons only on the change from disabled to enabled, so
	 * calling it again while already enabled does nothing.
	 */
	private void enableCornerAudioButtons() {
		if(currentAudioGraphicSetting != AUDIO_GRAPHIC_ENABLED){
			redFighterCornerAudio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping one corner first resets the other corner's icon to play, because
					// starting a new stream is expected to replace the one playing in that corner.
					blueFighterCornerAudio.setImageDrawable(getResources()
							.getDrawable(R.drawable.icon_bc_audio_on));
					AudioUtil.get_default_instance().audioEvent(redCornerAudioUrl,
							AudioUtil.AUDIO_TYPE_RED);
				}
			});
	
			blueFighterCornerAudio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					redFighterCornerAudio.setImageDrawable(getResources()
							.getDrawable(R.drawable.icon_rc_audio_on));
					AudioUtil.get_default_instance().audioEvent(
							blueCornerAudioUrl, AudioUtil.AUDIO_TYPE_BLUE);
				}
			});
	
			redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_rc_audio_on));
			blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_bc_audio_on));
			
			currentAudioGraphicSetting = AUDIO_GRAPHIC_ENABLED;
		}
	}

	/**
	 * Removes the click listeners and shows off icons, but only if the buttons are currently
	 * marked enabled.
	 */
	private void disableCornerAudioButtons() {
		if(currentAudioGraphicSetting != AUDIO_GRAPHIC_DISABLED){
			redFighterCornerAudio.setOnClickListener(null);
			blueFighterCornerAudio.setOnClickListener(null);
	
			redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_rc_audio_off));
			blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_bc_audio_off));
			
			currentAudioGraphicSetting = AUDIO_GRAPHIC_DISABLED;
		}
	}

	/**
	 * Unlike disableCornerAudioButtons, this always runs and leaves listeners in place that show
	 * the translated not-in-venue toast instead of playing audio.
	 */
	private void disableCornerAudioButtonsVenue() {
		View.OnClickListener buttonListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(),
						TranslationManager.get_default_instance().getTranslatedString(getString(R.string.not_in_venue)),
						2000).show();
			}

		};

		redFighterCornerAudio.setOnClickListener(buttonListener);
		blueFighterCornerAudio.setOnClickListener(buttonListener);

		redFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_rc_audio_off));
		blueFighterCornerAudio.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_bc_audio_off));

		currentAudioGraphicSetting = AUDIO_GRAPHIC_DISABLED;
	}

	/**
	 * Writes only when the model reports figures for the current round; otherwise every stat view
	 * keeps its last value. For example, 12 landed of 30 attempted shows "12" and "of 30", and
	 * empty control time shows "0:00".
	 */
	private void processFightStats(Stats stats) {
		if (stats.hasStatsForCurrentRound()) {
			redFighterStatStrikesTextView.setText(stats
					.getRedStrikesLandedInCurrentRound());
			redFighterStatStrikesOutOfTextView.setText("of "
					+ stats.getRedStrikesAttemptedInCurrentRound());
			redFighterStatTDTextView
					.setText("TD "
							+ stats.getRedTakedownsLandedInCurrentRound()
							+ " of "
							+ stats.getRedTakedownsAttemptedInCurrentRound());
			redFighterStatSubTextView.setText("SUB "
					+ stats.getRedSubmissionsAttemptedInCurrentRound());

			blueFighterStatStrikesTextView.setText(stats
					.getBlueStrikesLandedInCurrentRound());
			blueFighterStatStrikesOutOfTextView.setText("of "
					+ stats.getBlueStrikesAttemptedInCurrentRound());
			blueFighterStatTDTextView.setText("TD "
					+ stats.getBlueTakedownsLandedInCurrentRound()
					+ " of "
					+ stats.getBlueTakedownsAttemptedInCurrentRound());
			blueFighterStatSubTextView.setText("SUB "
					+ stats.getBlueSubmissionsAttemptedInCurrentRound());

			if (stats.getBlueRoundControlTime() == null
					|| stats.getBlueRoundControlTime().equalsIgnoreCase("")) {
				blueFighterStatControlTimeTextView.setText("0:00");
			} else {
				blueFighterStatControlTimeTextView.setText(stats
						.getBlueRoundControlTime());
			}

			if (stats.getRedRoundControlTime() == null
					|| stats.getRedRoundControlTime().equalsIgnoreCase("")) {
				redFighterStatControlTimeTextView.setText("0:00");
			} else {
				redFighterStatControlTimeTextView.setText(stats
						.getRedRoundControlTime());
			}
		}
	}
	
	/**
	 * The image view's tag holds the URL last requested, so repeated fight-card updates with the
	 * same URL do not restart the image load or its fade.
	 */
	private void handleFightcardData(FightCard fightCard) {
		if(fightCard != null){
			final String leftImageUrl = fightCard.getRedFighterDisplayImage();
			final String rightImageUrl = fightCard.getBlueFighterDisplayImage();
			redFighterNameTextView.setText(fightCard.getRedFighterFullName());
			blueFighterNameTextView.setText(fightCard.getBlueFighterFullName());
			
			// A new non-null URL loads the image and records it in the tag; a null URL shows the
			// default left portrait straight away.
			if(leftImageUrl != null && ((redFighterImageView.getTag() == null) || !((String)redFighterImageView.getTag()).equals(leftImageUrl))){
				ImageLoader.getInstance().displayImage(UIUtils.getImagePath(leftImageUrl), redFighterImageView, leftFighterImageOptions, animateFirstListener);
				redFighterImageView.setTag(leftImageUrl);
			} else if(leftImageUrl == null){
				redFighterImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_fight_pulse_default_portrait_left));
			}
			
			if(rightImageUrl != null && ((blueFighterImageView.getTag() == null) || !((String)blueFighterImageView.getTag()).equals(rightImageUrl))){
				ImageLoader.getInstance().displayImage(UIUtils.getImagePath(rightImageUrl), blueFighterImageView, rightFighterImageOptions, animateFirstListener);
				blueFighterImageView.setTag(rightImageUrl);
			} else if(rightImageUrl == null){
				blueFighterImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_fight_pulse_default_portrait_right));
			}
		}	
	}

	// Helper for reseting the screen
	private void resetFightersViews(){
		redFighterImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_fight_pulse_default_portrait_left));
		// Clearing the tag makes the image check in handleFightcardData treat the card's portrait
		// URL as new, so the portrait is loaded again after the reset.
		redFighterImageView.setTag(null);
		redFighterNameTextView.setText("");
		redFighterStatStrikesTextView.setText("0");
		redFighterStatStrikesOutOfTextView.setText("of 0");
		redFighterStatTDTextView.setText("TD 0 of 0");
		redFighterStatSubTextView.setText("SUB 0");
		redFighterStatControlTimeTextView.setText("0:00");
		
		blueFighterImageView.setImageDrawable(getResources().getDrawable(R.drawable.live_fight_pulse_default_portrait_right));
		blueFighterImageView.setTag(null);
		blueFighterNameTextView.setText("");
		blueFighterStatStrikesTextView.setText("0");
		blueFighterStatStrikesOutOfTextView.setText("of 0");
		blueFighterStatTDTextView.setText("TD 0 of 0");
		blueFighterStatSubTextView.setText("SUB 0");
		blueFighterStatControlTimeTextView.setText("0:00");
		
		roundClockTimeTextView.setText("5:00");
		
		roundTextView.setText("-");
		
		FightCard fightCard = LiveViewModel.getInstance(getActivity())
				.getFightCard();
		
		handleFightcardData(fightCard);
	}
	
	/**
	 * Shows "Round N" only when the fight has started and the round is not "0". For example, round
	 * "2" shows "Round 2", and a started fight still reporting "0" shows "Pre Fight".
	 */
	private void processFNTItem(Fnt fnt) {
		if (fnt.hasCurrentFightStarted()) {
			String currentRound = fnt.getCurrentRoundForCurrentFight();
			if(!currentRound.equalsIgnoreCase("0")){
				roundTextView.setText("Round " + currentRound);
				return;
			} 
		}
		
		roundTextView.setText("Pre Fight");		
	}
	
	/***
	 * Live Model callbacks
	 */

	@Override
	public void onStatsUpdated(Stats fightStats) {
		LogUtils.LOGI(TAG, "onStatsUpdated()");
		// Runs on whatever thread the model uses to deliver the update, and it writes straight
		// into the views.
		processFightStats(fightStats);
	}

	@Override
	public void onFightcardUpdated(FightCard fightCard) {
		LogUtils.LOGI(TAG, "onFightcardUpdated()");
		handleFightcardData(fightCard);
	}

	@Override
	public void onFNTUpdated(Fnt fnt) {
		LogUtils.LOGI(TAG, "onFNTUpdated()");
		processFNTItem(fnt);
	}

	@Override
	public void onVotingUpdated(Votes votes) {
	}
	
	@Override
	public void onRhythmUpdated(FightRhythm fightRhythm) {
		LogUtils.LOGI(TAG, "onRhythmUpdated()");
		// The clock text is shown exactly as the model formats it.
		roundClockTimeTextView.setText(fightRhythm.roundClock());
	}

	@Override
	public void onFightStart() {
		LogUtils.LOGI(TAG, "onFightStart()");
		// A new fight clears the previous fight's stats and portraits before fresh data arrives.
		resetFightersViews();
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
	
	// Fades an image in the first time its URI is displayed
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so each URI fades in only once per process, shared by all fragments; it is a
         * synchronized list because the image loader may call back from several loads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                        ImageView imageView = (ImageView) view;
                        // Failed loads, where loadedImage is null, are never recorded, so a later
                        // successful load of the same URI still fades in.
                        boolean firstDisplay = !displayedImages.contains(imageUri);
                        if (firstDisplay) {
                                // The fade lasts 500 ms and runs only the first time a URI is
                                // shown; later displays of the same URI appear at once.
                                FadeInBitmapDisplayer.animate(imageView, 500);
                                displayedImages.add(imageUri);
                        }
                }
        }
}
}
