/*
 * Holds one shot as a position relative to the target centre and scores it against a target's ring
 * radii. getScore reads the target from MutualTarget and the scale and rule from TargetView.
 * getScoreEmail takes a Target and reads EmailView's statics instead. Both turn the pixel distance
 * into target units, adjust it by the bullet radius, and return the innermost ring that contains
 * it. The fractional path interpolates within that ring, and targets 17 and 19 use their own
 * formulas once the value reaches 10.
 */
package com.norrotia.sdfree;

import android.util.FloatMath;

import com.norrotia.sdfree.util.Target;

public class Shot{

  /**
   * The scoring methods treat the length of (itsXPos, itsYPos) as the distance from the target
   * centre in view units.
   */
  public float itsXPos = 0;
  public float itsYPos = 0;
  public long itsId;
  public long itsRoundId;
  /**
   * Whole ring value from setScore. It is 11 for an inner ten, because scoring returns ring index
   * + 1.
   */
  public double itsScore = 0;
  /**
   * Same value capped at 10, so an inner ten counts as 10 here.
   */
  public int itsScoreNoInnerTen = 0;
  /**
   * Target number; 17 and 19 take special scoring paths.
   */
  private int itsTargetNum;
  
  /**
   * Side effect of scoring: reset to false, then set when the shot falls within ring index 10.
   */
  public boolean isInnerTen = false;
  
  private boolean isSelected = false;
  
  public Shot(float theX, float theY){
    itsXPos = theX;
    itsYPos = theY;

  }

  public Shot(float theX, float theY, int theTargetNum){
    itsXPos = theX;
    itsYPos = theY;
    
    itsTargetNum = theTargetNum;
    
    // MutualTarget's current target and TargetView's scale must already be set, since getScore
    // reads them.
    setScore((int) getScore(false));
  }

  public Shot(int theTargetNum){
    itsTargetNum = theTargetNum;
  }
  
  /**
   * Example: 11 gives itsScore 11 and itsScoreNoInnerTen 10.
   */
  public void setScore(int theScore){
    itsScore = theScore;
    itsScoreNoInnerTen = theScore;
    
    if(itsScoreNoInnerTen > 10){
      itsScoreNoInnerTen = 10;
    }
  }
  
  
  public double getScoreEmail(Target theTarget, boolean theUseFraction){
    // Converts target units to EmailView pixels, using the given target's width.
    float aScaleFactor = EmailView.itsTargetAreaWidth / theTarget.itsTargetWidth;

    isInnerTen = false;
    
    double aFactor = 0;
    
    float aBR = theTarget.itsBulletRadius;
    
    
    if (itsTargetNum == 19){
    
      aFactor = (FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / aScaleFactor) + aBR;
    }
    else{
        if (EmailView.itsRule == 1){
          aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / aScaleFactor;
        }
        else{
          aFactor = (FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / aScaleFactor) - aBR;
        }
        
    }

    // Scanning from 10 downward returns the innermost ring whose radius covers the distance, and
    // rings with radius 0 are skipped. Index 10 gives 11, index 0 gives 1, and a shot outside
    // every ring gives 0.
    for (int i=10; i>=0; i--){
        
        if (theTarget.itsRingRadius[i] > 0 && aFactor <= theTarget.itsRingRadius[i]){
          
          if (i==10){
            isInnerTen = true;
          }
          
          if (theUseFraction){
            double aDouble = getEmailFraction(aFactor, i); 
            if(  aDouble>= 10 && itsTargetNum == 17){
              aDouble = getEmailFractionalForAirRifle();
            }
            else if (aDouble >= 10 && itsTargetNum == 19){
              aDouble = getEmailFractionalForProneRifle();
            }
            return aDouble;
          }
          else{
            return i + 1;
          }
        }
    }
    
    return 0;
    

  }
  

  
  public double getScore(boolean theUseFraction){
  
    
    isInnerTen = false;
    
    double aFactor = 0;
    
    float aBR = MutualTarget.getCurrentTarget().itsBulletRadius;
    
    
    // Target 19 adds the bullet radius. Otherwise rule 1 uses the bare centre distance, and any
    // other rule subtracts the radius, so a ring counts as soon as the bullet's edge reaches it.
    if (itsTargetNum == 19){
    
      aFactor = (FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / TargetView.itsScaleFactor) + aBR;
    }
    else{
        if (TargetView.itsRule == 1){
          aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / TargetView.itsScaleFactor;
        }
        else{
          aFactor = (FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / TargetView.itsScaleFactor) - aBR;
        }
        
    }

    for (int i=10; i>=0; i--){
        
        if (MutualTarget.getCurrentTarget().itsRingRadius[i] > 0 && aFactor <= MutualTarget.getCurrentTarget().itsRingRadius[i]){
          
          if (i==10){
            isInnerTen = true;
          }
          
          if (theUseFraction){
            double aDouble = getFraction(aFactor, i); 
            if(  aDouble>= 10 && itsTargetNum == 17){
              aDouble = getFractionalForAirRifle();
            }
            else if (aDouble >= 10 && itsTargetNum == 19){
              aDouble = getFractionalForProneRifle();
            }
            return aDouble;
          }
          else{
            return i + 1;
          }
        }
    }
    
    return 0;
  }
  
