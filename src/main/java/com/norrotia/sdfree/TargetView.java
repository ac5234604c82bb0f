/*
 * Draws the target screen of a shooting app, with bullet holes, a paged score list, round and shot
 * choosers, corner buttons and a fine-adjust pad, and turns touches on it into edits of the
 * current round through itsRoundController. Geometry is computed once per size change in
 * onSizeChanged and preCalculateObjects, and both onDraw and onTouchEvent read those same
 * coordinates, so drawn shapes and hit zones stay aligned. A RefreshHandler loop calls updateUI
 * roughly every 50 ms, and some actions depend on that loop: joystick and long-press movement of
 * the selected shot happen inside drawFineAdjust, so they repeat once per frame. Touch handlers
 * set "touched" flags, and drawing reads and later clears them.
 */
package com.norrotia.sdfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.preferences.PrefsColors;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.Translations;

import java.lang.ref.WeakReference;

public class TargetView extends MutualTarget {
	private static final String TAG = "TargetView";
	
	/**
	 * Evaluated during field initialization, which Java runs after the superclass constructor
	 * returns, so it captures itsMargin as set at that point; later changes to itsMargin do not
	 * update it.
	 */
	private int itsDoubleMargin = itsMargin * 2;

	private String itsAdjustmentText;

	private String itsRoundText;

	private String itsTotalText;

	private String itsFractionalScoreText;

	private String itsFineText;

	/**
	 * Scratch anchor point, reassigned before each of the four arrows in drawFineAdjust.
	 */
	private int itsFineAdjustStartX;

	private int itsFineAdjustStartY;

	/**
	 * Score area geometry, all set in onSizeChanged; the area below the target is split into eight
	 * equal rows.
	 */
	private int itsScoreAreaHeight;

	private int itsScoreAreaRowHeight;

	private int itsHalfScoreAreaRowHeight;

	private int itsScoreAreaWidth;

	private int itsHalfScoreAreaWidth;

	private int itsHalfHalfScoreAreaWidth;

	private int itsScoreAreaMiddle;

	private int itsArrowWidth;

	/**
	 * Left edge of the fine-adjust pad, which also bounds the right score column's hit zone.
	 */
	private int itsFineAdjustX1;

	private boolean itsShowTargetNumbers = true;

	private Drawable itsDecimalYes;

	private Drawable itsDecimalNo;
	
	private Drawable itsDecimalBoth;

	private int itsDecimalX1Pos;

	private int itsDecimalY1Pos;

	private int itsDecimalX2Pos;

	private int itsDecimalY2Pos;

	private boolean isUsingHalo = true;
	
	private boolean isShowingAllShots = false;
	
	private boolean isShowingInnerTen = false;

	/**
	 * Arrow triangles are built once per size change in preCalculateObjects and only drawn in
	 * onDraw.
	 */
	private Path itsSeriesLeftArrow = new Path();

	private Path itsSeriesRightArrow = new Path();

	private Path itsShotLeftArrow = new Path();

	private Path itsShotRightArrow = new Path();

	/**
	 * Set on ACTION_DOWN and cleared by drawRoundChooser/drawShotChooser right after drawing, so
	 * the arrow shows filled for one frame.
	 */
	private boolean isNextRoundTouched = false;

	private boolean isPrevRoundTouched = false;

	private boolean isNextShotsTouched = false;

	private boolean isPrevShotsTouched = false;

	/**
	 * Cleared on ACTION_UP; while set, the arrow or joystick is drawn filled.
	 */
	private boolean isFineAdjustMiddleTouched = false;

	private boolean isFineAdjustLeftTouched = false;

	private boolean isFineAdjustRightTouched = false;

	private boolean isFineAdjustUpTouched = false;

	private boolean isFineAdjustDownTouched = false;

	/**
	 * Long-press flags, set in onLongPress and cleared on ACTION_UP; while set, drawFineAdjust
	 * moves the selected shot once per frame.
	 */
	private boolean isFineAdjustLeftLongPressTouched = false;

	private boolean isFineAdjustRightLongPressTouched = false;

	private boolean isFineAdjustUpLongPressTouched = false;

	private boolean isFineAdjustDownLongPressTouched = false;

	/**
	 * Index of the first shot shown on the current score page, 0, 10, 20 and so on when paging by
	 * ten.
	 */
	private int itsCurrentStartScoreNum = 0;

	/**
	 * Rows per score page, written by drawScoreArea; touch handling reads the value from the last
	 * draw, and it is 0 before any draw and when there are no shots and no paging.
	 */
	private int itsLastScoreNum = 0;

	/**
	 * Shared by all hole drawing; style and anti-alias set in onDraw persist into later frames
	 * because the paint is a field.
	 */
	private Paint itsTargetPaint = new Paint();

	private Drawable itsCurrentDecimalIcon;

	private Drawable itsTestSerieYes;

	private Drawable itsTestSerieNo;

	private Drawable itsCurrentTestSerieIcon;

	private int itsTestSerieX1Pos;

	private int itsTestSerieY1Pos;

	private int itsTestSerieX2Pos;

	private int itsTestSerieY2Pos;

	private Drawable itsCurrentTargetButton;

	private int itsTargetButtonX1Pos;

	private int itsTargetButtonY1Pos;

	private int itsTargetButtonX2Pos;

	private int itsTargetButtonY2Pos;

	private Drawable itsCurrentSpreadButton;

	private int itsSpreadButtonX1Pos;

	private int itsSpreadButtonY1Pos;

	private int itsSpreadButtonX2Pos;

	private int itsSpreadButtonY2Pos;
	
	private boolean isSpreadVisible = false;
	
	private boolean itsShowDecimalButton = true;
	private boolean itsShowLockButton = true;
	private boolean itsShowTestSeriesButton = true;
	private boolean itsShowTargetButton = true;
	private boolean itsShowSpreadButton = true;
	
	/**
	 * Limits from preferences, used only to decide whether the round and shot choosers are drawn.
	 */
	private int itsNumOfPossibleShots = 100;
	private int itsNumOfPossibleSeries = 100;
	
	private String itsSpreadText;

	/**
	 * Half-width of the square hit zone around the joystick centre and radius of its drawn circle.
	 */
	private int itsJoystickRadius;
	
	private int itsFineAdjustX2;
	private int itsFineAdjustY2;
	private int itsFineAdjustWidth;
	private int itsFineAdjustHeight;
    private int itsFineAdjustY1;
    private int itsFineAdjustCenterY;
	private int itsFineAdjustArrowSize;

	private int itsFineAdjustCenterX;

	/**
	 * Last touch position, cast to int before storing, so the floats hold whole pixels.
	 */
	private float itsTouchXPos;

	private float itsTouchYPos;

	/**
	 * Drives the periodic redraw started in init.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler(this);
	
	/**
	 * itsDrawTime is the duration of the last onDraw in milliseconds; updateUI subtracts it from
	 * the 50 ms frame period.
	 */
	long itsStartTime = System.nanoTime();

