/*
 * Draws a target face with the shots of one analysis page as filled holes, a spread box, and a
 * table of spread figures below it. The hosting SpreadFragmentActivity supplies the session
 * filter. init loads shots for the chosen scope (all, per session, per series), reads display
 * prefs and localized labels, then calls updateUI. onSizeChanged fixes where the text table
 * starts, and onDraw paints layers back to front. drawBulletHoles must run before drawSpreadData
 * because it sets the shot count that the table prints, and touches only drive zoom.
 */
package com.norrotia.sdfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.preferences.PrefsColors;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.Target;
import com.norrotia.sdfree.util.Translations;

public class SpreadAnalysisView extends MutualTarget {
	private boolean itsShowTargetNumbers = true;
	private String itsHeadline;
	private String itsCentreYOffsetText;
	private String itsCentreXOffsetText;
	private String itsGroupHeightText;
	private String itsGroupWidthText;
	private String itsMaxSpreadText;
	private String itsHoleCountText;
	/**
	 * X position of the value column; labels are drawn at itsTextStartX instead.
	 */
	private int itsDataTextStartX;
	private int itsNumOfShots;
	private int itsHoleColor;
	private String itsTotalScoreText;
	private int itsTextStartX;
	private int itsTextStartY;
	/**
	 * For the all-shots page both ids arrive as -1 from the placeholder pair that
	 * SpreadFragmentActivity creates.
	 */
	private int itsSessionId;
	private int itsRoundId;
    private RoundController itsRoundController;

	/**
	 * The scope and ids are stored before init because init reads itsType, itsSessionId and
	 * itsRoundId.
	 */
	public SpreadAnalysisView(Context theContext, int theType, int theSessionId, int theRoundId) {
		super(theContext);
		itsType = theType;
		itsSessionId = theSessionId;
		itsRoundId = theRoundId;
		init();
	}
	
	@Override
	public void init() {
		super.init();
		itsShowTargetNumbers = Prefs.getShowTargetNumbers(itsContext);
		itsZoomScale = Prefs.getZoomLevel(itsContext);
		// Casting the context means this view only works inside a SpreadFragmentActivity; any
		// other context throws ClassCastException. That activity's session holds the filter fields
		// copied from its intent.
		DBSession aSession = ((SpreadFragmentActivity)itsContext).itsSession;
		useRoundTargets = false;
		itsTarget = new Target(itsContext, aSession.itsTarget, aSession.itsCaliber);
		
		// Get data to analyze in order to pick targets.
		switch (itsType) {
		// Types 0 and 1 run the same query, all rounds (-1) of itsSessionId, and differ only in
		// the session id the pager hands in. Any other type leaves itsSpreadShots as the
		// superclass left it.
		case 0: // All shots
			itsSpreadShots = DBHelper.getShots(aSession, itsSessionId, -1);
            break;
		case 1: // Per session
			itsSpreadShots = DBHelper.getShots(aSession, itsSessionId, -1);
			break;
		case 2: // per series
			// Only the per-series page passes itsRoundId, which limits the shots to that round.
			itsSpreadShots = DBHelper.getShots(aSession, itsSessionId, itsRoundId);
			break;
		}
		itsHeadline = Translations.getInstance().get(itsContext, Translations.SPREAD_ANALYSIS);
		// Each label gets a trailing colon, and its value is drawn in a separate column.
		itsHoleCountText = Translations.getInstance().get(itsContext, Translations.HOLE_COUNT) + ":";
		itsMaxSpreadText = Translations.getInstance().get(itsContext, Translations.MAX_SPREAD) + ":";
		itsGroupWidthText = Translations.getInstance().get(itsContext, Translations.GROUP_WIDTH) + ":";
		itsGroupHeightText = Translations.getInstance().get(itsContext, Translations.GROUP_HEIGHT) + ":";
		itsCentreXOffsetText = Translations.getInstance().get(itsContext, Translations.CENTRE_X_OFFSET) + ":";
		itsCentreYOffsetText = Translations.getInstance().get(itsContext, Translations.CENTRE_Y_OFFSET) + ":";
		itsTotalScoreText = Translations.getInstance().get(itsContext, Translations.TOTAL_POINT) + ":";
	    itsHoleColor = PrefsColors.getHoleColor(itsContext);
		// Runs last, once itsSpreadShots, the target and the labels are all set.
		updateUI();
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itsTextStartX = itsMargin;
		// Integer division happens before multiplying. With height 600 and margin 10 this gives
		// 600/3*2+60 = 460, while height 100 gives 33*2 = 66 plus the margin term.
		itsDataTextStartX = itsTargetAreaHeight/3*2+itsMargin*6;
		// The text table starts one text height below the target area.
		itsTextStartY = itsTargetAreaHeight + itsTextSize;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Layers are painted back to front, so the holes, spread box and text lie above the rings
		// and ring numbers.
		drawTargetBackground();
		drawRingColours();
		drawLineColours();
		drawNumbers();
		drawSpecialParts();
		drawTargetZoom();
		drawBulletHoles();
		drawSpreadSquare(true);
		drawSpreadData();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		checkZoom(event);
		// Always consumes the event, so the view keeps receiving the rest of the gesture for
		// checkZoom.
		return true;
	}
	
