/*
 * Draws an electronic shooting target as an Android view: a square target area on the left and a
 * 74 px vertical zoom bar on its right. onSizeChanged works out the layout from the view size, and
 * init loads the current session and its RoundController. update then sets the static pixel scale
 * from the current target. The draw helpers all paint onto itsCanvas, which is only set in onDraw,
 * so they can run only after a draw pass has stored it. Ring radii are scaled by 1.2 raised to the
 * zoom level and by itsScaleFactor. Session, round controller, rule, scale factor and target area
 * width are static and shared by every instance.
 */
package com.norrotia.sdfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.preferences.PrefsColors;
import com.norrotia.sdfree.util.MyMath;
import com.norrotia.sdfree.util.Target;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

/**
 * Dieses Basis-Objekt zeichnet eine elektronische Scheibe
 *
 */
public class MutualTarget extends View implements ChangeConfigDialogActivity.ConfigDialog {

    /**
     * Values for itsRule. init copies the rule from the loaded session.
     */
    public static final int ALL = 0;
    /** AVG bezogen auf die aktuelle Serie */
    public static final int PER_SERIES = 2;
    /** AVG bezogen auf die ganze Session */
    public static final int PER_SESSION = 1;

    /**
     * Static, so every instance shares it, and each call to init overwrites it with the session's
     * rule.
     */
    public static int itsRule = ALL;

    // ===========================================================
    // Fields
    // ===========================================================

    public static int itsTargetAreaWidth;
    /**
     * View size in pixels, stored by onSizeChanged.
     */
    protected int itsTabViewWidth;
    protected int itsTabViewHeight;
    /**
     * Gap in pixels around the target area and the zoom bar. Every clip rectangle and layout
     * coordinate starts from it.
     */
    protected int itsMargin = 5;
    protected int itsTargetAreaHeight;
    protected int itsTargetZoomWidth;
    /**
     * Set equal to the target area height, so the bar is as tall as the target.
     */
    private int itsTargetZoomHeight;
    /**
     * Pixels per target unit, set by update. Ring radii are multiplied by it, and shot offsets in
     * pixels are divided by it to give target units.
     */
    public static float itsScaleFactor;
    /**
     * Zoom level from 0 to 10. Each step multiplies ring radii and shot offsets by 1.2, so level 0
     * gives 1 and level 5 gives about 2.49.
     */
    protected int itsZoomScale = 0;
    /**
     * One centre coordinate serves both x and y because the target area is square.
     */
    protected int itsTargetAreaCenter;
    protected int itsTargetAreaX1;
    protected int itsTargetAreaX2;
    protected int itsTargetAreaY1;
    protected int itsTargetAreaY2;
    protected boolean itsShowTargetNumbers = true;
    /**
     * Starts at 100, then drawSpreadSquare overwrites it with the size of itsSpreadShots.
     * getMaxSpread uses it as its loop bound, so that method depends on drawSpreadSquare having
     * run first.
     */
    protected int itsNumOfShots = 100;
    protected int itsType = 0;
    /** Bezogen auf die Scheibe */
    protected float itsXOffset;

    /** Schuss mit dem grössten Abstand zu den anderen Schüssen. Erster Schuss */
    protected Shot itsMaxDistShot1;
    /** Schuss mit dem grössten Abstand zu den anderen Schüssen. Zweiter Schuss */
    protected Shot itsMaxDistShot2;

    /** Bezogen auf die Scheibe */
    protected float itsYOffset;

    /**
     * Bounding box of the spread shots in zoom-0 pixels relative to the centre, filled only when
     * at least two shots exist.
     */
    protected float itsMaxX;
    protected float itsMinX;
    protected float itsMaxY;
    protected float itsMinY;
    /**
     * Group width and height in target units rounded to one decimal, and the largest shot-to-shot
     * distance in target units, unrounded.
     */
    protected float itsWidthSpread;
    protected float itsHeightSpread;
    protected float itsMaxSpread;
    /**
     * Shots evaluated by drawSpreadSquare. It must be non-null before that method runs, because
     * its size is read first.
     */
    protected List<Shot> itsSpreadShots;
    /**
     * Fallback target that getCurrentTarget returns when round targets are off or no
     * RoundController exists yet.
     */
    protected static Target itsTarget = null;

