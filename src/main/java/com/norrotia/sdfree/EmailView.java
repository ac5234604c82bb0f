/*
 * Renders the round controller's shot data into one off-screen bitmap laid out as a grid of square
 * target cells, up to four per row, writes it to external storage, then finishes the hosting
 * EmailActivity. onSizeChanged derives the cell size from the tab view width and starts
 * createPicture, which draws one cell per round counted by getNumOfRoundsThatHasShots and advances
 * with nextRound. For each cell it picks a zoom level from the round's lowest score, moves the
 * cell origin with setPositions, then draws rings, lines, numbers, special parts, a label and the
 * shots. The draw helpers share the inherited canvas, the cell origin, the cell centre and the
 * zoom scale, so setZoomScale and setPositions must run before them for every cell.
 */
package com.norrotia.sdfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.Toast;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.preferences.PrefsColors;
import com.norrotia.sdfree.util.Translations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class EmailView extends MutualTarget {

	/**
	 * Centre of the cell being drawn, in bitmap pixels; onSizeChanged sets it for the first cell
	 * and setPositions moves it for each round.
	 */
	private int itsTargetAreaCenterX;
	private int itsTargetAreaCenterY;
	
	/**
	 * Shared paint for background, rings and lines; each helper sets its own style and colour
	 * first, because the previous helper leaves its settings behind.
	 */
	private Paint itsPaint = new Paint();
	
	/**
	 * Only the context is passed on to the base class.
	 */
	public EmailView(Context context, AttributeSet attrs) {
		super(context);

		init();
	}

	/* Init is called when constructing the view.
	 * Base class does almost all the initialization work, here we
	 * start from the first round without zoom or margin.
	 */
	public void init() {
		super.init(); // initialization in parent class
		// Round 0 makes createPicture's loop start from the first round; a zoom scale of 0 gives
		// the helpers a factor of 1.2^0 = 1, and a margin of 0 puts the cells flush against each
		// other.
		itsRoundController.setCurrentRoundNumber(0);
		itsZoomScale 	= 0;
		itsMargin 		= 0;
		
		this.invalidate();
	}
	
	/* Called when size of the view changes. We have to (re)calculate 
	 * the positions of the various objects of the target.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// A stored width of 0 means none is saved, so the view's own tab width less one
		// thirty-second is used, e.g. 640 gives 640 - 20 = 620.
		int aTabViewWidth = Prefs.getTabViewWidth(itsContext);
		
		if(aTabViewWidth == 0){
			aTabViewWidth = itsTabViewWidth - (itsTabViewWidth / 32);
		}		

		// Cells are square and 84 pixels narrower than that width, so 620 gives 536 by 536 with
		// the first centre at (268, 268).
		itsTargetAreaWidth = aTabViewWidth - 74 - 10;
		itsTargetAreaHeight = itsTargetAreaWidth;
		
		itsTargetAreaCenterX 	= itsTargetAreaWidth / 2;
		itsTargetAreaCenterY 	= itsTargetAreaWidth / 2;
		
		// createPicture needs the cell size computed above, so it is started from here and not
		// from init.
		this.createPicture();
	}
	
	/**
	 * Places cell number theSerie row by row in a four-column grid; e.g. serie 5 gives column 1,
	 * row 1, so with 536-pixel cells the origin is (536, 536) and the centre (804, 804).
	 */
	private void setPositions(int theSerie){

		int aColumn = theSerie % 4;
		int aRow 	= theSerie / 4;
		itsTargetAreaX1 = itsTargetAreaWidth * aColumn;
		itsTargetAreaY1 = itsTargetAreaHeight * aRow;

		itsTargetAreaCenterX = itsTargetAreaX1 + itsTargetAreaWidth/2;
		itsTargetAreaCenterY = itsTargetAreaY1 + itsTargetAreaHeight/2;
	}
	
	
	// Let's draw into a bitmap	
	public void createPicture() {
		itsCanvas = new Canvas();
		
		super.draw(itsCanvas);
		
		int aNumOfRounds = itsRoundController.getNumOfRoundsThatHasShots();
		// With no counted rounds one empty cell is still sized, so createBitmap gets a non-zero
		// width and height.
		if(aNumOfRounds == 0){
			aNumOfRounds = 1;
		}
		
		int aNumOfColumns = 4;
		
		// Fewer than four rounds shrink the grid to that many columns, e.g. 3 rounds give a 3-by-1
		// grid.
		if(aNumOfRounds < 4){
			aNumOfColumns = aNumOfRounds;
		}
		
		// For example, 5 rounds give 4 columns and (5 + 3) / 4 = 2 rows, and 4 rounds one row.
		int aNumOfRows = (aNumOfRounds + 3) / 4;

		Bitmap toDisk = Bitmap.createBitmap(itsTargetAreaWidth * aNumOfColumns, itsTargetAreaHeight * aNumOfRows, Bitmap.Config.ARGB_8888);
		itsCanvas.setBitmap(toDisk);
				
		// The background is painted once across the whole grid before any cell is drawn.
		drawTargetBackground(aNumOfColumns, aNumOfRows);
		
		String aRoundText 		= Translations.getInstance().get(itsContext, Translations.SERIES);
		int aTestSeriesNum		= 1;
		int aSeriesNum			= 1;
		
		itsPaint.setAntiAlias(true);
		itsPaint.setStrokeWidth(1);
		
		// The bound is the controller's count, not aNumOfRounds, so with no counted rounds no cell
		// is drawn and the bitmap holds only the background.
		for(int i = 0; i < itsRoundController.getNumOfRoundsThatHasShots(); i++){
			
			update();
			// The zoom is chosen per round and stored with setZoomScale, because the ring, line
			// and number helpers read itsZoomScale while drawBulletHoles takes the level as an
			// argument; both must match for holes to land on the rings.
			int aLowestScore = getZoomLevel();

			setZoomScale(aLowestScore);
			
			// Must precede the draw calls, since every helper clips to and centres on the cell
			// fields set here.
			setPositions(i);
			drawRingColours();
			drawLineColours();
			drawNumbers();
			drawSpecialParts();
			
			// Test rounds and scored rounds are numbered separately, each counter starting at 1;
			// the label sits one small-text size in from the cell's top-left corner.
			if(itsRoundController.getTestSerie()){
				drawText("Test series:" + aTestSeriesNum++, itsTargetAreaX1 + itsSmallTextSize, itsTargetAreaY1 + itsSmallTextSize, itsSmallTextSize, 
					getResources().getColor(R.color.red), Align.LEFT, false);
			}
			else{
				drawText(aRoundText + ":" + aSeriesNum++, itsTargetAreaX1 + itsSmallTextSize, itsTargetAreaY1 + itsSmallTextSize, itsSmallTextSize, 
						getResources().getColor(R.color.selectedBullethole), Align.LEFT, false);
			}
		
			// Holes are drawn last so they lie on top of rings, numbers and label.
			drawBulletHoles(aLowestScore);
			
			// Afterwards the controller is left past the last round drawn.
			itsRoundController.nextRound();
		}
		
		try {
			// The output is PNG even though the file name ends in .jpg. PNG is lossless, so the
			// quality value of 100 has no effect. If the file cannot be opened, a toast says so and
			// the activity still finishes.
			toDisk.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "session.jpg")));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(itsContext, "Error! Picture not saved!", Toast.LENGTH_LONG).show();
		}
	
		((EmailActivity) itsContext).finish();
	}

	// Maps the lowest score of the current round to a zoom level
	private int getZoomLevel(){
		// Starting at 10 means a round with no shots, or only shots of 10 or more, returns 10 as
		// its level; fractional scores are truncated, e.g. 8.7 becomes 8.
		int aLowestScore = 10;
		
		for(int i = 0; i < itsRoundController.getNumOfShots(); i++){
			if(itsRoundController.getShot(i).itsScore < aLowestScore){
				aLowestScore = (int)itsRoundController.getShot(i).itsScore;
			}
		}
		
		// Scores 1 and 2 map to 0, 3 and 4 to 1, 5 to 2, 6 to 3, 7 to 4, 8 to 5 and 9 to 7; any
		// other value, including 0 and 10, is returned unchanged, so lower scores give lower zoom.
		if(aLowestScore == 1){
			aLowestScore = 0;
		}
		else if(aLowestScore == 2){
			aLowestScore = 0;
		}
		else if(aLowestScore == 3){
			aLowestScore = 1;
		}
		else if(aLowestScore == 4){
			aLowestScore = 1;
		}
		else if(aLowestScore == 5){
			aLowestScore = 2;
		}
		else if(aLowestScore == 6){
			aLowestScore = 3;
		}
		else if(aLowestScore == 7){
			aLowestScore = 4;
		}
		else if(aLowestScore == 8){
			aLowestScore = 5;
		}
		else if(aLowestScore == 9){
			aLowestScore = 7;
		}
		
		return aLowestScore;
	}
	
	// Drawing bulletholes
	private void drawBulletHoles(int theZoomLevel) {
		Paint paint = new Paint();
		
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		
		itsCanvas.save();
		// The clip keeps holes near an edge from spilling into neighbouring cells; restore at the
		// end removes it.
		itsCanvas.clipRect(itsTargetAreaX1, itsTargetAreaY1, itsTargetAreaX1 + itsTargetAreaWidth, itsTargetAreaY1 + itsTargetAreaHeight);
		
		// Hole offsets and radius grow by 1.2 to the zoom level, e.g. level 5 gives about 2.49;
		// the radius is also multiplied by itsScaleFactor.
		float anExp = (float)Math.pow(1.2, theZoomLevel);
		
		for (int i = 0; i < itsRoundController.getNumOfShots(); i++) {
			
			Shot aShot = itsRoundController.getShot(i);
			
			paint.setColor(PrefsColors.getHoleColor(itsContext));

			float aCX 	= aShot.itsXPos * anExp + itsTargetAreaCenterX;
			float aCY	=  aShot.itsYPos * anExp + itsTargetAreaCenterY;
			float aCR 	= getCurrentTarget().itsBulletRadius * anExp * itsScaleFactor;
					
			itsCanvas.drawCircle(aCX, aCY, aCR, paint);

			// The shot number uses the hole diameter as text size and its baseline is pushed down
			// by 0.7 of the radius so it sits roughly centred in the hole.
			float anAdjCR = aCR * 0.7F;
			drawText ("" + (i + 1), aCX, aCY + anAdjCR, aCR + aCR, getResources().getColor(R.color.targetbackground), Align.CENTER, false);
		}
		itsCanvas.restore();		
	}
	
	protected void drawTargetBackground(int theNumOfColumns, int theNumOfRows){
		itsCanvas.save();
		
		itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
		itsPaint.setStyle(Paint.Style.FILL);
		// This runs before the first setPositions, so the origin fields still hold their values
		// from before the loop.
		itsCanvas.drawRect(itsTargetAreaX1, itsTargetAreaY1, 
				itsTargetAreaWidth * theNumOfColumns, itsTargetAreaHeight * theNumOfRows, itsPaint);
		itsCanvas.restore();
	}
	
	protected void drawRingColours() {

		itsPaint.setStyle(Paint.Style.FILL);
		
		itsCanvas.save();
		itsCanvas.clipRect(itsTargetAreaX1, itsTargetAreaY1, itsTargetAreaX1 + itsTargetAreaWidth, itsTargetAreaY1 + itsTargetAreaHeight);
		
		float anExp = (float)Math.pow(1.2, itsZoomScale);

		// Discs are filled from slot 0 to slot 10, so each later, smaller disc paints over the
		// earlier ones; a radius of 0 marks a slot with no ring.
		for (int i = 0; i < 11; i++) {
			if (getCurrentTarget().itsRingRadius[i] > 0) {
				itsPaint.setColor(getCurrentTarget().itsRingColors[i]);
				itsCanvas.drawCircle(itsTargetAreaCenterX, itsTargetAreaCenterY, getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor, itsPaint);
			}
		}

		// For target types 15 and 16 the cell is clipped to its half below the centre and the
		// bullseye-ring disc is repainted in background colour there; itsBullseyeRing is 1-based,
		// hence the - 1.
		if (getCurrentTarget().itsTarget == 15 || getCurrentTarget().itsTarget == 16) {
			itsCanvas.clipRect(itsMargin, itsTargetAreaCenterY, itsTargetAreaWidth, itsTargetAreaHeight);
			
			itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
			itsPaint.setStyle(Paint.Style.FILL);
			itsCanvas.drawCircle(itsTargetAreaCenterX, itsTargetAreaCenterY, getCurrentTarget().itsRingRadius[getCurrentTarget().itsBullseyeRing - 1] * anExp * itsScaleFactor, itsPaint);
		}
		
		itsCanvas.restore();
		
	}

	protected void drawLineColours() {
		// Outlines use the same radii and zoom as drawRingColours, so each line falls on a disc
		// edge.
		itsPaint.setStyle(Paint.Style.STROKE);
		itsPaint.setStrokeWidth(getCurrentTarget().itsLineThickness);

		itsCanvas.save();
		itsCanvas.clipRect(itsTargetAreaX1, itsTargetAreaY1, itsTargetAreaX1 + itsTargetAreaWidth, itsTargetAreaY1 + itsTargetAreaHeight);
		
		float anExp = (float)Math.pow(1.2, itsZoomScale);

		for (int i = 0; i <= 10; i++) {
			if (getCurrentTarget().itsRingRadius[i] > 0) {
				itsPaint.setColor(getCurrentTarget().itsLineColors[i]);
				itsCanvas.drawCircle(itsTargetAreaCenterX, itsTargetAreaCenterY, getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor, itsPaint);
			}
		}
		itsCanvas.restore();
	}

	protected void drawNumbers() {
		
		itsCanvas.save();
		itsCanvas.clipRect(itsTargetAreaX1, itsTargetAreaY1, itsTargetAreaX1 + itsTargetAreaWidth, itsTargetAreaY1 + itsTargetAreaHeight);
		
		float anExp = (float)Math.pow(1.2, itsZoomScale);
		// Number size scales with the zoom like the rings, times the target's own size and
		// itsTargetTextSize.
		float aNumSize = getCurrentTarget().itsNumSize * anExp * itsTargetTextSize;

		if(itsShowTargetNumbers){
			// i is the ring score from 1 to 11, with 11 shown as X; its colour is at index i - 1.
			for (int i = 1; i <= 11; i++) {
				if (shouldDrawNumber(i)) {
					int aColor = getCurrentTarget().itsNumberColors[i-1];
			
					// The X is drawn at the centre only when at least one side position flag is
					// set.
					if (i == 11) {
						if (getCurrentTarget().isNumLeft || getCurrentTarget().isNumRight || getCurrentTarget().isNumTop || getCurrentTarget().isNumBottom) {
							drawText("X", itsTargetAreaCenterX, itsTargetAreaCenterY, aNumSize, aColor, Align.CENTER, true);
						}
					}
					else if (i == 10 && !shouldDrawNumber(11) && getCurrentTarget().itsRingRadius[10] == 0.0F) {
						drawText("10", itsTargetAreaCenterX, itsTargetAreaCenterY, aNumSize, aColor, Align.CENTER, true);				
					}
					else {
						// Numbers sit halfway between ring i - 1 and ring i; e.g. radii 50 and 40
						// give 40 + 5 = 45, scaled by zoom and itsScaleFactor, from the centre.
						float aMiddleBetweenRings = (getCurrentTarget().itsRingRadius[i - 1] - getCurrentTarget().itsRingRadius[i])/2;
					
						float aLeftXPos 	= itsTargetAreaCenterX - (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
						float aRightXPos 	= itsTargetAreaCenterX + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
						float aTopYPos		= itsTargetAreaCenterY - (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
						float aBottomYPos	= itsTargetAreaCenterY + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
	
						if(getCurrentTarget().isNumLeft){
							drawText("" + i, aLeftXPos, itsTargetAreaCenterY, aNumSize, aColor, Align.CENTER, true);
						}
						if(getCurrentTarget().isNumRight){
							drawText("" + i, aRightXPos, itsTargetAreaCenterY, aNumSize, aColor, Align.CENTER, true);
						}
						if(getCurrentTarget().isNumTop){
							drawText("" + i, itsTargetAreaCenterX, aTopYPos, aNumSize, aColor, Align.CENTER, true);
						}
						if(getCurrentTarget().isNumBottom){
							drawText("" + i, itsTargetAreaCenterX, aBottomYPos, aNumSize, aColor, Align.CENTER, true);
						}
					}
				}
			}
		}
		itsCanvas.restore();
	}
	
	protected void drawSpecialParts() {		
		itsCanvas.save();
		itsCanvas.clipRect(itsTargetAreaX1, itsTargetAreaY1, itsTargetAreaX1 + itsTargetAreaWidth, itsTargetAreaY1 + itsTargetAreaHeight);
		
		float anExp = (float)Math.pow(1.2, itsZoomScale);
		float aNumSize = getCurrentTarget().itsNumSize * anExp * itsTargetTextSize;

		// Type 3 gets two background-coloured lines along the horizontal axis, from ring 7 out to
		// ring 4 on each side.
		if (getCurrentTarget().itsTarget == 3) {
			itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
			itsCanvas.drawLine(itsTargetAreaCenterX + getCurrentTarget().itsRingRadius[7] * anExp * itsScaleFactor, itsTargetAreaCenterY, itsTargetAreaCenterX + getCurrentTarget().itsRingRadius[4] * anExp * itsScaleFactor, itsTargetAreaCenterY, itsPaint);
			itsCanvas.drawLine(itsTargetAreaCenterX - getCurrentTarget().itsRingRadius[7] * anExp * itsScaleFactor, itsTargetAreaCenterY, itsTargetAreaCenterX - getCurrentTarget().itsRingRadius[4] * anExp * itsScaleFactor, itsTargetAreaCenterY, itsPaint);
		} else if (getCurrentTarget().itsTarget == 15 || getCurrentTarget().itsTarget == 16) {
				
			// The 10 is first drawn in the target's colour for score 10, before the clip below.
			drawText("10", itsTargetAreaCenterX, itsTargetAreaCenterY, aNumSize, getCurrentTarget().itsNumberColors[9], Align.CENTER, true);
			
			// Clipped to the lower half again, the rings from the bullseye ring through the last
			// ring (both 1-based) are outlined in the bullseye colour.
			itsCanvas.clipRect(itsMargin, itsTargetAreaCenterY, itsTargetAreaWidth, itsTargetAreaHeight);
			
			itsPaint.setColor(itsBullseyeColor);
			itsPaint.setStyle(Paint.Style.STROKE);
			
			for (int i = getCurrentTarget().itsBullseyeRing - 1; i <= getCurrentTarget().itsLastRing - 1; i++) {
				itsCanvas.drawCircle(itsTargetAreaCenterX, itsTargetAreaCenterY, getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor, itsPaint);
			}

			if(itsShowTargetNumbers){
				// Labels go left, right and below only, since the top half is clipped away;
				// reading itsRingRadius[i - 1] requires itsBullseyeRing of at least 2.
				for (int i = getCurrentTarget().itsBullseyeRing - 1; i <= getCurrentTarget().itsLastNumber; i++) {
				
					float aMiddleBetweenRings = (getCurrentTarget().itsRingRadius[i - 1] - getCurrentTarget().itsRingRadius[i])/2;
				
					float aPos = itsTargetAreaCenterX - (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
					drawText("" + i, aPos, itsTargetAreaCenterY, aNumSize, itsBullseyeColor, Align.CENTER, true);
				
					aPos = itsTargetAreaCenterX + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
					drawText("" + i, aPos, itsTargetAreaCenterY, aNumSize, itsBullseyeColor, Align.CENTER, true);

					aPos = itsTargetAreaCenterY + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;			
					drawText("" + i, itsTargetAreaCenterX, aPos, aNumSize, itsBullseyeColor, Align.CENTER, true);
				}
			
				// The 10 is redrawn in the bullseye colour, visible only in the clipped lower
				// half.
				drawText("10", itsTargetAreaCenterX, itsTargetAreaCenterY, aNumSize, itsBullseyeColor, Align.CENTER, true);
			}
		}
		itsCanvas.restore();
	}
}