	private void drawBulletHoles() {
		Paint aPaint = new Paint();
		aPaint.setAntiAlias(true);
		aPaint.setStrokeWidth(2F);
        aPaint.setStyle(Paint.Style.FILL);
        // The save/clip pair keeps holes inside the target area. Both exit paths restore it,
        // including the empty-list return below.
        itsCanvas.save();
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);
        // Zoom grows by 1.2 per step: level 0 gives a factor of 1, and level 2 gives 1.44.
        float anExp = (float) Math.pow(1.2, itsZoomScale);
        // Stored in a field because drawSpreadData prints it later in the same onDraw.
        itsNumOfShots = itsSpreadShots.size();

		if (itsNumOfShots < 1) {
			itsCanvas.restore();
			return;
		}
		aPaint.setColor(itsHoleColor);
		for (int i = 0; i < itsNumOfShots; i++) {
			Shot aShot = itsSpreadShots.get(i);
            // Shot coordinates are offsets from the target centre, and itsTargetAreaCenter is used
            // for both axes.
            float aCX = aShot.itsXPos * anExp + itsTargetAreaCenter;
            float aCY = aShot.itsYPos * anExp + itsTargetAreaCenter;
            // The hole radius also includes itsScaleFactor, which the positions do not.
            float aCR = getCurrentTarget().itsBulletRadius * anExp * itsScaleFactor;
            itsCanvas.drawCircle(aCX, aCY, aCR, aPaint);
		}
        itsCanvas.restore();
	}
	
	private void drawSpreadData() {

        // Rows are one text height apart below itsTextStartY. The headline is on row 1 and row 2
        // stays empty. Hole count through centre Y offset fill rows 3 to 9, with labels at
        // itsTextStartX and values at itsDataTextStartX. With itsTextStartY 620 and text size 20,
        // the hole count row sits at y 680.
        drawText(itsHeadline,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        
        drawText(itsHoleCountText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*3,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        drawText(""+itsNumOfShots,
        		  itsDataTextStartX,
        		 itsTextStartY+itsTextSize*3,
        		 itsTextSize,
        		 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);

        drawText(itsTotalScoreText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*4,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        // Recomputed from the shot list on every draw.
        drawText(""+getTotalScore(),
        		 itsDataTextStartX,
        		 itsTextStartY+itsTextSize*4,
        		 itsTextSize,
        		 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);

        drawText(itsMaxSpreadText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*5,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        // Length values are formatted by Converter and followed by its unit string.
        drawText(Converter.getLengthString(itsContext, itsMaxSpread)+" "+Converter.getLengthUnit(itsContext),
        		 itsDataTextStartX,
                 itsTextStartY+itsTextSize*5,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        
        drawText(itsGroupWidthText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*6,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        drawText(Converter.getLengthString(itsContext, itsWidthSpread)+" " +Converter.getLengthUnit(itsContext),
        		 itsDataTextStartX,
                 itsTextStartY+itsTextSize*6,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        
        drawText(itsGroupHeightText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*7,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        drawText(Converter.getLengthString(itsContext, itsHeightSpread)+" " +Converter.getLengthUnit(itsContext),
        		 itsDataTextStartX,
                 itsTextStartY+itsTextSize*7,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        
        drawText(itsCentreXOffsetText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*8,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        drawText(Converter.getLengthString(itsContext, itsXOffset)+" " +Converter.getLengthUnit(itsContext),
        		 itsDataTextStartX,
                 itsTextStartY+itsTextSize*8,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
    
        drawText(itsCentreYOffsetText,
        		 itsTextStartX,
                 itsTextStartY+itsTextSize*9,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);
        drawText(Converter.getLengthString(itsContext, itsYOffset)+" " +Converter.getLengthUnit(itsContext),
        		 itsDataTextStartX,
                 itsTextStartY+itsTextSize*9,
                 itsTextSize,
                 getResources().getColor(R.color.normal),
                 Paint.Align.LEFT, false);

	}

	/**
	 * Sums itsScoreNoInnerTen over all loaded shots; an empty list yields 0.
	 */
	private int getTotalScore() {
		int aTotalScore = 0;
		
		for (int i=0; i<itsSpreadShots.size(); i++) {
			Shot aShot = itsSpreadShots.get(i);
			aTotalScore += aShot.itsScoreNoInnerTen;
		}
		
		return aTotalScore;
	}
}