  public String getScoreString(boolean isFractionOn, boolean isFractionShowOn){
    double aScore = getScore(isFractionOn || isFractionShowOn); 
    
    // With fractions on, the result never reaches 11, since rings 9 and 10 share base 10. So this
    // mapping only affects whole scores.
    if (aScore == 11){
      aScore = 10;
    }
    if (!isFractionOn && !isFractionShowOn){
      return "" + (int)aScore;
    }
    else{
      return "" + aScore;
    }
  }
  


  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
    
  }
  
  public boolean isSelected(){
    return isSelected;
  }
  
  /**
   * Only the position changes; itsScore is not recomputed here.
   */
  public void moveBy(float theDeltaX, float theDeltaY){
    itsXPos += theDeltaX;
    itsYPos += theDeltaY;

  }
  
  public void moveLeft(){
    itsXPos -= 1;

  }
  
  public void moveRight(){
    itsXPos += 1;

  }
  
  public void moveUp(){
    // Lower y is higher on screen, so moving up decreases y.
    itsYPos -= 1;

  }
  
  public void moveDown(){
    itsYPos+=1;

  }

  public String toString(){
    return itsXPos + ":" + itsYPos;
  }
  
  private double getFractionalForProneRifle(){
    
    // Uses the bare centre distance, with no bullet-radius adjustment.
    double aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / TargetView.itsScaleFactor; 
    return getProneFraction(aFactor);
  }
  
  private double getEmailFractionalForProneRifle(){
    double aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / EmailView.itsScaleFactor;
    return getProneFraction(aFactor);
  }
  
  private double getProneFraction(double theD){
    
    // Example: d = 1.825 gives 0.5 and 10.5. d = 0 gives 1, capped to 0.9, so 10.9.
    double aF = (1 - (theD/ 3.65f));
    
    if (aF > .9d)
      aF = .9d;
    
    double aR = ((10 + aF) * 10);
    long aRou = Math.round(aR);
    return aRou/10.0d;
  }
  
  private double getFractionalForAirRifle(){
    
    double aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / TargetView.itsScaleFactor; 
    return getFractionAirRifle(aFactor);
  }
  
  private double getEmailFractionalForAirRifle(){
    double aFactor = FloatMath.sqrt(itsXPos * itsXPos + itsYPos * itsYPos) / EmailView.itsScaleFactor;
    return getFractionAirRifle(aFactor);
  }
  
  private double getFractionAirRifle(double theD){
    
    // Example: d = 1.25 gives 0.5 and 10.5, while d = 2.5 gives 10.0.
    double aF = (1 - (theD/ 2.5));
    
    if (aF > .9d)
      aF = .9d;
    
    double aR = ((10 + aF) * 10);
    long aRou = Math.round(aR);
    return aRou/10.0d;
  }
  

  
  
  /**
   * Example: ring index 7 with radii r7 = 40 and r8 = 32 gives width 8, and d = 36 leaves 4, so
   * 8.5. For rings 9 and 10, r9 = 10 and d = 2 give 0.8, so 10.8. The 0.9 cap keeps the result
   * below the next whole value.
   */
  private double getFraction(double theD, int theRing){
    double aMiddleOfRing;
    double aRadius;
    double aR;
    double aBase;
    
    if (theRing>= 9){
      aMiddleOfRing = MutualTarget.getCurrentTarget().itsRingRadius[9];
      aRadius = MutualTarget.getCurrentTarget().itsRingRadius[9] - theD;
      aBase=10;
    }
    else{
      aMiddleOfRing = MutualTarget.getCurrentTarget().itsRingRadius[theRing] - MutualTarget.getCurrentTarget().itsRingRadius[theRing+1];
      aRadius = MutualTarget.getCurrentTarget().itsRingRadius[theRing]-theD;
      aBase = theRing + 1;
    }
    
    double aF = (aRadius/aMiddleOfRing);
    
    if (aF > .9d)
      aF = .9d;
    
    aR = ((aBase + aF) * 10);
    long aRou = Math.round(aR);
    
    return aRou/10.0d;
  }
  

  /**
   * Same steps as getFraction, but the radii come from EmailView.getCurrentTarget().
   */
  private double getEmailFraction(double theD, int theRing){
    double aMiddleOfRing;
    double aRadius;
    double aR;
    double aBase;
    
    if (theRing>= 9){
      aMiddleOfRing = EmailView.getCurrentTarget().itsRingRadius[9];
      aRadius = EmailView.getCurrentTarget().itsRingRadius[9] - theD;
      aBase=10;
    }
    else{
      aMiddleOfRing = EmailView.getCurrentTarget().itsRingRadius[theRing] - EmailView.getCurrentTarget().itsRingRadius[theRing+1];
      aRadius = EmailView.getCurrentTarget().itsRingRadius[theRing]-theD;
      aBase = theRing + 1;
    }
    
    double aF = (aRadius/aMiddleOfRing);
    
    if (aF > .9d)
      aF = .9d;
    
    aR = ((aBase + aF) * 10);
    long aRou = Math.round(aR);
    
    return aRou/10.0d;
  }
}
