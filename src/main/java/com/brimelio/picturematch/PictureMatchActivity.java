/*
 * Runs a twelve-round picture quiz: each round shows four images in a two-column grid, and the
 * player taps the one that belongs to a category picked at random for that round. onCreate wires
 * the views and listeners, then posts message 0 to updateHandler, whose handler calls refreshQuiz.
 * refreshQuiz fills quizImages with one image from the chosen category and three from the others,
 * then starts the countdown. A grid tap or the timer's onFinish opens a result or timeout dialog,
 * which counts the question and adds any points; its button posts message 0 again for the next
 * round. After question twelve, WinnerActivity is started with the score and this activity
 * finishes; the sound flag and timer length are shared across these paths and kept in
 * SharedPreferences.
 */
package com.brimelio.picturematch;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brimelio.category.CategoryActivity;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.util.AppUtils;
import com.brimelio.util.SpeechHelper;
import com.brimelio.winnerpage.WinnerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PictureMatchActivity extends Activity {

	 //Timer
	private long timerInterval=10;
	private TextView timerTextView;
	/**
	 * Timer of the running round. Every place that cancels it also sets it to null, so the null
	 * checks before cancel skip a timer that has already been stopped.
	 */
	private CountDownTimer countDownTimer;
	
	//Speech
	SpeechHelper speechHelper;
	
	//TextView
	private TextView titleTextView;
	private TextView pointsTextView;
	/**
	 * Its text is read, not set, in this class, and goes into the "lesson" extra sent to
	 * WinnerActivity.
	 */
	private TextView lessonTextView;
	/**
	 * Shows progress as questionNumber/totalQuestions, e.g. "3/12".
	 */
	private TextView lessonNoTextView;
	Button questionButton;

	
	//Dialogs 
	ProgressDialog loadingDialog;
	Dialog resultDialog;
	
	//Game Grid
	private GridView quizGrid;
	/**
	 * Drawable ids shown in the grid. The same list object is handed to gridAdapter, so
	 * refreshQuiz clears and refills it in place and then notifies the adapter rather than
	 * building a new one.
	 */
	private ArrayList<Integer> quizImages;
	private PictureMatchAdapter gridAdapter;
	/**
	 * Column setting that both game-start paths restore to 4; getColumnCount turns it into the
	 * grid's column count.
	 */
	private int defaultColumns=4;
	private int columns=defaultColumns;
	
	/**
	 * Category index of the current round, 0 to 4, drawn by refreshQuiz. It only picks the switch
	 * case; the tap check uses lessonName instead.
	 */
	private int quizType=1;
	
	// Buttons And ImageButtons
	private	ImageButton homeButton;
	private	ImageButton soundButton;
	private ImageButton timerSettingButton;
	
	//Animation
	private Animation clickAnimation;
	
	//Media Player
	private MediaPlayer mediaPlayer;
	//Pref
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Mirrors the "isSound" preference (default true) and gates the background music, the clock
	 * sound and every speechHelper call.
	 */
	private boolean soundOn=true;
	
	/**
	 * Number of the question being shown, starting at 1. Each result or timeout dialog adds one,
	 * so wrong answers and timeouts use up a question too, and the game ends once it passes
	 * totalQuestions.
	 */
	private int questionNumber=1;
	private int totalQuestions=12;
	/**
	 * Counts right answers only; it is reported with totalQuestions in the "lesson" extra, e.g.
	 * 9/12.
	 */
	private int correctCount=0;
	
	// Ads Objects
	private InterstitialAd interstitialAd;
	AdView adView;
	/**
	 * True from the moment a result or timeout dialog is built until its button is pressed. The
	 * grid listener ignores taps while it is set, so one round can't be answered twice.
	 */
	private boolean answerPending=false;
	
	//Fruit images
	private int[] fruitImages=new int[]{
			R.drawable.fruits_1,R.drawable.fruits_3,R.drawable.fruits_4,
			R.drawable.fruits_6,R.drawable.fruits_7,R.drawable.fruits_8,
			R.drawable.fruits_9,R.drawable.fruits_10,R.drawable.fruits_11,
			R.drawable.fruits_12,R.drawable.fruits_13,R.drawable.fruits_14,
			R.drawable.fruits_15,R.drawable.fruits_16,R.drawable.fruits_17,
			R.drawable.fruits_18,R.drawable.fruits_19,R.drawable.fruits_20,
			
			R.drawable.fruits_21,R.drawable.fruits_22,R.drawable.fruits_23
	};
	
	// Vegetable source images
	private int[] vegetableImages=new int[]{R.drawable.vegetables_19,R.drawable.vegetables_23
			,R.drawable.vegetables_11,R.drawable.vegetables_10,R.drawable.vegetables_13
			,R.drawable.vegetables_ginger,R.drawable.vegetables_25,R.drawable.vegetables_16
			,R.drawable.vegetables_frenchbeans,R.drawable.vegetables_8,R.drawable.vegetables_spinach
			,R.drawable.vegetables_capsicum, R.drawable.vegetables_14, R.drawable.vegetables_3
			,R.drawable.vegetables_2, R.drawable.vegetables_5,R.drawable.vegetables_4
			,R.drawable.vegetables_6, R.drawable.vegetables_radish, R.drawable.vegetables_24
			,R.drawable.vegetables_17, R.drawable.vegetables_7,R.drawable.vegetables_beetroot, R.drawable.vegetables_9};
	
	// Animal images
	private int[] animalImages = new int[]{R.drawable.animals_2,R.drawable.animals_4
			,R.drawable.animals_5,R.drawable.animals_9,
			R.drawable.animals_10,R.drawable.animals_tiger,R.drawable.animals_12,R.drawable.animals_13
			,R.drawable.animals_14,R.drawable.animals_15,R.drawable.animals_16,R.drawable.animals_17
			,R.drawable.animals_19, R.drawable.animals_20, R.drawable.animals_21,
			R.drawable.animals_22,R.drawable.animals_23,R.drawable.animals_24,R.drawable.animals_25,
			R.drawable.animals_26,R.drawable.animals_27, R.drawable.animals_28, R.drawable.animals_29,R.drawable.animals_cow,R.drawable.animals_1};
	
	// Birds images
	private int[] birdImages = new int[]{R.drawable.bird_18, R.drawable.bird_16,R.drawable.bird_24,R.drawable.bird_ostrich,
			R.drawable.bird_3, R.drawable.bird_peacock,R.drawable.bird_9, R.drawable.bird_1,R.drawable.bird_woodpecker,
			R.drawable.bird_2,R.drawable.bird_4, R.drawable.bird_5,R.drawable.bird_12,R.drawable.bird_13
			,R.drawable.bird_17, R.drawable.bird_20,R.drawable.bird_21, R.drawable.bird_23,R.drawable.bird_hen,R.drawable.bird_15,
			R.drawable.bird_8};
	
	// Human body parts images
	private int[] bodyPartImages = new int[]{R.drawable.bodyparts_2, R.drawable.bodyparts_1
			, R.drawable.bodyparts_20, R.drawable.bodyparts_14,R.drawable.bodyparts_15
			, R.drawable.bodyparts_19,R.drawable.bodyparts_16, R.drawable.bodyparts_17
			, R.drawable.bodyparts_18, R.drawable.bodyparts_neck,R.drawable.bodyparts_shoulder
			, R.drawable.bodyparts_chest,R.drawable.bodyparts_3, R.drawable.bodyparts_13
			,R.drawable.bodyparts_11, R.drawable.bodyparts_5, R.drawable.bodyparts_4
			,R.drawable.bodyparts_7, R.drawable.bodyparts_foot};
	
	/**
	 * Running point total for the game; the question button resets it, and it is shown in
	 * pointsTextView.
	 */
	int score=0;
	
	/**
	 * Category title of the current round, set in refreshQuiz. The grid listener compares it
	 * against the same literals to choose the pool, so the strings in both places must match
	 * exactly.
	 */
	private String lessonName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before the findViewById calls below, which return null without
		// the layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picturematch);

		
		
		randomInRange(1, 5);
		speechHelper = new SpeechHelper(getApplicationContext()); 
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			extras.getBoolean("isAdShow");
		}
		
		// Starts the Mobile Ads SDK. The completion listener does nothing, and the banner load
		// below does not wait for it.
		MobileAds.initialize(this,
				new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) { }
		});
		adView = findViewById(R.id.adView);

		// The banner is loaded and shown only for users without the purchase and with a network
		// connection. Otherwise it is set to GONE so it takes no space.
		if (!CategoryActivity.isPurchased()) {
			if(AppUtils.isNetworkConnected(PictureMatchActivity.this)){
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				System.out.println("AdRequest "+adView.getAdUnitId());
			} else {
				adView.setVisibility(View.GONE);
			}
		} else {
			adView.setVisibility(View.GONE);
		}

		
		//Initialize data components
		prefs = getApplicationContext().getSharedPreferences(getResources().getString(R.string.app_name),Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
		// Saved seconds per round. The key is spelled "fixtimeIterval" here and in the timer
		// dialog, and both must keep the same spelling.
		timerInterval=prefs.getLong("fixtimeIterval", 10);

		// Shared bounce animation, started on each button tap.
		clickAnimation=AnimationUtils.loadAnimation(this, R.anim.bounce);
		new DampedOscillationInterpolator(0.2, 20);
		//Initialize Loading Dialog
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Please wait...");
		
		//Initialize data components
		questionButton=(Button)findViewById(R.id.question_btn);
		timerTextView=(TextView)findViewById(R.id.timertxtview);
		questionButton.setTypeface(AppUtils.regularTypeface);
		pointsTextView=(TextView)findViewById(R.id.pointtxtview);
		pointsTextView.setTypeface(AppUtils.regularTypeface);
		
		titleTextView=(TextView)findViewById(R.id.titletxtview);
		lessonTextView=(TextView)findViewById(R.id.lessontxtview);
		lessonNoTextView=(TextView)findViewById(R.id.lessonnotxtview);
	
		homeButton = (ImageButton)findViewById(R.id.homebutton);
		soundButton = (ImageButton)findViewById(R.id.soundbutton);
		timerSettingButton=(ImageButton)findViewById(R.id.timer_setting);
		// Restores the saved sound state and picks the matching speaker icon.
		soundOn = prefs.getBoolean("isSound", true);
		
		if (soundOn==true) {
			soundButton.setImageResource(R.drawable.ic_volume_play_screen);
			
		}else {
			soundButton.setImageResource(R.drawable.ic_volume_off_play_screen);
		}
		
		
		//Initialize GRID area
		quizGrid=(GridView)findViewById(R.id.quizgrid);
		// Created before the adapter below, which is given this same list.
		quizImages=new ArrayList<>();

		timerSettingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showTimerSettingDialog(getResources().getString(R.string.timer_setting_heading));
			}
		});
		
		questionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Restarts the question count, the correct count and the score.
				questionNumber=1;
				correctCount=0;
				score=0;
				questionButton.setBackgroundResource(R.color.selheadertitlebgcolor);
				questionButton.startAnimation(clickAnimation);
				
				// The round is not built here; it is posted to updateHandler, so refreshQuiz runs
				// on a later pass of the main message loop after this click returns. The string
				// sent as obj is not read by the handler.
				loadingDialog.show();// Show loading dialog
				try {
					columns=defaultColumns;// Reset column setting
					updateHandler.obtainMessage(0, 0, 0,
							getResources().getString(R.string.aashan))
							.sendToTarget();
				} catch (Exception e) {}
				
				
			}
		});
		
		//Initialize grid adapter
		gridAdapter = new PictureMatchAdapter(this, quizImages);
		// getColumnCount returns 2, matching the column count that refreshQuiz sets on the grid.
		gridAdapter.setRowCount(getColumnCount());
		
		// refreshQuiz passes the grid height again on every round.
		gridAdapter.setGridHeight(quizGrid.getHeight());
		
		quizGrid.setAdapter(gridAdapter);//Attached grid adapter
		
		// Handle events on grid item click
		quizGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps that arrive while a result or timeout dialog is open are dropped.
				if (answerPending==false) {
					
					// Stops the countdown first so its onFinish can't open a timeout dialog after
					// this answer.
					if (countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
					
					// Check select answer is right or wrong by category
					boolean isRightOne=false;
					
					// Each branch scans only the pool named by lessonName for the tapped id. For
					// example, when case 0 of refreshQuiz set lessonName, a tapped id equal to any
					// fruitImages entry sets isRightOne. If lessonName matches no branch, the
					// answer stays wrong.
					if(lessonName.equals("फल")){ // for fruits
						for(int i=0;i<fruitImages.length;i++){
							if(fruitImages[i]==quizImages.get(position)){
								isRightOne=true;
								break;
							}
						}
					} else if(lessonName.equals("\u0938\u092c\u094d\u091c\u093c\u0940")) { // for vegetables
						for(int i=0;i<vegetableImages.length;i++){
							if(vegetableImages[i]==quizImages.get(position)){
								isRightOne=true;
								break;
							}
						}
					} else if(lessonName.equals("जानवर")) { // for animals
						for(int i=0;i<animalImages.length;i++){
							if(animalImages[i]==quizImages.get(position)){
								isRightOne=true;
								break;
							}
						}
					} else if(lessonName.equals("पंछी")) { // for birds
						for(int i=0;i<birdImages.length;i++){
							if(birdImages[i]==quizImages.get(position)){
								isRightOne=true;
								break;
							}
						}
					} else if(lessonName.equals("शरीर का अंग")) { // for human body parts
						for(int i=0;i<bodyPartImages.length;i++){
							if(bodyPartImages[i]==quizImages.get(position)){
								isRightOne=true;
								break;
							}
						}
					}
					
					if(isRightOne){ //if right answer
						if(soundOn){
							speechHelper.speak(getResources().getString(R.string.successmsg));//Speak successful message
						}
						// Seconds left are read back from the on-screen "mm:ss" text, not from the
						// timer. For example, "01:05" gives 1*60 + 5 = 65, which showResultDialog
						// passes to calculatePoints.
						String timeStr=timerTextView.getText().toString();
						String[]timeStrArr=timeStr.split(":");
						int secondsLeft=Integer.parseInt(timeStrArr[0])*60;
						secondsLeft=secondsLeft+Integer.parseInt(timeStrArr[1]);
						showResultDialog(true,false,secondsLeft);//Calculate points and show result
					} else {//if wrong answer
						if(soundOn){
							speechHelper.speak(getResources().getString(R.string.fail));//Speak fail message
						}
						// The 0 is not used, because showResultDialog only computes points when
						// the result is true.
						showResultDialog(false,false,0);
					}
				}
			}
		});
		
		//Handle events on cancel button click
		homeButton.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View arg0) {
				// finish() ends the activity; onDestroy then stops the timer and the music.
				homeButton.startAnimation(clickAnimation);
				finish();
			}
		});
				
				
		//Handle events on sound button click
		soundButton.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View arg0) {
					
				// Turning sound off releases the music player; turning it on starts the background
				// track from the beginning. The new state is saved with commit, which writes
				// synchronously.
				if(soundOn==true){
						
					soundOn=false;
					soundButton.setImageResource(R.drawable.ic_volume_off_play_screen);
						
					releaseMediaPlayer();
						
				}else{
						
					soundOn=true;
					soundButton.setImageResource(R.drawable.ic_volume_play_screen);
						
					playMusic("background_music_ak.mp3");
						
				}
					prefsEditor.putBoolean("isSound", soundOn);
					prefsEditor.commit();		
					soundButton.startAnimation(clickAnimation);
					
				}
		});

		// Shows the starting score and "1/12" before the first round is built.
		pointsTextView.setText(""+score);
		lessonNoTextView.setText(questionNumber+"/"+totalQuestions);
		
		
		// The first round starts the same way as a restart, through updateHandler.
		loadingDialog.show();// Show loading dialog
		try {
			columns=defaultColumns;// Reset column setting
			updateHandler.obtainMessage(0, 0, 0,
					getResources().getString(R.string.aashan))
					.sendToTarget();
		} catch (Exception e) {}
		
		// Background music starts only when the saved state has sound on.
		if(soundOn){
			playMusic("background_music_ak.mp3");
		}

		//Load interstitial ads
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**Destroy all reference of objects**/
	@Override
	public void onDestroy() {
		// Cancels the countdown so onFinish can't open a dialog on a destroyed activity, then
		// frees the player and the banner.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		releaseMediaPlayer();

		if(adView!=null) adView.destroy();
		super.onDestroy();
	}
	
	/**Pause Media player**/
	@Override
	protected void onPause() {
		
		// Pauses whichever track is playing; onResume starts it again.
		if (soundOn) {
			mediaPlayer.pause();
		}
		
		// The banner is paused only when AppUtils.enabled is set.
		if(AppUtils.enabled) {
			if (adView != null) {
				adView.pause();
			}
		}
		super.onPause();
	}

	/**Resume Media player**/
	@Override
	protected void onResume() {
		
		if (soundOn) {
			mediaPlayer.start();
		}
		// On resume, the banner is shown and resumed only with a network connection; otherwise it
		// is hidden.
		if(AppUtils.isNetworkConnected(PictureMatchActivity.this)){
			adView.setVisibility(View.VISIBLE);
			if(adView!=null) adView.resume();
		}
		else
			adView.setVisibility(View.GONE);
		super.onResume();
	}
	
	/** Refresh Quiz **/
	private void refreshQuiz(){
		
		// Applies the column count (2) and the current grid height before the data changes.
		quizGrid.setNumColumns(getColumnCount());
		
		gridAdapter.setRowCount(getColumnCount());
		gridAdapter.setGridHeight(quizGrid.getHeight());
		
		// quizType is 0 to 4 and picks the category: 0 fruits, 1 vegetables, 2 animals, 3 birds,
		// 4 (default) body parts.
		quizType=randomIndex(5); // Get random number between 0 to 4
		System.out.println("type R "+quizType);
		// Cleared in place because gridAdapter holds this same list.
		quizImages.clear();

		// Each case adds one id from the chosen pool first. It then builds a pool of every id in
		// the other four categories and draws three distractors from it.
		switch (quizType) { // Create question related to random number
		case 1:
			lessonName="\u0938\u092c\u094d\u091c\u093c\u0940"; // Title in Hindi
			quizImages.add(vegetableImages[randomIndex(vegetableImages.length)]); // Add right answer
			
			// For vegetables, the distractor pool holds 21 + 25 + 21 + 19 = 86 ids.
			ArrayList<Integer> remainingImages=new ArrayList<Integer>(); // Add some wrong images
			for(int i=0;i<fruitImages.length;i++){
				remainingImages.add(fruitImages[i]);
			}
			for(int i=0;i<animalImages.length;i++){
				remainingImages.add(animalImages[i]);
			}
			for(int i=0;i<birdImages.length;i++){
				remainingImages.add(birdImages[i]);
			}
			for(int i=0;i<bodyPartImages.length;i++){
				remainingImages.add(bodyPartImages[i]);
			}
			
			// Each pick removes the drawn id by value, since get returns an Integer, so the three
			// distractors differ. With 86 ids, the draws come from 86, then 85, then 84 entries.
			int containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			break;
		case 2:
			lessonName="जानवर"; // Title in Hindi
			// Same pattern with animals as the answer; the pool holds 21 + 24 + 21 + 19 = 85 ids.
			quizImages.add(animalImages[randomIndex(animalImages.length)]); // Add right answer
			
			remainingImages=new ArrayList<Integer>(); // Add some wrong images
			for(int i=0;i<fruitImages.length;i++){
				remainingImages.add(fruitImages[i]);
			}
			for(int i=0;i<vegetableImages.length;i++){
				remainingImages.add(vegetableImages[i]);
			}
			for(int i=0;i<birdImages.length;i++){
				remainingImages.add(birdImages[i]);
			}
			for(int i=0;i<bodyPartImages.length;i++){
				remainingImages.add(bodyPartImages[i]);
			}
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
				
			break;
		case 3:
			lessonName="पंछी"; // Title in Hindi
			// Birds as the answer; the pool holds 21 + 24 + 25 + 19 = 89 ids.
			quizImages.add(birdImages[randomIndex(birdImages.length)]); // Add right answer
			
			remainingImages=new ArrayList<Integer>(); // Add some wrong images
			for(int i=0;i<fruitImages.length;i++){
				remainingImages.add(fruitImages[i]);
			}
			for(int i=0;i<vegetableImages.length;i++){
				remainingImages.add(vegetableImages[i]);
			}
			for(int i=0;i<animalImages.length;i++){
				remainingImages.add(animalImages[i]);
			}
			for(int i=0;i<bodyPartImages.length;i++){
				remainingImages.add(bodyPartImages[i]);
			}
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
				
			break;
		// Reached when quizType is 4. Body parts are the answer, and the pool holds 21 + 24 + 25 +
		// 21 = 91 ids.
		default:
			lessonName="शरीर का अंग"; // Title in Hindi
			quizImages.add(bodyPartImages[randomIndex(bodyPartImages.length)]); // Add right answer
			
			remainingImages=new ArrayList<Integer>(); // Add some wrong images
			for(int i=0;i<fruitImages.length;i++){
				remainingImages.add(fruitImages[i]);
			}
			for(int i=0;i<vegetableImages.length;i++){
				remainingImages.add(vegetableImages[i]);
			}
			for(int i=0;i<animalImages.length;i++){
				remainingImages.add(animalImages[i]);
			}
			for(int i=0;i<birdImages.length;i++){
				remainingImages.add(birdImages[i]);
			}
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			break;
		// Placing case 0 after default does not change matching, so quizType 0 lands here. The
		// pool holds 24 + 25 + 21 + 19 = 89 ids.
		case 0:
			lessonName="फल"; // Title in Hindi
			quizImages.add(fruitImages[randomIndex(fruitImages.length)]); // Add right answer
			
			 remainingImages=new ArrayList<Integer>(); // Add some wrong images
			for(int i=0;i<vegetableImages.length;i++){
				remainingImages.add(vegetableImages[i]);
			}
			for(int i=0;i<animalImages.length;i++){
				remainingImages.add(animalImages[i]);
			}
			for(int i=0;i<birdImages.length;i++){
				remainingImages.add(birdImages[i]);
			}
			for(int i=0;i<bodyPartImages.length;i++){
				remainingImages.add(bodyPartImages[i]);
			}
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			containerIndex=new Random().nextInt(remainingImages.size());
			quizImages.add(remainingImages.get(containerIndex));
			remainingImages.remove(remainingImages.get(containerIndex));
			
			break;
		}
		
		
		//Main part shuffle array index
		Collections.shuffle(quizImages);
		
		// The adapter already holds the refilled list, so the notify call makes the cells show the
		// new ids; the adapter is then set on the grid again.
		gridAdapter.notifyDataSetChanged();
		quizGrid.setAdapter(gridAdapter);

		//Add grid layout animation
		Animation anim = AnimationUtils.loadAnimation(this,R.anim.grid_item_anim);
		// Cells animate in with a delay fraction of 0.2 per column and 0.2 per row.
		GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, 0.2f, 0.2f);
		quizGrid.setLayoutAnimation(controller);
		
		pointsTextView.setText(""+score);
		lessonNoTextView.setText(questionNumber+"/"+totalQuestions);
		
		// The title is the category name followed by a question; with sound on, the same text is
		// spoken below.
		titleTextView.setText(lessonName+" पहचानो ?");

		// Cancelled before startTimer makes a new one, so two timers can't run side by side and
		// each fire onFinish.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		
		// A new round always starts with the full timerInterval.
		startTimer(timerInterval);
		
		if(soundOn){
			speechHelper.speak(titleTextView.getText().toString());
		}
		
	}
	private void showInterstitialAd(){
		// Shown only for users without the purchase and only if the ad requested in onCreate is
		// ready; otherwise nothing happens.
		if (!CategoryActivity.isPurchased()) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}
	
		
	/**Play background music**/
	private void playMusic(String src) {
		// Any earlier player is released first so only one track plays. The asset is read through
		// its file descriptor with a start offset and length because it sits inside the app
		// package. The track loops at a tenth of full volume, the clock sound included. Any
		// failure is printed and the game continues without music.
		try {
			releaseMediaPlayer();
			mediaPlayer = new MediaPlayer();
			AssetFileDescriptor afd = getAssets().openFd(src);
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();

			mediaPlayer.prepare();
			mediaPlayer.setVolume(0.1f, 0.1f);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e) {
			System.out.println("Media Player Exception.");
		}
	}

	/**  Start timer **/
	public void startTimer(long sec) {

		// The total is sec seconds plus one, with a tick every second; for example, sec = 10 gives
		// an 11000 ms timer.
		countDownTimer = new CountDownTimer(sec * 1000 + 1000, 1000) {

			public void onTick(long millisUntilFinished) {

				// Integer division truncates; for example, 65400 ms becomes 65 s, shown as
				// "01:05".
				int seconds = (int) (millisUntilFinished / 1000);

				int minutes = seconds / 60;

				seconds = seconds % 60;

				timerTextView
						.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
				// When five seconds are shown with sound on, the looping background track is swapped
				// for the clock sound. Both dialogs restart the background track afterwards.
				if(minutes==0 && seconds==5 && soundOn){
					releaseMediaPlayer();
					playMusic("tic_tic_clock_sound.mp3");
				}
			}

			// On timeout, the display is set to "00:00" and the timeout dialog counts the question
			// without points.
			public void onFinish() {
				if(soundOn) speechHelper.speak(getResources().getString(R.string.timeover));
				timerTextView.setText("00:00");
				showTimeoutDialog(false,true);
			}
		};
		
		countDownTimer.start();
	}
	
	/**Create dynamic dialog window**/
	@SuppressWarnings("deprecation")
	public void showResultDialog(final boolean result,final boolean timeover, int time){

		// Whatever track is playing, including the clock sound, is replaced by the background
		// track when sound is on.
		releaseMediaPlayer();
		if(soundOn) playMusic("background_music_ak.mp3");
		
		// Blocks grid taps until the OK button clears it.
		answerPending=true;
		
		resultDialog = new Dialog(PictureMatchActivity.this,R.style.Dialog_No_Border);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The visible frame of the activity window sizes the dialog: at least 10% of its width and
		// 10% of its height.
		Rect displayRectangle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.showdialogwithouttitle, null);
		
		LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.cadllMain);
		
		v.setMinimumWidth((int) (displayRectangle.width() * 0.1f));
        v.setMinimumHeight((int) (displayRectangle.height() * 0.10f));
        
        linearLayout.setBackgroundResource(R.drawable.rounded_corner);
        RelativeLayout answerLayout = (RelativeLayout) v.findViewById(R.id.answerLayout);
        
        TextView answerText=(TextView)v.findViewById(R.id.finalpointtxtview);
		answerText.setTypeface(AppUtils.regularTypeface);
		
		final Button okButton = (Button) v.findViewById(R.id.cadbtnOk);
        okButton.setTypeface(AppUtils.regularTypeface);
        

        
        // A right answer scores 3 to 10 points from calculatePoints, adds them to score and raises
        // correctCount. A wrong answer shows 0 and changes neither.
        if(result) {
        	okButton.setText(getResources().getString(R.string.next));
        	answerLayout.setBackgroundResource(R.drawable.img_alert_right_question);
        	int point=calculatePoints(time);
        	answerText.setText(""+point);
        	score=score+point;
        	correctCount++;
        	
		} else {
			okButton.setText(getResources().getString(R.string.tryagain));
			answerLayout.setBackgroundResource(R.drawable.img_alert_wrong_question);
	    	answerText.setText("0");
		}

		// Counted for right and wrong answers alike.
		questionNumber++;
		pointsTextView.setText(""+score);
		
        okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				okButton.startAnimation(clickAnimation);
				// The next round is posted before the dialog is dismissed and answerPending is
				// cleared; refreshQuiz runs later from the message loop.
				updateHandler.obtainMessage(0, 0, 0,
						getResources().getString(R.string.aashan))
						.sendToTarget();
				resultDialog.dismiss();
				answerPending=false;
			}
		});
        
		resultDialog.setContentView(v);
		resultDialog.setCancelable(false);//not back press cancel
		
		
		// After the twelfth answer, questionNumber is 13. Instead of the dialog, the winner screen
		// gets the type, the score and a "lesson" text ending in correctCount/12, and this
		// activity finishes.
		if(questionNumber>totalQuestions){
			Intent resultIntent=new Intent(PictureMatchActivity.this, WinnerActivity.class);
			resultIntent.putExtra("type", "match_picture");
			resultIntent.putExtra("point", score);
			resultIntent.putExtra("lesson", lessonTextView.getText()+" "+correctCount+"/"+totalQuestions);
			startActivity(resultIntent);
			finish();
		} else {
			resultDialog.show();
		}
	}
	
	/** Calculate point by time left **/
	public int calculatePoints(int time){
		int point;
		// Thresholds are whole seconds. The cast applies to the product, then integer division
		// drops the fraction; for example, timerInterval 15 gives 1350/100 = 13 for 90%.
		int thresholdPercent90=(int) (timerInterval*90)/100;
		int thresholdPercent80=(int) (timerInterval*80)/100;
		int thresholdPercent70=(int) (timerInterval*70)/100;
		int thresholdPercent60=(int) (timerInterval*60)/100;
		int thresholdPercent50=(int) (timerInterval*50)/100;
		int thresholdPercent40=(int) (timerInterval*40)/100;
		int thresholdPercent30=(int) (timerInterval*30)/100;

		// With timerInterval 10, the thresholds are 9, 8, 7, 6, 5, 4 and 3, so 7 seconds left
		// gives 8 points and 2 seconds gives 3. A timerInterval of 0 makes every threshold 0, so
		// any right answer scores 10.
		if(time>=thresholdPercent90) point=10;
		else if(time>=thresholdPercent80) point=9;
		else if(time>=thresholdPercent70) point=8;
		else if(time>=thresholdPercent60) point=7;
		else if(time>=thresholdPercent50) point=6;
		else if(time>=thresholdPercent40) point=5;
		else if(time>=thresholdPercent30) point=4;
		else point=3;

		//Display Ad on point with in 7
		if(point<=7){
			// A score of 7 or less also shows the interstitial ad, so calling this method has that
			// side effect.
			showInterstitialAd();
		}

		return point;
	}
	
	/**Generate random number by range of max **/
	private int randomIndex(int max){
		// Returns 0 to max-1. max must be positive, since Random.nextInt throws otherwise.
		return new Random().nextInt(max);
	}
	
	/**Generate random number by range of min and max **/
	private int randomInRange(int min,int max){
		// min is included and max excluded; for example, (1, 5) gives 1 to 4. The value is printed
		// and returned.
		int value= new Random().nextInt(max-min)+min;
		System.out.println("Random Ad value "+value);
		return value;
	}
	
	/** release Media player **/
	private void releaseMediaPlayer(){
		// Exceptions from release are printed and ignored.
		if (mediaPlayer!=null) {
			try {
				mediaPlayer.release();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	/**get number of columns**/
	private int getColumnCount(){
		// Every case returns 2, so the grid has two columns whatever columns holds, and the four
		// images form a 2 by 2 block.
		switch (columns) {
		case 1:
			return 2;
			case 2:
			return 2;
		case 3:
			return 2;
		case 4:
			return 2;
		default:
			return 2;
		}
		
	}
	
	/** Update Ui after success or error **/
	private final Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				refreshQuiz();
				// Dismisses the loading dialog shown by onCreate or the question button once the
				// round is built.
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	};
	
	
	/**Create dynamic dialog window in time over scenario**/
	@SuppressWarnings("deprecation")
	public void showTimeoutDialog(final boolean result,final boolean timeover){
		

		// Same flow as showResultDialog but without points: the clock sound gives way to the
		// background track, taps are blocked, and the button offers another try.
		releaseMediaPlayer();
		if(soundOn) playMusic("background_music_ak.mp3");
		
		answerPending=true;
		
		resultDialog = new Dialog(PictureMatchActivity.this,R.style.Dialog_No_Border);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Rect displayRectangle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.showdialogtimeout, null);
		
		LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.cadllMain);
		
		// This dialog's minimum width is 80% of the visible frame, against 10% for the result
		// dialog.
		v.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        v.setMinimumHeight((int) (displayRectangle.height() * 0.10f));
        
        linearLayout.setBackgroundResource(R.drawable.rounded_corner);
        RelativeLayout answerLayout = (RelativeLayout) v.findViewById(R.id.answerLayout);
        
        TextView answerText=(TextView)v.findViewById(R.id.timeouttxtview);
        final Button okButton = (Button) v.findViewById(R.id.cadbtnOk);
        
		answerText.setTypeface(AppUtils.regularTypeface);
        okButton.setTypeface(AppUtils.regularTypeface);

		okButton.setText(getResources().getString(R.string.tryagain));

		// A timeout uses up the question like a wrong answer; correctCount and score stay the
		// same.
		questionNumber++;
		pointsTextView.setText(""+score);
		
		
        okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				okButton.startAnimation(clickAnimation);
				updateHandler.obtainMessage(0, 0, 0,
						getResources().getString(R.string.aashan))
						.sendToTarget();
				resultDialog.dismiss();
				answerPending=false;
			}
		});
        
		resultDialog.setContentView(v);
		resultDialog.setCancelable(false);//not back press cancel
		
		// Ends the game after the twelfth question in the same way as showResultDialog, with the
		// same extras.
		if(questionNumber>totalQuestions){
			Intent resultIntent=new Intent(PictureMatchActivity.this, WinnerActivity.class);
			resultIntent.putExtra("type", "match_picture");
			resultIntent.putExtra("point", score);
			resultIntent.putExtra("lesson", lessonTextView.getText()+" "+correctCount+"/"+totalQuestions);
			startActivity(resultIntent);
			finish();
		} else {
			resultDialog.show();
		}
		
	}
	
	/**Create dynamic dialog window for timer setting**/
	@SuppressWarnings("deprecation")
	public void showTimerSettingDialog(String message){
		
		// Edits the saved seconds per round; the field starts with the stored value, default 10.
		final Dialog dialog=new Dialog(PictureMatchActivity.this,R.style.Dialog_No_Border);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Rect displayRectangle = new Rect();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.quiz_timer_setting_dialog, null);
		
		RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.cadllMain);
        
        final Button okButton = (Button) v.findViewById(R.id.ok_button);
        TextView messageLabel = (TextView) v.findViewById(R.id.msg_txt);
		
        final EditText timerEditText=(EditText)v.findViewById(R.id.timeredittext);
        timerEditText.setText(""+prefs.getLong("fixtimeIterval", 10));
        
        messageLabel.setText(message);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String timeSelected=timerEditText.getText().toString();
				// An empty field shows an error and keeps the dialog open. A value is saved,
				// applied to timerInterval, and refreshQuiz starts a new round at once with the
				// new length, without changing questionNumber or score. A value of 0 gives
				// startTimer a one-second timer.
				if(timeSelected.length()>0){
					prefsEditor.putLong("fixtimeIterval", Long.parseLong(timeSelected));
					timerInterval=Long.parseLong(timeSelected);
					prefsEditor.commit();
					
					//hide the keyboard after set time.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(timerEditText.getWindowToken(), 0);
					dialog.dismiss();
					refreshQuiz();
				} else {
					timerEditText.setError(getResources().getString(R.string.timer_setting_heading_error_msg));
				}
			}
		});
   
		dialog.setContentView(v);
		// The dialog can only be closed by pressing OK with a non-empty value.
		dialog.setCancelable(false);//not back press cancel
		dialog.show();
	}
}