    //paints
    protected Context itsContext;
    /**
     * Separate paint for text, so the size and alignment set by drawText never change itsPaint.
     */
    protected Paint itsTextPaint = new Paint(); //For numbers
    protected int itsTextSize;
    protected int itsMediumTextSize;
    protected int itsSmallTextSize;
    protected int itsTargetTextSize;
    /**
     * Colours are read once from resources in the constructor.
     */
    private int itsNormalColor;
    protected int itsBullseyeColor;
    private int itsNormalTranslucentColor;

    /**
     * Zoom bar bounds. checkZoom uses them for its hit test and drawTargetZoom for its line.
     */
    private int itsTargetZoomX1;
    private int itsTargetZoomX2;
    private int itsTargetZoomY1;
    private int itsTargetZoomY2;
    private int itsTargetZoomCenterX;
    /**
     * Text anchors from onSizeChanged. For a target height of 300, the data column starts at 200 +
     * 30 = 230.
     */
    private int itsTextStartX;
    private int itsTextStartY;
    private int itsDataTextStartX;

    /** Weist an, ob eine Scheibe oder eine Scheibenfolge angezeigt werden soll */
    protected static boolean useRoundTargets = true;
    /** Aktuelle oder letzte DBSession */
    protected static DBSession itsSession;
    /** Enthält alle Scheiben für die aktuelle Session */
    protected static RoundController itsRoundController;
    /** Steuert das Neuzeichnen */
    private RefreshHandler mRedrawHandler = new RefreshHandler(this);

    /**
     * One shared paint for all helpers. Its style and colour carry over between calls:
     * drawRingColours sets no style, so it fills only if an earlier helper such as
     * drawTargetBackground left FILL.
     */
    private Paint itsPaint = new Paint();
    /**
     * Canvas of the current draw pass, stored by onDraw.
     */
    protected Canvas itsCanvas;
    /**
     * Last touch position seen by checkZoom.
     */
    private float itsTouchX;
    private float itsTouchY;
    private long itsTargetId;

    // ===========================================================
    // Constructors, init
    // ===========================================================

