/*
 * Holds one series of shots in memory and writes each change through DBHelper as it happens:
 * added, deleted and moved shots, and the fractional, fractional-show and test-series flags.
 * Selection is stored twice, as a flag on each Shot and as itsSelectedShotIndex. selectShot clears
 * every flag before it sets one, which keeps the two in step. The flag setters and the shot writes
 * pass itsId to the database, so the round should already have its id when they are called. Totals
 * are worked out from the shots on each call.
 */
package com.norrotia.sdfree;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.util.Target;

import java.util.ArrayList;
import java.util.List;

public class Round {
	
	public List<Shot>	itsShots;
	public long      	itsId;
	public long      	itsSessionId;
	public int       	itsNum;
	
	private int       	itsSelectedShotIndex;
	private boolean		isFractionOn;
	private boolean		isTestSerie;
	private boolean		isFractionShowOn;
	public int			itsTargetId;
	public int			itsPositionId;
	public int			itsRoundType;
	public Target		itsTarget;

	public Round() {
		
		itsShots 				= new ArrayList<Shot>();

		// -1 means no shot is selected; getShot returns null for it, so the move methods do
		// nothing.
		itsSelectedShotIndex 	= -1;
		isFractionOn 			= false;
		isTestSerie				= false;
		isFractionShowOn		= false;
		// -1 target and position ids mean this round has no value of its own, and RoundController
		// then falls back to the session's target and position.
		itsTargetId				= -1;
		itsPositionId			= -1;
		itsTarget				= null;
	}
	
	/**
	 * The new shot is selected before the database insert, and the id the insert returns is stored
	 * on the shot. The return value is the new index, for example 2 for the third shot.
	 */
	public int addShot(Shot theShot) {
		itsShots.add(theShot);
		selectShot(itsShots.size()-1);
		
		theShot.itsId = DBHelper.insertShot(theShot);
		
		return itsShots.size()-1;
	}
	
	public void removeShot(Shot theShot){

		// The shot leaves the list only when the database reports at least one deleted row. The
		// index then follows the selected shot, or is -1 when that shot was the one removed.
		if(DBHelper.deleteShot(theShot.itsId) > 0){
			itsShots.remove(theShot);
			itsSelectedShotIndex = itsShots.indexOf(getSelectedShot());
		}
		
	}
	
	/**
	 * Any index outside the list, including -1, gives null instead of an exception.
	 */
	public Shot getShot(int theIndex) {
		Shot aShot = null;
		if (theIndex >= 0 && theIndex < itsShots.size()) {
			aShot = itsShots.get(theIndex);
		} 
		
		return aShot;
	}
	
	public List<Shot> getShots() {
		
		return itsShots;
	} 
	
	/**
	 * Scans the per-shot flags instead of the stored index and returns the first flagged shot, or
	 * null if none is flagged.
	 */
	public Shot getSelectedShot() {
		Shot aShot = null;
		
		for(int i=0; i<itsShots.size();i++ ){
			if(this.getShot(i).isSelected()){
				aShot = this.getShot(i);
				break;
			}
			
		}
		return aShot;
	}
	
	public int getSelectedShotIndex() {
		
		return itsSelectedShotIndex;
	}
	
	public void selectShot(int theIndex) {
		
		// An index at or past the end leaves the current selection unchanged.
		if (theIndex < itsShots.size()) {
			for(int i=0; i<itsShots.size();i++ ){
				this.getShot(i).setSelected(false);
			}

			itsSelectedShotIndex = theIndex;
			this.getShot(theIndex).setSelected(true);
		} 
	}
	
	public void setFractional(boolean isFractional){
		isFractionOn = isFractional;
		DBHelper.setFractional(isFractional, itsId);
	}
	
	public boolean getFractional(){
		
		return isFractionOn;
	}
	
	public void setFractionalShow(boolean isFractionalShow){
		isFractionShowOn = isFractionalShow;
		DBHelper.setFractionalShow(isFractionalShow, itsId);
	}
	
	public boolean getFractionalShow(){
		
		return isFractionShowOn;
	}
	
	public void setTestSerie(boolean isTestSerie){
		this.isTestSerie = isTestSerie;
		DBHelper.setTestSerie(isTestSerie, itsId);
	}
	
	public boolean getTestSerie(){
		
		return isTestSerie;
	}
	
	/**
	 * Uses fractional scores when the fractional flag is on. Shots scoring 11, 9 and 10 total 29,
	 * not 30.
	 */
	public double getTotal(){
		
		double aTotalScore = 0;
		double aScore = 0;
		for(int i=0; i<itsShots.size(); i++){
			aScore = itsShots.get(i).getScore(isFractionOn);
			// a score of 11 is counted as 10
			if(aScore == 11){
				aScore = 10;
			}
			
			aTotalScore += aScore;
		}
		
		return aTotalScore;
	}
	
	/**
	 * Counts the shots whose isInnerTen flag is set, whatever their score.
	 */
	public int getTotalInnerTens(){
		
		int aTotalInnerTens = 0;
		for(int i=0; i<itsShots.size(); i++){
			if(itsShots.get(i).isInnerTen){
				aTotalInnerTens++;
			}
		}
		
		return aTotalInnerTens;
	}
	
	
	/**
	 * Acts on the shot at the stored index and does nothing when that index is -1 or out of range.
	 * Every move of the selected shot is saved at once with updateShot.
	 */
	public void moveSelectedBy(float theDeltaX, float theDeltaY){
		Shot aShot = this.getShot(this.itsSelectedShotIndex);
		if(aShot != null){
			aShot.moveBy(theDeltaX, theDeltaY);
			DBHelper.updateShot(aShot);
		}
	}
	
	public void moveSelectedLeft(){
		Shot aShot = this.getShot(this.itsSelectedShotIndex);
		if (aShot != null){
			aShot.moveLeft();
			DBHelper.updateShot(aShot);
		}
	}
	
	public void moveSelectedRight(){
		Shot aShot = this.getShot(this.itsSelectedShotIndex);
		if (aShot != null){
			aShot.moveRight();
			DBHelper.updateShot(aShot);
		}
	}
	
	public void moveSelectedUp(){
		Shot aShot = this.getShot(this.itsSelectedShotIndex);
		if (aShot != null){
			aShot.moveUp();
			DBHelper.updateShot(aShot);
		}
	}
	
	public void moveSelectedDown(){
		Shot aShot = this.getShot(this.itsSelectedShotIndex);
		if (aShot != null){
			aShot.moveDown();
			DBHelper.updateShot(aShot);
		}
	}
	
	public int getNumOfShots(){
		
		return itsShots.size();
	}
	
	@Override
	public String toString() {
		
		// The round number alone, for example "3".
		return ""+itsNum;
	}

	

	
}