	long itsDrawTime;

	/**
	 * Built during field initialization, so it depends on itsContext having been set by the
	 * superclass constructor.
	 */
	final GestureDetector gestureDetector = new GestureDetector(itsContext, new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent event) {
			// Returning true reports the down event as consumed so the detector carries on
			// tracking the gesture.
			return true;
		}

		// Long press on an arrow keeps moving the selected shot, long press on a score asks to remove the shot
		@Override
		public void onLongPress(MotionEvent event) {
			// Arrow zones here use the long-pressed event's own position, truncated to whole
			// pixels.
			float x = (int) event.getX();
			float y = (int) event.getY();
			itsRoundController.getNumOfShots();
			// Same rectangles as the tap zones in onTouchEvent: each side arrow's zone leaves out
			// the pad's corners, so one touch falls in at most one arrow zone.
			if(x>itsFineAdjustX1 && x<itsFineAdjustX1+itsFineAdjustArrowSize+itsMargin
					&& y>itsFineAdjustY1+itsFineAdjustArrowSize && y<itsFineAdjustY2-itsFineAdjustArrowSize)
				isFineAdjustLeftLongPressTouched = true;
			if(x>itsFineAdjustX2-itsFineAdjustArrowSize-itsMargin && x<itsFineAdjustX2
					&& y>itsFineAdjustY1+itsFineAdjustArrowSize && y<itsFineAdjustY2-itsFineAdjustArrowSize)
				isFineAdjustRightLongPressTouched = true;
			if(x>itsFineAdjustX1+itsFineAdjustArrowSize && x<itsFineAdjustX2-itsFineAdjustArrowSize
					&& y>itsFineAdjustY1 && y<itsFineAdjustY1+itsFineAdjustArrowSize+itsMargin)
				isFineAdjustUpLongPressTouched = true;
			if(x>itsFineAdjustX1+itsFineAdjustArrowSize && x<itsFineAdjustX2-itsFineAdjustArrowSize
					&& y>itsFineAdjustY2-itsFineAdjustArrowSize-itsMargin && y<itsFineAdjustY2)
				isFineAdjustDownLongPressTouched = true;

			// Score rows use the last position recorded by onTouchEvent; rows 1 to 5 of the left
			// column map to shot indexes start+0 to start+4, while the dialog shows the one-based
			// number, for example index 0 as "1".
			if(itsTouchXPos>itsTargetAreaX1 && itsTouchXPos < itsScoreAreaMiddle) {
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*1)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*2)))
					showDialog(itsCurrentStartScoreNum+1, itsRoundController.getShot(itsCurrentStartScoreNum+0));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*2)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*3)))
					showDialog(itsCurrentStartScoreNum+2, itsRoundController.getShot(itsCurrentStartScoreNum+1));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*3)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*4)))
					showDialog(itsCurrentStartScoreNum+3, itsRoundController.getShot(itsCurrentStartScoreNum+2));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*4)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*5)))
					showDialog(itsCurrentStartScoreNum+4, itsRoundController.getShot(itsCurrentStartScoreNum+3));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*5)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*6)))
					showDialog(itsCurrentStartScoreNum+5, itsRoundController.getShot(itsCurrentStartScoreNum+4));
			}
			// Right column, from the middle of the score area up to the pad, maps rows 1 to 5 to
			// shot indexes start+5 to start+9.
			if(itsTouchXPos>itsScoreAreaMiddle && itsTouchXPos < itsFineAdjustX1) {
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*1)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*2)))
					showDialog(itsCurrentStartScoreNum+6, itsRoundController.getShot(itsCurrentStartScoreNum+5));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*2)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*3)))
					showDialog(itsCurrentStartScoreNum+7, itsRoundController.getShot(itsCurrentStartScoreNum+6));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*3)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*4)))
					showDialog(itsCurrentStartScoreNum+8, itsRoundController.getShot(itsCurrentStartScoreNum+7));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*4)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*5)))
					showDialog(itsCurrentStartScoreNum+9, itsRoundController.getShot(itsCurrentStartScoreNum+8));
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*5)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*6)))
					showDialog(itsCurrentStartScoreNum+10, itsRoundController.getShot(itsCurrentStartScoreNum+9));
			}
		}
	});

	/**
	 * Redraw timer; each message makes the view call updateUI, which invalidates and queues the
	 * next message, forming a loop.
	 */
	static class RefreshHandler extends Handler {

        /**
         * A weak reference keeps the pending message from holding the view in memory; once the
         * view is collected, handleMessage stops the loop.
         */
        private final WeakReference<TargetView> mView; 
        RefreshHandler(TargetView view) {
            mView = new WeakReference<TargetView>(view);
        }
        
        @Override
        public void handleMessage(Message msg) {
        	TargetView view = mView.get();
            if (view != null){
            	view.updateUI();
            }
        }

        /**
         * Removing pending what=0 messages first keeps at most one refresh queued, however often
         * updateUI is called; Handler treats a negative delay as zero, so a slow frame refreshes
         * right away.
         */
        public void sleep(long delayMillis) {
        	removeMessages(0);
        	sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
	
	public TargetView(Context context) {
		super(context);
	}

    /**
     * Calls init after the superclass constructor to load texts and preferences and to start the
     * refresh loop.
     */
    public TargetView(Context context, AttributeSet attrs) {
        super(context);
        init();
    }

    public TargetView(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }

    @Override
	public void init() {
        super.init();
        itsRoundText = Translations.getInstance().get(itsContext, Translations.SERIES);
        itsTotalText = Translations.getInstance().get(itsContext, Translations.TOTAL);
        itsFractionalScoreText = Translations.getInstance().get(itsContext, Translations.FRACTIONAL_SCORE);
        itsFineText = Translations.getInstance().get(itsContext, Translations.FINE);
        itsAdjustmentText = Translations.getInstance().get(itsContext, Translations.ADJUSTMENT);
        itsSpreadText = Translations.getInstance().get(itsContext, Translations.MAX_SPREAD);
        
        itsShowTargetNumbers = Prefs.getShowTargetNumbers(itsContext);
        

        itsShowDecimalButton = Prefs.getShowDecimal(itsContext);
        itsShowLockButton = Prefs.getShowLock(itsContext);
        itsShowTestSeriesButton = Prefs.getShowTestSerie(itsContext);
        itsShowTargetButton = Prefs.getShowTargetButton(itsContext);
        itsShowSpreadButton = Prefs.getShowSpreadButton(itsContext);
        isSpreadVisible = Prefs.getShowSpreadData(itsContext);
        
        // Upper bounds from preferences; drawScoreArea compares them with itsNumOfShots to decide
        // on paging.
        itsNumOfPossibleShots=Prefs.getNumOfShots(itsContext);
        itsNumOfPossibleSeries=Prefs.getNumOfSeries(itsContext);
        
        isUsingHalo=Prefs.getUseHalo(itsContext);
        isShowingAllShots=Prefs.getShowAllShots(itsContext);
        isShowingInnerTen=Prefs.getShowInnerTen(itsContext);
        
        updateUI();
	}
    
    @Override
    public void updateUI() {
    	invalidate();
    	mRedrawHandler.sleep(50-itsDrawTime);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);       


        // Stores the width in preferences so other code can read it.
        Prefs.setTabViewWidth(itsContext,itsTabViewWidth);

        // The pad is a square a third of the width minus two margins: width 600 and margin 10 give
        // 180, X1 = 600-180-30 = 390, X2 = 570.
        itsFineAdjustWidth = (itsTabViewWidth/3)-itsDoubleMargin;
        itsFineAdjustHeight = itsFineAdjustWidth;
        itsFineAdjustX1 = itsTabViewWidth-itsFineAdjustWidth-(3*itsMargin);
        itsFineAdjustX2 = itsFineAdjustX1+itsFineAdjustWidth;
        // The pad starts just below the target area, offset by half the text size.
        itsFineAdjustY1 = itsTargetAreaHeight+ (int) (itsTextSize*.5);
        itsFineAdjustY2 = itsFineAdjustY1+itsFineAdjustHeight;
        itsFineAdjustCenterX = itsFineAdjustX1+itsFineAdjustWidth/2;
        itsFineAdjustCenterY = itsFineAdjustY1+itsFineAdjustHeight/2;
        // With a 180 px pad, arrows are (int)(180/4.5) = 40 px and the joystick radius is 30 px.
        itsFineAdjustArrowSize = (int) (itsFineAdjustWidth/4.5f);
        itsJoystickRadius = itsFineAdjustWidth/6;


        // Height 1000, target height 600 and margin 10 give 380, so rows are 47 px and half rows
        // 23 px.
        itsScoreAreaHeight = itsTabViewHeight-itsTargetAreaHeight-itsDoubleMargin;
        // Eight rows: 0 round chooser, 1 to 5 scores in two columns, 6 shot chooser, 7 totals.
        itsScoreAreaRowHeight = itsScoreAreaHeight/8;
        itsHalfScoreAreaRowHeight = itsScoreAreaRowHeight/2;

        // Width 600 with a 180 px pad gives a 400 px score area, halves of 200, quarters of 100, a
        // middle of 210 and arrows 50 px wide.
        itsScoreAreaWidth = itsTabViewWidth-itsDoubleMargin-itsFineAdjustWidth;
        itsHalfScoreAreaWidth = itsScoreAreaWidth/2;
        itsHalfHalfScoreAreaWidth = itsHalfScoreAreaWidth/2;
        itsScoreAreaMiddle = itsHalfScoreAreaWidth+itsMargin;
        itsArrowWidth = itsHalfScoreAreaWidth/4;

        preCalculateObjects();
    }

	/**
	 * Rebuilds the chooser arrow paths and button rectangles for the current size, then picks the
	 * current icons; it needs itsRoundController because updateButtons reads it.
	 */
	private void preCalculateObjects() {
        // Pre calculate round chooser
        itsSeriesLeftArrow.reset();
        itsSeriesLeftArrow.setFillType(Path.FillType.EVEN_ODD);
        // Left arrow in row 0: base at a quarter of the score width, tip one arrow width further
        // left, for example base x 100 and tip x 50.
        itsSeriesLeftArrow.moveTo(itsHalfHalfScoreAreaWidth,itsTargetAreaY2);
        itsSeriesLeftArrow.lineTo(itsHalfHalfScoreAreaWidth-itsArrowWidth,itsTargetAreaY2+itsHalfScoreAreaRowHeight);
        itsSeriesLeftArrow.lineTo(itsHalfHalfScoreAreaWidth,itsTargetAreaY2+itsScoreAreaRowHeight);
        itsSeriesLeftArrow.close();

        itsSeriesRightArrow.reset();
        itsSeriesRightArrow.setFillType(Path.FillType.EVEN_ODD);
        // Right arrow mirrors it at three quarters of the width, for example base x 300 and tip x
        // 350.
        itsSeriesRightArrow.moveTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth,itsTargetAreaY2);
        itsSeriesRightArrow.lineTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth+itsArrowWidth,itsTargetAreaY2+itsHalfScoreAreaRowHeight);
        itsSeriesRightArrow.lineTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth,itsTargetAreaY2+itsScoreAreaRowHeight);
        itsSeriesRightArrow.close();

        // Pre build shot chooser
        itsShotLeftArrow.reset();
        itsShotLeftArrow.setFillType(Path.FillType.EVEN_ODD);
        // Shot chooser arrows use the same shapes moved down into row 6.
        itsShotLeftArrow.moveTo(itsHalfHalfScoreAreaWidth,itsTargetAreaY2+itsScoreAreaRowHeight*6);
        itsShotLeftArrow.lineTo(itsHalfHalfScoreAreaWidth-itsArrowWidth,itsTargetAreaY2+(itsScoreAreaRowHeight*6)+itsHalfScoreAreaRowHeight);
        itsShotLeftArrow.lineTo(itsHalfHalfScoreAreaWidth,itsTargetAreaY2+(itsScoreAreaRowHeight*6)+itsScoreAreaRowHeight);
        itsShotLeftArrow.close();

        itsShotRightArrow.reset();
        itsShotRightArrow.setFillType(Path.FillType.EVEN_ODD);
        itsShotRightArrow.moveTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth,itsTargetAreaY2+itsScoreAreaRowHeight*6);
        itsShotRightArrow.lineTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth+itsArrowWidth,itsTargetAreaY2+(itsScoreAreaRowHeight*6)+itsHalfScoreAreaRowHeight);
        itsShotRightArrow.lineTo(itsHalfScoreAreaWidth+itsHalfHalfScoreAreaWidth,itsTargetAreaY2+(itsScoreAreaRowHeight*6)+itsScoreAreaRowHeight);
        itsShotRightArrow.close();
  
        // Pre calculate buttons
        itsDecimalNo = getResources().getDrawable(R.drawable.decimal_no);
        itsDecimalYes = getResources().getDrawable(R.drawable.decimal_yes);
        itsDecimalBoth = getResources().getDrawable(R.drawable.decimal_both);
        itsDecimalX1Pos = itsMargin;
        // Buttons sit in the target area corners, sized by each drawable's minimum size;
        // onTouchEvent hit-tests the same rectangles. The decimal button goes in the bottom-left.
        itsDecimalY1Pos = itsTargetAreaY2-itsMargin-itsDecimalNo.getMinimumHeight();
        itsDecimalX2Pos = itsMargin+itsDecimalNo.getMinimumWidth();
        itsDecimalY2Pos = itsTargetAreaY2-itsMargin;

        itsTestSerieNo = getResources().getDrawable(R.drawable.testserie_no);
        itsTestSerieYes = getResources().getDrawable(R.drawable.testserie_yes);
        // Test series button goes in the bottom-right corner.
        itsTestSerieX1Pos = itsTargetAreaX2-itsMargin-itsTestSerieNo.getMinimumWidth();
        itsTestSerieY1Pos = itsTargetAreaY2-itsMargin-itsTestSerieNo.getMinimumHeight();
        itsTestSerieX2Pos = itsTargetAreaX2-itsMargin;
        itsTestSerieY2Pos = itsTargetAreaY2-itsMargin;
        
        itsCurrentTargetButton = getResources().getDrawable(R.drawable.target_btn);
        // Target settings button goes in the top-right corner.
        itsTargetButtonX1Pos = itsTargetAreaX2-itsMargin-itsCurrentTargetButton.getMinimumWidth();
        itsTargetButtonY1Pos = itsMargin;
        itsTargetButtonX2Pos = itsTargetAreaX2-itsMargin;
        itsTargetButtonY2Pos = itsMargin+itsCurrentTargetButton.getMinimumHeight();
        
        itsCurrentSpreadButton = getResources().getDrawable(R.drawable.spread_btn);
        // Spread button goes in the top-left corner.
        itsSpreadButtonX1Pos = itsMargin;
        itsSpreadButtonY1Pos = itsMargin;
        itsSpreadButtonX2Pos = itsMargin+itsCurrentSpreadButton.getMinimumWidth();
        itsSpreadButtonY2Pos = itsMargin+itsCurrentSpreadButton.getMinimumHeight();
        

		updateButtons();
	}

	/**
	 * Maps controller state to icons: fractional wins over fractional-show, giving the "both"
	 * icon; fractional-show alone gives "yes"; neither gives "no".
	 */
	private void updateButtons() {
		if(itsRoundController.getFractional())
			itsCurrentDecimalIcon = itsDecimalBoth;
		else if(itsRoundController.getFractionalShow())
			itsCurrentDecimalIcon = itsDecimalYes;
		else
			itsCurrentDecimalIcon = itsDecimalNo;
		
		if(itsRoundController.getTestSerie())
			itsCurrentTestSerieIcon = itsTestSerieYes;
		else
			itsCurrentTestSerieIcon = itsTestSerieNo;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		itsStartTime = System.nanoTime();
        drawTargetBackground();
        drawRingColours();
        drawBackgroundBulletHoles();
        drawBulletHoles();
        drawLineColours();
        drawNumbers();
        drawSpecialParts();
        drawTargetZoom();
        
		// Fill style is needed so drawSelectedShot paints solid discs; the settings also stay on
		// the shared paint for the next frame's holes.
		itsTargetPaint.setAntiAlias(true);
		itsTargetPaint.setStrokeWidth(1.0f);
		itsTargetPaint.setStyle(Paint.Style.FILL);
		drawSelectedShot();
		
		// The square is drawn before the buttons so buttons stay on top of it.
		if(itsShowSpreadButton && isSpreadVisible)
			drawSpreadSquare(false);
		
        drawButtons();
        drawScoreArea();
        drawFineAdjust();
        if(itsShowSpreadButton && isSpreadVisible)
        	drawSpread();
        
        // Nanoseconds divided by 1,000,000 gives whole milliseconds for updateUI's delay.
        itsDrawTime = (System.nanoTime()-itsStartTime)/1000000;
	}

	/**
	 * Asks for confirmation before removing a shot; theShotNum is only shown in the text, while
	 * theShot is what gets removed.
	 */
	public void showDialog(final int theShotNum,
			final Shot theShot) {
		// A row without a shot opens no dialog.
		if (theShot == null) {
			return;
		}
		// The message is the translated prompt, the one-based number and " ?", for example "... 3
		// ?".
		String aMessage =Translations.getInstance().get(TabTargetActivity.parentActivity, Translations.REMOVE_SHOT)+" "+theShotNum+" ?";
        String aOKButtonText = Translations.getInstance().get(TabTargetActivity.parentActivity, Translations.YES);
        String aCancelButtonText = Translations.getInstance().get(TabTargetActivity.parentActivity, Translations.NO);
        // Strings and dialog use TabTargetActivity.parentActivity rather than itsContext as their
        // context.
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(TabTargetActivity.parentActivity);
        aBuilder.setMessage(aMessage)
        .setCancelable(true)
        .setPositiveButton(aOKButtonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	// Removal runs only on the positive button; the negative button just lets the
                	// dialog close.
                	itsRoundController.removeShot(theShot);
                }
        })
        .setNegativeButton(aCancelButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
         })
        
        .show();

	}
	
	public void showChangeSettingsDialog() {
		// Opens the configuration screen and passes the zero-based current round number as
		// "current_round".
		Intent aConfigIntent = new Intent(itsContext.getApplicationContext(),ChangeConfigDialogActivity.class);
		aConfigIntent.putExtra("current_round", itsRoundController.getCurrentRoundNumber());
		itsContext.startActivity(aConfigIntent);

	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
	    // record the position of the event
		itsTouchXPos = (int) event.getX();
		itsTouchYPos = (int) event.getY();
		
		// The detector gets every event so it can time long presses that started with this down.
		gestureDetector.onTouchEvent(event);
		
		checkZoom(event);

		// Round Chooser
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Left half of row 0 goes to the previous round, the right half to the next; a touch
			// exactly on the half line counts as next.
			if(itsTouchXPos>itsTargetAreaX1 && itsTouchXPos < itsHalfScoreAreaWidth)
				if(itsTouchYPos>itsTargetAreaY2 && itsTouchYPos < itsTargetAreaY2+itsScoreAreaRowHeight) {
					isPrevRoundTouched = true;
					itsRoundController.prevRound();
					// Icons are refreshed because the decimal and test-series state is read from
					// the controller, which may differ per round.
					updateButtons();
					update();
				}
			
			if(itsTouchXPos>=itsHalfScoreAreaWidth &&
					itsTouchXPos<itsScoreAreaWidth)
				if(itsTouchYPos>itsTargetAreaY2 && itsTouchYPos < itsTargetAreaY2+itsScoreAreaRowHeight) {
					isNextRoundTouched = true;
					itsRoundController.nextRound();
					updateButtons();
					update();
				}
		}
		
		// Shot Chooser
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Left half of row 6 pages back by itsLastScoreNum; the >9 guard keeps the first page
			// from stepping below 0.
			if(itsTouchXPos>itsTargetAreaX1 && itsTouchXPos < itsHalfScoreAreaWidth)
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*6)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*7))) {
					isPrevShotsTouched = true;
					if(itsCurrentStartScoreNum>9) {
						itsCurrentStartScoreNum-=itsLastScoreNum;
					}
				}
			
			// Paging forward needs more than ten shots in the round and steps by itsLastScoreNum
			// without an upper bound check here.
			if(itsNumOfShots>10 && itsTouchXPos>=itsHalfScoreAreaWidth &&
					itsTouchXPos<itsScoreAreaWidth)
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*6)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*7))) {
					isNextShotsTouched = true;
					itsCurrentStartScoreNum+=itsLastScoreNum;
				}
		}

		// Remove touched icons
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the finger ends every fine-adjust highlight and stops the per-frame
			// long-press movement.
			isFineAdjustMiddleTouched = false;
			isFineAdjustUpTouched = false;
			isFineAdjustDownTouched = false;
			isFineAdjustRightTouched = false;
			isFineAdjustLeftTouched = false;
			isFineAdjustUpLongPressTouched = false;
			isFineAdjustDownLongPressTouched = false;
			isFineAdjustRightLongPressTouched = false;
			isFineAdjustLeftLongPressTouched = false;
		}
		
		// Buttons
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// The decimal button cycles no -> yes -> both -> no, and each step is also saved to
			// preferences.
			if(itsShowDecimalButton && itsTouchXPos>itsDecimalX1Pos && itsTouchXPos < itsDecimalX2Pos
					&& itsTouchYPos>itsDecimalY1Pos && itsTouchYPos < itsDecimalY2Pos) {
				if(itsRoundController.getFractionalShow()) {
					itsRoundController.setFractional(true);
					itsRoundController.setFractionalShow(false);
					Prefs.setFractional(itsContext, true);
					Prefs.setFractionalShow(itsContext, false);
				} else {
					if(itsRoundController.getFractional()) {
						itsRoundController.setFractional(false);
						itsRoundController.setFractionalShow(false);
						Prefs.setFractional(itsContext, false);
						Prefs.setFractionalShow(itsContext, false);
					} else {
						itsRoundController.setFractional(false);
						itsRoundController.setFractionalShow(true);
						Prefs.setFractional(itsContext, false);
						Prefs.setFractionalShow(itsContext, true);
					}
				}
				updateButtons();
			} else if(itsShowTestSeriesButton && itsTouchXPos>itsTestSerieX1Pos && itsTouchXPos < itsTestSerieX2Pos
					&& itsTouchYPos>itsTestSerieY1Pos && itsTouchYPos < itsTestSerieY2Pos) {
				// Toggles test series on the controller and swaps the icon directly; this branch
				// saves no preference.
				if(itsRoundController.getTestSerie()) {
					itsRoundController.setTestSerie(false);
					itsCurrentTestSerieIcon = itsTestSerieNo;
				} else {
					itsRoundController.setTestSerie(true);
					itsCurrentTestSerieIcon = itsTestSerieYes;
				}
			} else if(itsShowTargetButton && itsTouchXPos>itsTargetButtonX1Pos && itsTouchXPos < itsTargetButtonX2Pos
					&& itsTouchYPos>itsTargetButtonY1Pos && itsTouchYPos < itsTargetButtonY2Pos) {
				showChangeSettingsDialog();
			} else if(itsShowSpreadButton && itsTouchXPos>itsSpreadButtonX1Pos && itsTouchXPos < itsSpreadButtonX2Pos
					&& itsTouchYPos>itsSpreadButtonY1Pos && itsTouchYPos < itsSpreadButtonY2Pos) {
				// Spread visibility is toggled and saved.
				isSpreadVisible = !isSpreadVisible;
				Prefs.setShowSpreadData(itsContext, isSpreadVisible);
			} else if(itsTouchXPos>itsTargetAreaX1 && itsTouchXPos < itsTargetAreaX2
					&& itsTouchYPos>itsTargetAreaY1 && itsTouchYPos < itsTargetAreaY2) {
				// Inverse of the drawing transform, position * 1.2^zoom + centre: at zoom 2 the
				// factor is 1.44, so a tap 144 px right of centre stores x = 100. Both axes use
				// the same centre value.
				float anExp = (float) Math.pow(1.2, itsZoomScale);
				int aCurrentShotNum=itsRoundController.addShot((itsTouchXPos-itsTargetAreaCenter)/anExp,(itsTouchYPos-itsTargetAreaCenter)/anExp,getCurrentTarget().itsTarget);
				// Jumps the score list to the page holding the new shot's returned number, rounded
				// down to a multiple of the page size: 23 with 10 per page gives 20; a page size
				// of 0 resets to 0 to avoid dividing by zero.
				if(itsLastScoreNum > 0)
					itsCurrentStartScoreNum = (aCurrentShotNum/itsLastScoreNum)*itsLastScoreNum;
				else
					itsCurrentStartScoreNum = 0;
			}
			// The joystick zone is a square of side twice the radius around the pad centre; with a
			// centre of 480 and radius 30 it spans x 451 to 509.
			if(itsTouchXPos>itsFineAdjustCenterX-itsJoystickRadius && itsTouchXPos < itsFineAdjustCenterX+itsJoystickRadius)
				if(itsTouchYPos>itsFineAdjustCenterY-itsJoystickRadius && itsTouchYPos<itsFineAdjustCenterY+itsJoystickRadius)
					isFineAdjustMiddleTouched = true;
					
			// Left arrow zone: x from X1 to X1+arrow+margin, for example 391 to 439, and y within
			// the middle band that excludes arrow-sized corners.
			if(itsTouchXPos>itsFineAdjustX1 && itsTouchXPos < itsFineAdjustX1+itsFineAdjustArrowSize+itsMargin)
				if(itsTouchYPos>itsFineAdjustY1+itsFineAdjustArrowSize && itsTouchYPos < itsFineAdjustY2-itsFineAdjustArrowSize) {
						isFineAdjustLeftTouched = true;
						itsRoundController.moveSelectedShotLeft();
					}
			// Right arrow zone mirrors the left one against X2.
			if(itsTouchXPos>itsFineAdjustX2-itsFineAdjustArrowSize-itsMargin && itsTouchXPos<itsFineAdjustX2)
				if(itsTouchYPos>itsFineAdjustY1+itsFineAdjustArrowSize && itsTouchYPos<itsFineAdjustY2-itsFineAdjustArrowSize) {
						isFineAdjustRightTouched = true;
						itsRoundController.moveSelectedShotRight();
					}
			// Up and down zones are horizontal bands at the top and bottom of the pad, inside the
			// same corner exclusion.
			if(itsTouchXPos>itsFineAdjustX1+itsFineAdjustArrowSize && itsTouchXPos<itsFineAdjustX2-itsFineAdjustArrowSize)
				if(itsTouchYPos>itsFineAdjustY1 && itsTouchYPos<itsFineAdjustY1+itsFineAdjustArrowSize+itsMargin) {
						isFineAdjustUpTouched = true;
						itsRoundController.moveSelectedShotUp();
					}
			if(itsTouchXPos>itsFineAdjustX1+itsFineAdjustArrowSize && itsTouchXPos<itsFineAdjustX2-itsFineAdjustArrowSize)
				if(itsTouchYPos>itsFineAdjustY2-itsFineAdjustArrowSize-itsMargin && itsTouchYPos<itsFineAdjustY2) {
						isFineAdjustDownTouched = true;
						itsRoundController.moveSelectedShotDown();
					}
			// Tapping a score row selects the shot at the matching index on the current page,
			// using the same row and column mapping as the long-press dialog.
			if(itsTouchXPos>itsTargetAreaX1 && itsTouchXPos < itsScoreAreaMiddle) {
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*1)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*2)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+0);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*2)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*3)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+1);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*3)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*4)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+2);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*4)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*5)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+3);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*5)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*6)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+4);
				}
			if(itsTouchXPos>itsScoreAreaMiddle && itsTouchXPos < itsFineAdjustX1) {
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*1)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*2)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+5);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*2)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*3)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+6);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*3)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*4)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+7);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*4)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*5)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+8);
				if(itsTouchYPos>(itsTargetAreaY2+(itsScoreAreaRowHeight*5)) && itsTouchYPos < (itsTargetAreaY2+(itsScoreAreaRowHeight*6)))
					itsRoundController.selectShot(itsCurrentStartScoreNum+9);
				}
			// Requests a redraw so selection, highlights and added shots show before the next
			// timer tick.
			postInvalidate();
		}
		// Returning true claims the whole gesture, so move and up events keep arriving here.
		return true;
	}

	// Draw the Fine Adjust area
	private void drawFineAdjust() {
        // Paint objects for this method.
        Paint paint = new Paint();
        // A new paint per call, so settings here do not leak into other drawing.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        
        // Paired with restore at the end of the method, so canvas state changes here stay local.
        itsCanvas.save();
        
		// Background
		paint.setStyle(Paint.Style.STROKE);
        paint.setColor(PrefsColors.getTextGraphicColor(itsContext));
		RectF aRect=new RectF(itsFineAdjustX1,itsFineAdjustY1,itsFineAdjustX2,itsFineAdjustY2);
		itsCanvas.drawRoundRect(aRect, 5.0f, 5.0f, paint);
				
		// Joystick
		if(isFineAdjustMiddleTouched) {
			paint.setStyle(Paint.Style.FILL);
			// Movement happens while drawing because the redraw loop is the only periodic tick:
			// each frame moves the shot by a tenth of the finger's offset, so 30 px right of
			// centre moves it 3 units per frame.
			itsRoundController.moveSelectedShotBy((itsTouchXPos-itsFineAdjustCenterX)/10.0f,
					(itsTouchYPos-itsFineAdjustCenterY)/10.0f);
		} else
			paint.setStyle(Paint.Style.STROKE);
		// The circle is drawn filled while held and outlined otherwise.
		itsCanvas.drawCircle(itsFineAdjustCenterX, itsFineAdjustCenterY, itsJoystickRadius, paint);
		
		// Arrows
		// Upper arrow
		itsFineAdjustStartX = itsFineAdjustX1+itsFineAdjustWidth/2;
		itsFineAdjustStartY = itsFineAdjustY1+itsMargin;
		
		// Up arrow: apex at the top centre, base one arrow size below.
		drawTriangleSelectors(itsFineAdjustStartX, itsFineAdjustStartY, 
				itsFineAdjustStartX+itsFineAdjustArrowSize, 
				itsFineAdjustStartY+itsFineAdjustArrowSize, 
				itsFineAdjustStartX-itsFineAdjustArrowSize, 
				itsFineAdjustStartY+itsFineAdjustArrowSize, isFineAdjustUpTouched);
		// While a long press on this arrow lasts, the shot moves one step per frame, roughly every
		// 50 ms.
		if(isFineAdjustUpLongPressTouched)
			itsRoundController.moveSelectedShotUp();

		// Down arrow
		itsFineAdjustStartX = itsFineAdjustX1+itsFineAdjustWidth/2;
		itsFineAdjustStartY = itsFineAdjustY2-itsMargin;
		
		// Down arrow mirrors the up arrow at the bottom edge.
		drawTriangleSelectors(itsFineAdjustStartX, itsFineAdjustStartY, 
				itsFineAdjustStartX+itsFineAdjustArrowSize, 
				itsFineAdjustStartY-itsFineAdjustArrowSize, 
				itsFineAdjustStartX-itsFineAdjustArrowSize, 
				itsFineAdjustStartY-itsFineAdjustArrowSize, isFineAdjustDownTouched);
		if(isFineAdjustDownLongPressTouched)
			itsRoundController.moveSelectedShotDown();

		// Left arrow
		itsFineAdjustStartX = itsFineAdjustX1+itsMargin;
		// Left arrow: apex at the left edge, vertically centred, base one arrow size to the right.
		itsFineAdjustStartY = itsFineAdjustY1+itsFineAdjustHeight/2;
		
		drawTriangleSelectors(itsFineAdjustStartX, itsFineAdjustStartY, 
				itsFineAdjustStartX+itsFineAdjustArrowSize, 
				itsFineAdjustStartY-itsFineAdjustArrowSize, 
				itsFineAdjustStartX+itsFineAdjustArrowSize, 
				itsFineAdjustStartY+itsFineAdjustArrowSize, isFineAdjustLeftTouched);
		if(isFineAdjustLeftLongPressTouched)
			itsRoundController.moveSelectedShotLeft();

		// Right arrow
		itsFineAdjustStartX = itsFineAdjustX2-itsMargin;
		// Right arrow mirrors the left one at the right edge.
		itsFineAdjustStartY = itsFineAdjustY1+itsFineAdjustHeight/2;
		
		drawTriangleSelectors(itsFineAdjustStartX, itsFineAdjustStartY, 
				itsFineAdjustStartX-itsFineAdjustArrowSize, 
				itsFineAdjustStartY+itsFineAdjustArrowSize, 
				itsFineAdjustStartX-itsFineAdjustArrowSize, 
				itsFineAdjustStartY-itsFineAdjustArrowSize, isFineAdjustRightTouched);
		if(isFineAdjustRightLongPressTouched)
			itsRoundController.moveSelectedShotRight();
		
		// The labels share the spot below the pad with drawSpread's output, so they are drawn only
		// when the spread text is not.
		if(!(itsShowSpreadButton && isSpreadVisible)) {
			// Text
			drawText(itsFineText, itsFineAdjustX1+itsFineAdjustWidth/2, 
					itsFineAdjustY2+(int) (itsTextSize*0.8), itsSmallTextSize, 
					PrefsColors.getTextGraphicColor(itsContext), Paint.Align.CENTER, false);
			drawText(itsAdjustmentText, itsFineAdjustX1+itsFineAdjustWidth/2, 
					itsFineAdjustY2+(int) (itsTextSize*1.4), itsSmallTextSize, 
					PrefsColors.getTextGraphicColor(itsContext), Paint.Align.CENTER, false);
		}
		
		itsCanvas.restore();

	}
	
	// Draws the triangle arrow in the fine adjust area
	private void drawTriangleSelectors(int x1,int y1, int x2, int y2, int x3, int y3, boolean isTouched) {
		// Draws one triangle in the text colour, filled when touched and outlined otherwise, with
		// a new paint and path each call.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(PrefsColors.getTextGraphicColor(itsContext));
		paint.setStrokeWidth(2);
		if(isTouched)
			paint.setStyle(Paint.Style.FILL);
		else
			paint.setStyle(Paint.Style.STROKE);
	    paint.setAntiAlias(true);
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(x1,y1);
		path.lineTo(x2,y2);
		path.lineTo(x3,y3);
		path.close();

		itsCanvas.drawPath(path, paint);
			
	}

	// Draw the result list and the buttons for prev and next round
	private void drawScoreArea() {
        // Paint objects for this method.
        Paint paint = new Paint();
        // Draws the round chooser, an optional shot chooser, up to ten score rows and the totals
        // row, and sets itsLastScoreNum for touch handling.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        paint.setColor(PrefsColors.getTextGraphicColor(itsContext));
        paint.setTextSize(itsTextSize);

        // The round chooser appears only when more than one series is possible.
        if(itsNumOfPossibleSeries > 1) {
        	drawRoundChooser(paint);
        }
        // Without paging the list shows every shot in the round; paging fixes the page at ten.
        itsLastScoreNum = itsNumOfShots;
        
        // Paging is used when more than ten shots are allowed or the round already holds more
        // shots than the limit.
        if(itsNumOfPossibleShots > 10 || itsNumOfShots>itsNumOfPossibleShots) {
        	drawShotChooser(paint);
        	itsLastScoreNum = 10;
        }
         
        itsCanvas.save();
        
		int aTextXPos = itsTargetAreaX1 + itsMargin;
		int aTextYPos=itsTargetAreaY2 + (itsScoreAreaRowHeight*1)+ itsHalfScoreAreaRowHeight;
		int aNumOfXs=0;
		// Slots past the last shot get a null Shot and show "-".
		for(int i=itsCurrentStartScoreNum;i<itsCurrentStartScoreNum+itsLastScoreNum;i++) {
			Shot aShot=itsRoundController.getShot(i);
			
			String aScore = "-";
			int aScoreColor = PrefsColors.getScoreColor(itsContext);
			if(aShot != null) {
				aScore = aShot.getScoreString(itsRoundController.getFractional(),itsRoundController.getFractionalShow());
				if(aShot.isSelected()) {
					aScoreColor = PrefsColors.getSelectedHoleColor(itsContext);
				} else {
					aScoreColor = PrefsColors.getScoreColor(itsContext);
				}
				// X count covers only the shots on the visible page; the totals row uses the
				// controller's total for the other figure.
				if(aShot.isInnerTen) {
					aNumOfXs++;
				}
			}
	        
			// The sixth entry moves to the right column and back to the first score row.
			if(i == itsCurrentStartScoreNum + 5) {
				aTextXPos = itsScoreAreaMiddle;
				aTextYPos=itsTargetAreaY2 + (itsScoreAreaRowHeight*1)+ itsHalfScoreAreaRowHeight;
			}
			drawText((i + 1) + "", aTextXPos, aTextYPos, itsTextSize, PrefsColors.getScoreColor(itsContext), Paint.Align.LEFT,true);
			// The score is offset by the width of the page's highest number, start+10, so colons
			// line up; on the first page that is the width of "10".
			drawText(": " + aScore, aTextXPos + itsMargin + 
					(paint.measureText((itsCurrentStartScoreNum + 10) + "")), 
					aTextYPos, itsTextSize, aScoreColor, Paint.Align.LEFT,true);
			aTextYPos+=itsScoreAreaRowHeight;
		}
		String aInnerTens = "";
		String aTotalInnerTens = "";
		// Inner-ten counts are shown as "-nX" after each total only when enabled.
		if(isShowingInnerTen) {
			aInnerTens = "-"+aNumOfXs+"X";
			aTotalInnerTens = "-"+itsRoundController.getTotalInnerTens()+"X";
		}
		
		// Row 7 shows the round total and the overall total, each with its optional X count.
		drawText(itsRoundText + ": " +itsRoundController.getRoundTotal() + aInnerTens+" "+
				itsTotalText + ": " +
				itsRoundController.getTotal() + aTotalInnerTens,
					itsTargetAreaX1, 
					itsTargetAreaY2 + (itsScoreAreaRowHeight*7) + itsHalfScoreAreaRowHeight, 
					itsMediumTextSize, 
					PrefsColors.getTextGraphicColor(itsContext), Paint.Align.LEFT, true);
		
		itsCanvas.restore();
	}

	// Draw prev next arrows for the round chooser
	private void drawRoundChooser(Paint paint) {
		// The label shows the current round one-based, centred in row 0.
		paint.setStyle(Paint.Style.STROKE);
		drawSelectors(paint, itsSeriesLeftArrow, itsSeriesRightArrow, isPrevRoundTouched, isNextRoundTouched);
		// Clearing after drawing limits the filled highlight to one frame.
		isPrevRoundTouched = false;
		isNextRoundTouched = false;
		
		drawText(itsRoundText + " " + 
				(itsRoundController.getCurrentRoundNumber()+1), 
				itsScoreAreaMiddle, 
				itsTargetAreaY2 + itsHalfScoreAreaRowHeight, 
				itsMediumTextSize, PrefsColors.getTextGraphicColor(itsContext), Paint.Align.CENTER, true);
	}

	// Draw prev next arrows for the shots chooser
	private void drawShotChooser(Paint paint) {
		paint.setStyle(Paint.Style.STROKE);
		drawSelectors(paint, itsShotLeftArrow, itsShotRightArrow, isPrevShotsTouched, isNextShotsTouched);
		isPrevShotsTouched = false;
		isNextShotsTouched = false;
		
		// The range label shows a full block of ten, for example "11 - 20", whatever the shot
		// count.
		drawText((itsCurrentStartScoreNum+1) + 
				" - " + (itsCurrentStartScoreNum+10), itsScoreAreaMiddle, 
				itsTargetAreaY2 + (itsScoreAreaRowHeight*6) + itsHalfScoreAreaRowHeight, 
				itsMediumTextSize, PrefsColors.getTextGraphicColor(itsContext), Paint.Align.CENTER, true);
	}

	// Draw the prev/next arrows 
	private void drawSelectors(Paint paint, Path theLeftArrow, Path theRightArrow, boolean isPrevTouched, boolean isNextTouched) {
		// Each arrow is filled if its flag is set and outlined otherwise.
		if(isPrevTouched) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		itsCanvas.drawPath(theLeftArrow, paint);
		if(isNextTouched) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		itsCanvas.drawPath(theRightArrow, paint);
	}
	
	// Draw the shots of all rounds in the background colour
	private void drawBackgroundBulletHoles() {
		
		// Draws holes from every round that has shots in a background colour; drawn before the
		// current round's holes so they sit underneath.
		itsCanvas.save();
		// The clip keeps zoomed holes from spilling outside the target area.
		itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);
		float anExp = (float) Math.pow(1.2,itsZoomScale);
		itsTargetPaint.setColor(getResources().getColor(R.color.bullethole_background));
		if(isShowingAllShots) {
			for(int i=0;i <itsRoundController.getNumOfRoundsThatHasShots();i++) {
				for(int j=0;j < itsRoundController.getNumOfShots(i);j++) {
					Shot aShot = itsRoundController.getShotInRound(i,j);

					if(aShot != null) {
						// Same transform as when adding shots: stored position times 1.2^zoom plus
						// the centre.
						float aCX = aShot.itsXPos*anExp+itsTargetAreaCenter;
						float aCY = aShot.itsYPos*anExp+itsTargetAreaCenter;
						// Radius grows with both zoom and itsScaleFactor.
						float aCR = getCurrentTarget().itsBulletRadius*anExp*itsScaleFactor;
						itsCanvas.drawCircle(aCX,aCY,aCR,itsTargetPaint);
					}
				}
			}
		}
		itsCanvas.restore();
	}

	// Draw the bullet holes on the target
	private void drawBulletHoles() {
		
		// Draws the current round's holes, an optional halo and a one-based number on each.
		itsCanvas.save();
		itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);
		float anExp = (float) Math.pow(1.2,itsZoomScale);
		// Each index below getNumOfShots() is dereferenced without a null check, so a shot must
		// exist at every such index.
		for(int i=0;i < itsRoundController.getNumOfShots();i++) {
			Shot aShot = itsRoundController.getShot(i);
			
			float aCX = aShot.itsXPos*anExp+itsTargetAreaCenter;
			float aCY = aShot.itsYPos*anExp+itsTargetAreaCenter;
			float aCR = getCurrentTarget().itsBulletRadius*anExp*itsScaleFactor;
			if(isUsingHalo) {
				if(aShot.isSelected()) {
					// Adding 0x66000000 changes the alpha byte in int arithmetic: alpha 0x00
					// becomes 0x66, and an opaque 0xFF wraps to 0x65, so halos come out
					// translucent.
					itsTargetPaint.setColor(PrefsColors.getSelectedHoleColor(itsContext)+0x66000000);
				} else {
					itsTargetPaint.setColor(PrefsColors.getHaloColor(itsContext)+0x66000000);
				}
				// The halo is three times the hole radius.
				itsCanvas.drawCircle(aCX,aCY,3*aCR,itsTargetPaint);
			}
			if(aShot.isSelected()) {
				itsTargetPaint.setColor(PrefsColors.getSelectedHoleColor(itsContext));
			} else {
				itsTargetPaint.setColor(PrefsColors.getHoleColor(itsContext));
			}
			itsCanvas.drawCircle(aCX,aCY,aCR,itsTargetPaint);
			// The number's text size is 1.6 times the hole radius.
			drawText((i+1)+"",aCX,aCY,aCR*1.6f,PrefsColors.getHoleNumberColor(itsContext),Paint.Align.CENTER,true);
		}
		itsCanvas.restore();
	}

	// Draw a spread square around the shots
	@Override
	protected void drawSpreadSquare(boolean useNormalColor) {
		// Hands the current round's shots to the superclass before it draws the square.
		itsSpreadShots = itsRoundController.getShots();
		super.drawSpreadSquare(useNormalColor);
	}
	
	private void drawSelectedShot() {
		
		// Redraws the selected shot on top of the others, with its own hole and number colours.
		itsCanvas.save();
		itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);
		float anExp = (float) Math.pow(1.2,itsZoomScale);
		Shot aShot = itsRoundController.getSelectedShot();
		if(aShot != null) {
			float aCX = aShot.itsXPos*anExp+itsTargetAreaCenter;
			float aCY = aShot.itsYPos*anExp+itsTargetAreaCenter;
			float aCR = getCurrentTarget().itsBulletRadius*anExp*itsScaleFactor;
			itsTargetPaint.setColor(PrefsColors.getSelectedHoleColor(itsContext));
			itsCanvas.drawCircle(aCX,aCY,aCR,itsTargetPaint);
			// The number comes from the selected index plus one, matching the score list
			// numbering.
			drawText((itsRoundController.getSelectedShotIndex()+1)+"",aCX,aCY,aCR*1.6f,PrefsColors.getSelectedHoleNumberColor(itsContext),Paint.Align.CENTER,true);
		}
		itsCanvas.restore();
	}

	// Draw the buttons on the target
	private void drawButtons() {
        // Paint objects for this method.
        Paint paint = new Paint();
        // Each visible button is drawn into the rectangle computed in preCalculateObjects, the
        // same one onTouchEvent hit-tests.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        
        itsCanvas.save();
        
		if(itsShowDecimalButton) {
			itsCurrentDecimalIcon.setBounds(itsDecimalX1Pos, itsDecimalY1Pos, itsDecimalX2Pos, itsDecimalY2Pos);
			itsCurrentDecimalIcon.draw(itsCanvas);
		}
		if(itsShowTestSeriesButton) {
			itsCurrentTestSerieIcon.setBounds(itsTestSerieX1Pos, itsTestSerieY1Pos, itsTestSerieX2Pos, itsTestSerieY2Pos);
			itsCurrentTestSerieIcon.draw(itsCanvas);
		}
		
		if(itsShowTargetButton) {
			itsCurrentTargetButton.setBounds(itsTargetButtonX1Pos, 
					itsTargetButtonY1Pos, 
					itsTargetButtonX2Pos, 
					itsTargetButtonY2Pos);
			itsCurrentTargetButton.draw(itsCanvas);
		}
		
		if(itsShowSpreadButton) {
			itsCurrentSpreadButton.setBounds(itsSpreadButtonX1Pos, 
					itsSpreadButtonY1Pos, 
					itsSpreadButtonX2Pos, 
					itsSpreadButtonY2Pos);
			itsCurrentSpreadButton.draw(itsCanvas);
		}
		
		if(itsShowLockButton) {
		}
		
		itsCanvas.restore();
	}
	
    /**
     * Shows the maximum spread below the pad, in the spot freed by hiding the fine-adjust labels.
     */
    private void drawSpread() {
        if(itsShowSpreadButton) {
        	// Same position as the "Adjustment" label in drawFineAdjust, which onDraw suppresses
        	// while the spread is shown.
        	drawText(itsSpreadText, 
        			itsFineAdjustX1+itsFineAdjustWidth/2, 
        			itsFineAdjustY2+(int) (itsTextSize*1.4), 
        			itsSmallTextSize, 
        			PrefsColors.getTextGraphicColor(itsContext), 
        			Paint.Align.CENTER, false);
        	// The value and unit come from Converter, so the displayed units follow its settings.
        	drawText(Converter.getLengthString(itsContext, itsMaxSpread)+" "+Converter.getLengthUnit(itsContext), 
        			itsFineAdjustX1+itsFineAdjustWidth/2, 
        			itsFineAdjustY2+itsTextSize*2, itsSmallTextSize, 
        			PrefsColors.getTextGraphicColor(itsContext), 
        			Paint.Align.CENTER, false);
        }
    }
}