    public MutualTarget(Context context) {
        // Layout is not known yet here; the geometry is set later in onSizeChanged.
        super(context);

        itsContext = context;
        itsPaint.setAntiAlias(true);
        // The number-label toggle and the zoom level come from Prefs, so the zoom chosen in
        // checkZoom survives a restart.
        itsShowTargetNumbers = Prefs.getShowTargetNumbers(itsContext);
        itsZoomScale = Prefs.getZoomLevel(itsContext);

        // Font sizes are read here and read again in onSizeChanged.
        itsTextSize = getResources().getDimensionPixelSize(R.dimen.font_size);
        itsMediumTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_medium);
        itsSmallTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_small);
        itsNormalTranslucentColor = getResources().getColor(R.color.normal_translucent);
        itsNormalColor = getResources().getColor(R.color.normal);
        itsBullseyeColor = getResources().getColor(R.color.bullseye);

        // Base size for ring numbers, multiplied by the target's itsNumSize and the zoom factor in
        // drawNumbers and drawSpecialParts.
        itsTargetTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_target);
    }

    /**
     * Needs a session id already stored in Prefs. The RoundController must exist before update,
     * because update calls getCurrentTarget.
     */
    public void init() {
        itsSession = DBHelper.getSession(Prefs.getSessionId(itsContext));
        itsRule = itsSession.itsRule;
        // Switches to round-controller mode, so getCurrentTarget returns the controller's current
        // target from now on.
        useRoundTargets = true;

        itsRoundController = new RoundController(itsContext, itsSession.itsId);
        // Placeholder shots at the centre with the current target type. getMaxSpread keeps them
        // when no pair of shots has a positive distance, so the spread line never reads null.
        itsMaxDistShot1 = new Shot(0, 0, itsRoundController.getCurrentTarget().itsTarget);
        itsMaxDistShot2 = new Shot(0, 0, itsRoundController.getCurrentTarget().itsTarget);

        // If this runs before layout, itsTargetAreaWidth is still 0, so the scale factor stays 0
        // until onSizeChanged calls update again.
        update();
    }

    /************* Dialog interface ****************/

    @Override
    public void dialogClosed() {
    	// Reloads the rounds after the config dialog, then recomputes the scale for a target type
    	// that may have changed.
    	itsRoundController.refresh();
        update();

    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * Returns the target currently shown
     *
     */
    protected static Target getCurrentTarget(){
        // Uses the round controller's target only when both conditions hold; otherwise it returns
        // the static itsTarget, which may be null.
        if (useRoundTargets && itsRoundController != null) {
            return itsRoundController.getCurrentTarget();
        }
        else{
            return itsTarget;
        }
    }

    protected void updateUI() {
        invalidate();
        // The delayed message calls updateUI again, so once started the view invalidates about
        // once per second for as long as the handler still reaches it.
        mRedrawHandler.sleep(1000);
    }


    /**
     * Only stores the level; the caller must trigger a redraw.
     */
    protected void setZoomScale(int theZoomScale) {
        itsZoomScale = theZoomScale;
    }

    // ===========================================================
    // Implemented Methods
    // ===========================================================

    protected void update() {
        // For example, a 400 px target area and a target 200 units wide give 2 px per unit.
        itsScaleFactor = itsTargetAreaWidth / getCurrentTarget().itsTargetWidth;
        getCurrentTarget().refresh();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        itsTabViewWidth = w;
        itsTabViewHeight = h;

        itsTextSize = getResources().getDimensionPixelSize(R.dimen.font_size);
        itsMediumTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_medium);
        itsSmallTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_small);

        // The zoom bar has a fixed width of 74 px. For w = 480 the target area is 480 - 74 - 5 - 5
        // = 396 px.
        itsTargetZoomWidth = 74;
        itsTargetAreaWidth = (itsTabViewWidth - itsTargetZoomWidth - itsMargin - itsMargin);
        itsTargetAreaHeight = itsTargetAreaWidth;

        // With a 396 px area the centre is 198 + 5 = 203, and the right and bottom edges are 401.
        itsTargetAreaCenter = itsTargetAreaWidth/2 + itsMargin;
        itsTargetAreaX1 = itsMargin;
        itsTargetAreaY1 = itsMargin;
        itsTargetAreaX2 = (itsTargetAreaWidth) + itsMargin;
        // Bottom edge equals right edge because the area is square.
        itsTargetAreaY2 = itsTargetAreaX2;

        itsTargetZoomHeight = itsTargetAreaHeight;
        // For w = 480 the bar centre is 480 - 37 - 5 = 438 and the bar runs from x 401 to 475. Its
        // left edge meets the target area's right edge.
        itsTargetZoomCenterX = itsTabViewWidth - (itsTargetZoomWidth/2) - itsMargin;
        itsTargetZoomX1 = itsTabViewWidth - itsTargetZoomWidth - itsMargin;
        itsTargetZoomX2 = itsTabViewWidth - itsMargin;
        itsTargetZoomY1 = itsMargin;
        // The bar's bottom is aligned with the target area's bottom.
        itsTargetZoomY2 = itsTargetAreaX2;

        itsTextStartX = itsMargin;
        itsDataTextStartX = (itsTargetAreaHeight/3) * 2 + (itsMargin * 6);
        // Text starts one text height below the target area.
        itsTextStartY = itsTargetAreaHeight + itsTextSize;

        // Recomputes the scale factor now that the target area width is known.
        update();
    }

    @Override
    public void onDraw(Canvas theCanvas) {
        // Only stores the canvas, so that the draw helpers can paint onto it during this pass.
        itsCanvas = theCanvas;
    }

    // ===========================================================
    // Draw Methods
    // ===========================================================

    protected void drawTargetBackground(){
        // save and restore around the fill keep the canvas state unchanged for the next helper.
        itsCanvas.save();
        itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
        itsPaint.setStyle(Paint.Style.FILL);
        itsCanvas.drawRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight, itsPaint);
        itsCanvas.restore();
    }

    /**
     * Draws the circle filling colours of the target, starting with the first ring
     * in the list, so that later rings are painted over earlier ones.
     *
     */
    protected void drawRingColours(){

        itsCanvas.save();
        // The clip keeps zoomed rings that grow past the target area from painting over the zoom
        // bar.
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);

        float anExp = (float) Math.pow(1.2, itsZoomScale);
        // Draws from index 0 up, so larger rings at lower indices are painted first and covered by
        // smaller ones. A slot with a radius of 0 or less is skipped.
        for(int i=0; i<11; i++){
            if(getCurrentTarget().itsRingRadius[i] > 0){
                itsPaint.setColor(getCurrentTarget().itsRingColors[i]);

                itsCanvas.drawCircle(itsTargetAreaCenter,
                                   itsTargetAreaCenter,
                                   getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor,
                                   itsPaint);
            }
        }
        
        // Target types 15 and 16: lower half of the bullseye area in background colour
        if(getCurrentTarget().itsTarget == 15 || getCurrentTarget().itsTarget == 16){
        	// This clip intersects the earlier one, leaving only the area below the centre. The
        	// circle drawn next blanks the lower half of the bullseye ring.
        	itsCanvas.clipRect(itsMargin, itsTargetAreaCenter, itsTargetAreaWidth, itsTargetAreaHeight);
        	
        	itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
            itsPaint.setStyle(Paint.Style.FILL);
        	
        	itsCanvas.drawCircle(itsTargetAreaCenter,
                    itsTargetAreaCenter,
                    getCurrentTarget().itsRingRadius[getCurrentTarget().itsBullseyeRing - 1] * anExp * itsScaleFactor,
                     itsPaint);
        }
        // Removes both clips at once.
        itsCanvas.restore();
    }
    /**
     * Draws the circle outlines of the target
     *
     */
    protected void drawLineColours(){
        // Leaves itsPaint in STROKE style with this thickness for whichever helper runs next.
        itsPaint.setStyle(Paint.Style.STROKE);
        itsPaint.setStrokeWidth(getCurrentTarget().itsLineThickness);

        itsCanvas.save();
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);

        float anExp = (float) Math.pow(1.2, itsZoomScale);
        for(int i=0; i<=10; i++){
            if(getCurrentTarget().itsRingRadius[i] > 0){
                itsPaint.setColor(getCurrentTarget().itsLineColors[i]);
                
                itsCanvas.drawCircle(itsTargetAreaCenter,
                                   itsTargetAreaCenter,
                                   getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor,
                                   itsPaint);
            }
        }
        itsCanvas.restore();
    }

    protected void drawNumbers(){

        itsCanvas.save();
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);

        float anExp = (float) Math.pow(1.2, itsZoomScale);
        // For example, an itsNumSize of 1 at zoom 0 with a 20 px base gives 20 px labels.
        float aNumSize = getCurrentTarget().itsNumSize * anExp * itsTargetTextSize;
        if (itsShowTargetNumbers) {
            // Label 11 stands for the inner X, and labels 1 to 10 sit between neighbouring rings.
            for (int i = 1; i <= 11; i++) {
                if (shouldDrawNumber(i)) {
                    int aColor = getCurrentTarget().itsNumberColors[i - 1];

                    // The X is drawn once at the centre when any side flag is set, instead of on
                    // each side.
                    if (i == 11){
                        if(getCurrentTarget().isNumLeft || getCurrentTarget().isNumRight
                                || getCurrentTarget().isNumTop || getCurrentTarget().isNumBottom)
                            drawText("X", itsTargetAreaCenter, itsTargetAreaCenter, aNumSize, aColor, Paint.Align.CENTER, true);
                    } else if (i == 10 && !shouldDrawNumber(11) && getCurrentTarget().itsRingRadius[10] == 0){
                        //Draw 10 to bullseye center if 11 is not drawn
                        drawText("10", itsTargetAreaCenter, itsTargetAreaCenter, aNumSize, aColor, Paint.Align.CENTER, true);
                    } else {
                        // Number i sits halfway between radius i-1 and radius i. With radii 80 and
                        // 60 the half gap is 10, so the label is 70 units out, which is 140 px at
                        // zoom 0 and scale 2.
                        float aMiddleBetweenRings = (getCurrentTarget().itsRingRadius[i - 1] - getCurrentTarget().itsRingRadius[i]) / 2;
                        float aLeftTopXPos = itsTargetAreaCenter - (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
                        // The same distance also sets the top (centre minus) and bottom (centre
                        // plus) positions, so the labels are symmetric.
                        float aRightBottomPos = itsTargetAreaCenter + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings)  * anExp * itsScaleFactor;
                        if(getCurrentTarget().isNumLeft){
                            drawText("" + i, aLeftTopXPos, itsTargetAreaCenter, aNumSize, aColor, Paint.Align.CENTER, true);
                        }
                        
                        if(getCurrentTarget().isNumRight){
                            drawText("" + i, aRightBottomPos, itsTargetAreaCenter, aNumSize, aColor, Paint.Align.CENTER, true);
                        }
                        if(getCurrentTarget().isNumTop){
                            drawText("" + i, itsTargetAreaCenter, aLeftTopXPos, aNumSize, aColor, Paint.Align.CENTER, true);
                        }
                        if(getCurrentTarget().isNumBottom){
                            drawText("" + i, itsTargetAreaCenter, aRightBottomPos, aNumSize, aColor, Paint.Align.CENTER, true);
                        }
                        

                    }
                }
            }
        }
        itsCanvas.restore();
    }

    protected void drawSpecialParts() {
        itsCanvas.save();
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);

        float anExp = (float) Math.pow(1.2, itsZoomScale);
        float aNumSize = getCurrentTarget().itsNumSize * anExp * itsTargetTextSize;
        // Type 3 only. The lines use whatever stroke style and width itsPaint was last given.
        if(getCurrentTarget().itsTarget == 3){
            //Draws horizontal gaps in the background colour between rings 5 and 8
            // Right
            itsPaint.setColor(getCurrentTarget().itsBackgroundColor);
            // Right-hand line from radius index 7 out to radius index 4, on the horizontal centre
            // line; the left one mirrors it.
            itsCanvas.drawLine(itsTargetAreaCenter + getCurrentTarget().itsRingRadius[7] * anExp *  itsScaleFactor,
                             itsTargetAreaCenter,
                             itsTargetAreaCenter + getCurrentTarget().itsRingRadius[4] * anExp *  itsScaleFactor,
                             itsTargetAreaCenter,
                             itsPaint);

            // Left
            itsCanvas.drawLine(itsTargetAreaCenter - getCurrentTarget().itsRingRadius[7] * anExp * itsScaleFactor,
                             itsTargetAreaCenter,
                             itsTargetAreaCenter - getCurrentTarget().itsRingRadius[4] * anExp * itsScaleFactor,
                             itsTargetAreaCenter,
                             itsPaint);
        } else if(getCurrentTarget().itsTarget == 15 || getCurrentTarget().itsTarget == 16){
            // 10
        	drawText("10", itsTargetAreaCenter, itsTargetAreaCenter, aNumSize, getCurrentTarget().itsNumberColors[9], Paint.Align.CENTER, true);

            // Lower-half clip, matching the one drawRingColours used to blank the bullseye.
            itsCanvas.clipRect(itsMargin, itsTargetAreaCenter, itsTargetAreaWidth, itsTargetAreaHeight);
            itsPaint.setColor(itsBullseyeColor);
            itsPaint.setStyle(Paint.Style.STROKE);
            
            //Draw bullseye rings on the lower half
            for(int i = getCurrentTarget().itsBullseyeRing - 1; i <= getCurrentTarget().itsLastRing - 1; i++){
                itsCanvas.drawCircle(itsTargetAreaCenter,
                                   itsTargetAreaCenter,
                                   getCurrentTarget().itsRingRadius[i] * anExp * itsScaleFactor,
                                   itsPaint);
            }
            
            //Draw numbers
            if (itsShowTargetNumbers) {
                // Labels use index i as their text, and the gap is taken from radius i-1 to radius
                // i.
                for(int i = getCurrentTarget().itsBullseyeRing - 1; i <= getCurrentTarget().itsLastNumber; i++){
                    float aPos;

                    //Left numbers
                    float aMiddleBetweenRings = (getCurrentTarget().itsRingRadius[i - 1] - getCurrentTarget().itsRingRadius[i]) / 2;
                    aPos = itsTargetAreaCenter - (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
                    // Left, right and bottom labels are drawn. No top label is drawn, because the
                    // upper half keeps the numbers from drawNumbers.
                    drawText("" + i, aPos, itsTargetAreaCenter, aNumSize, itsBullseyeColor, Paint.Align.CENTER, true);

                    //Right numbers
                    aPos = itsTargetAreaCenter + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
                    drawText("" + i, aPos, itsTargetAreaCenter, aNumSize, itsBullseyeColor, Paint.Align.CENTER, true);

                    //Bottom numbers
                    aPos = itsTargetAreaCenter + (getCurrentTarget().itsRingRadius[i] + aMiddleBetweenRings) * anExp * itsScaleFactor;
                    drawText("" + i, itsTargetAreaCenter, aPos, aNumSize, itsBullseyeColor, Paint.Align.CENTER, true);
                }
                // 10
                drawText("10", itsTargetAreaCenter, itsTargetAreaCenter, aNumSize, itsBullseyeColor, Paint.Align.CENTER, true);
            }
            
        }

        itsCanvas.restore();
    }

    /**
     * Draws the zoom bar as a vertical line with a knob whose height shows the zoom level.
     */
    protected void drawTargetZoom() {
        itsPaint.setStyle(Paint.Style.STROKE);
        itsPaint.setStrokeWidth(2);
        itsPaint.setColor(getResources().getColor(R.color.normal));

        itsCanvas.save();

        itsCanvas.drawLine(itsTargetZoomCenterX, itsTargetZoomY1, itsTargetZoomCenterX, itsTargetZoomY2, itsPaint);

        itsPaint.setStyle(Paint.Style.FILL);
        // The height is divided as an int before the cast: 396 / 10 gives 39, so zoom 5 puts the
        // knob at y 195.
        float aScaleFactor = (float) (itsTargetAreaHeight/10);
        // A solid 10 px knob, then a translucent 20 px halo over it.
        itsCanvas.drawCircle(itsTargetZoomCenterX, itsZoomScale * aScaleFactor, 10, itsPaint);
        itsPaint.setColor(itsNormalTranslucentColor);
        itsCanvas.drawCircle(itsTargetZoomCenterX, itsZoomScale * aScaleFactor, 20, itsPaint);

        itsCanvas.restore();
    }

    /**
     *
     * @param theSize Properly scaled, non rounded font size for a nice finish
     */
    protected void drawText(String theText, float x, float y, float theSize, int theColor, Paint.Align theAlign, boolean theCenterHeight){
        // Setting style, colour, alignment and size on every call keeps each label independent of
        // the previous one.
        itsTextPaint.setStyle(Paint.Style.FILL);
        itsTextPaint.setColor(theColor);
        itsTextPaint.setTextAlign(theAlign);
        itsTextPaint.setTextSize(theSize);
        float aHalfText = 0;
        if(theCenterHeight){
            // ascent is negative and descent positive, so half their sum gives the shift that
            // centres the glyphs on y. For example, -14 and 4 give 5 px down.
            aHalfText = Math.abs((itsTextPaint.descent() + itsTextPaint.ascent())/2);
        }
        itsCanvas.drawText(theText, x, y + aHalfText, itsTextPaint);
    }

    protected boolean shouldDrawNumber(int theNumber) {
        // True only for 1 to 11 with their flag itsShowNumber[n-1] set. Any other number gives
        // false without touching the array.
        return	((theNumber == 1 && getCurrentTarget().itsShowNumber[0]) ||
                (theNumber == 2 && getCurrentTarget().itsShowNumber[1]) ||
                (theNumber == 3 && getCurrentTarget().itsShowNumber[2]) ||
                (theNumber == 4 && getCurrentTarget().itsShowNumber[3]) ||
                (theNumber == 5 && getCurrentTarget().itsShowNumber[4]) ||
                (theNumber == 6 && getCurrentTarget().itsShowNumber[5]) ||
                (theNumber == 7 && getCurrentTarget().itsShowNumber[6]) ||
                (theNumber == 8 && getCurrentTarget().itsShowNumber[7]) ||
                (theNumber == 9 && getCurrentTarget().itsShowNumber[8]) ||
                (theNumber == 10 && getCurrentTarget().itsShowNumber[9]) ||
                (theNumber == 11 && getCurrentTarget().itsShowNumber[10]));
    }

    /**
     * Sets and stores the zoom level when the touch lies on the zoom bar
     */
    public void checkZoom(MotionEvent event) {
        itsTouchX = event.getX();
        itsTouchY = event.getY();

        // The bounds are strict, so a touch exactly on the bar's edge is ignored.
        if (itsTouchX > itsTargetZoomX1 && itsTouchX < itsTargetZoomX2 &&
                itsTouchY > itsTargetZoomY1 && itsTouchY < itsTargetZoomY2) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_MOVE:
	                // Truncated tenth of the target height. With y = 200 and a height of 396, 5.05
	                // gives 5. Touches inside the bar yield levels 0 to 10, and each is saved
	                // before a redraw is posted.
	                itsZoomScale = (int) (((itsTouchY/itsTargetAreaHeight)*10));
	                Prefs.setZoomLevel(itsContext, itsZoomScale);
	                postInvalidate();
	                break;
            }
        }

    }

    /**
     * Draws the group's centre cross, bounding box and widest pair, and stores offsets and spreads
     * in target units. With fewer than two shots it only resets the offsets and the shot count.
     */
    protected void drawSpreadSquare(boolean useNormalColor) {

        itsXOffset = 0;
        itsYOffset = 0;

        // A fresh paint so that itsPaint's state is left untouched.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);

        itsCanvas.save();
        itsCanvas.clipRect(itsMargin, itsMargin, itsTargetAreaWidth, itsTargetAreaHeight);

        float anExp = (float) Math.pow(1.2, itsZoomScale);
        float aCrossX = 0;
        float aCrossY = 0;

        itsNumOfShots = itsSpreadShots.size();

        if (itsNumOfShots > 1) {

            // Seeds the bounds with the first shot so the loop only widens them.
            itsMaxX = itsSpreadShots.get(0).itsXPos;
            itsMinX = itsSpreadShots.get(0).itsXPos;
            itsMaxY = itsSpreadShots.get(0).itsYPos;
            itsMinY = itsSpreadShots.get(0).itsYPos;

            float aCX, aCY;
            for (int i = 0; i < itsNumOfShots; i++) {
                Shot aShot = itsSpreadShots.get(i);
                // Screen point is the centre plus the shot offset times the zoom factor. Shot
                // positions are already pixels, so itsScaleFactor is not applied.
                aCX = itsTargetAreaCenter + aShot.itsXPos * anExp;
                aCY = itsTargetAreaCenter + aShot.itsYPos * anExp;

                aCrossX += aCX;
                aCrossY += aCY;

                itsXOffset += aShot.itsXPos;
                itsYOffset += aShot.itsYPos;

                if (aShot.itsXPos > itsMaxX)
                    itsMaxX = aShot.itsXPos;
                if (aShot.itsYPos > itsMaxY)
                    itsMaxY = aShot.itsYPos;
                if (aShot.itsXPos < itsMinX)
                    itsMinX = aShot.itsXPos;
                if (aShot.itsYPos < itsMinY)
                    itsMinY = aShot.itsYPos;
            }

            // The mean screen point is the group centre, marked by the cross.
            aCrossX /= itsNumOfShots;
            aCrossY /= itsNumOfShots;

            if (useNormalColor)
                paint.setColor(getResources().getColor(R.color.normal));
            else
                paint.setColor(PrefsColors.getSpreadGraphicColor(itsContext));

            // Cross arms are 10 px at zoom 0 and grow with zoom.
            float aCrossSize = 10 * anExp;
            itsCanvas.drawLine(aCrossX - aCrossSize, aCrossY, aCrossX + aCrossSize, aCrossY, paint);
            itsCanvas.drawLine(aCrossX, aCrossY - aCrossSize, aCrossX, aCrossY + aCrossSize, paint);

            paint.setStyle(Paint.Style.STROKE);
            itsCanvas.drawRect(itsTargetAreaCenter + itsMinX * anExp, itsTargetAreaCenter + itsMinY * anExp,
                             itsTargetAreaCenter + itsMaxX * anExp, itsTargetAreaCenter + itsMaxY * anExp, paint);

            // Mean offset in pixels; it is converted to target units below.
            itsXOffset /= itsNumOfShots;
            itsYOffset /= itsNumOfShots;

            // Must run before the line that follows, because it sets the two farthest shots that
            // the line joins.
            itsMaxSpread = getMaxSpread() / itsScaleFactor;

            itsCanvas.drawLine(itsTargetAreaCenter + itsMaxDistShot1.itsXPos * anExp, itsTargetAreaCenter + itsMaxDistShot1.itsYPos * anExp,
                    itsTargetAreaCenter + itsMaxDistShot2.itsXPos * anExp, itsTargetAreaCenter + itsMaxDistShot2.itsYPos * anExp, paint);


            // Rounded half-up to one decimal. For example, 12.34 px at scale 2 gives 6.17 and then
            // 6.2.
            itsXOffset = MyMath.round(itsXOffset / itsScaleFactor, 1, BigDecimal.ROUND_HALF_UP);
            itsYOffset = MyMath.round(itsYOffset / itsScaleFactor, 1, BigDecimal.ROUND_HALF_UP);

            itsWidthSpread = MyMath.round((itsMaxX - itsMinX) / itsScaleFactor, 1, BigDecimal.ROUND_HALF_UP);
            itsHeightSpread = MyMath.round((itsMaxY - itsMinY) / itsScaleFactor, 1, BigDecimal.ROUND_HALF_UP);

        }

        itsCanvas.restore();
    }

    /**
     * Returns the largest distance between any two shots in itsSpreadShots
     */
    protected float getMaxSpread() {
        // Compares every ordered pair, including each shot with itself. The strict comparison
        // keeps the first pair found at the largest distance. If all shots coincide, the result is
        // 0 and the previous pair fields stay.
        float aMaxDist = 0;
        // Bound is itsNumOfShots as set by drawSpreadSquare, not the list size directly.
        for (int i = 0; i < itsNumOfShots; i++) {
            Shot aShot1 = itsSpreadShots.get(i);
            for (int j = 0; j < itsNumOfShots; j++) {
                Shot aShot2 = itsSpreadShots.get(j);
                if (getDist(aShot1, aShot2) > aMaxDist) {
                    aMaxDist = getDist(aShot1, aShot2);
                    itsMaxDistShot1 = aShot1;
                    itsMaxDistShot2 =aShot2;
                }
            }
        }
        return aMaxDist;
    }

    /**
     * Returns the distance between two shots
     */
    protected float getDist(Shot theShot1, Shot theShot2) {
        // Euclidean distance in shot coordinates. For example, (0,0) and (3,4) give 5.
        return (float) Math.sqrt((theShot1.itsXPos - theShot2.itsXPos) * ( theShot1.itsXPos - theShot2.itsXPos) +
                          (theShot1.itsYPos - theShot2.itsYPos) * (theShot1.itsYPos - theShot2.itsYPos));
    }

    /**
     * Posts delayed redraws for a MutualTarget through a weak reference, so a queued message does
     * not keep the view reachable.
     */
    static class RefreshHandler extends Handler {

        private final WeakReference<MutualTarget> mView;

        RefreshHandler(MutualTarget view) {
            mView = new WeakReference<MutualTarget>(view);
        }

        @Override
        public void handleMessage(Message msg) {

            // Null once the view has been collected; the refresh loop then ends because no new
            // message is sent.
            MutualTarget view = mView.get();
            if (view != null) {
                view.updateUI();

            }

        }

        public void sleep(long delayMillis) {

            // Drops a pending message 0 first, so repeated calls replace the scheduled refresh
            // instead of stacking several.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);

        }
    }

}
