/*
 * Loads all rounds of one session and keeps one current round, and most of its methods pass shot
 * edits and flag changes on to that round. The current round index is restored from Prefs when the
 * controller is built and written back by prevRound and nextRound. The limits on shots per round
 * and series per session also come from Prefs. Only a positive session id loads rounds; otherwise
 * the rounds list and current round stay unset. The totals methods add up every loaded round,
 * while the format of the numbers follows the current round's fractional flag.
 */
package com.norrotia.sdfree;

import android.content.Context;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Target;

import java.util.List;

public class RoundController {

	private Context itsContext;
	private long itsSessionId;
	private List<Round> itsRounds;
	private int itsCurrentRoundIndex;
	
	private int itsNumOfShots;
	private int itsNumOfSeries;
	private Round itsCurrentRound = null;
	private DBSession itsSession = null;
	
	public RoundController(Context theContext, long theSessionId) {
		itsContext 				= theContext;
		itsSessionId 			= theSessionId;
		// The session is fetched before the id check, so its target, caliber and position are
		// there for the getters below.
		itsSession 				= DBHelper.getSession(itsSessionId);
		
		if(theSessionId>0) {
			itsRounds = DBHelper.getRounds(itsSessionId);
			itsCurrentRoundIndex 	= Prefs.getRoundNum(itsContext);
			itsNumOfShots			= Prefs.getNumOfShots(itsContext);
			itsNumOfSeries			= Prefs.getNumOfSeries(itsContext);
			
			// A session with no rounds gets its first round straight away. If the stored index is
			// past the end of the list, the current round stays null.
			if(itsRounds.size() == 0 ) { 
				itsCurrentRound = addRound();
			} else if(itsCurrentRoundIndex < itsRounds.size()){
				itsCurrentRound = itsRounds.get(itsCurrentRoundIndex);
			}
		}
	}

	/**
	 * The Target is built once and cached on the round. The round's own target id wins over the
	 * session's when it is not -1, and the caliber always comes from the session.
	 */
	public Target getCurrentTarget(){
		Target aTarget;
		if(itsCurrentRound != null){ 
			if(itsCurrentRound.itsTarget == null) {
				int aTargetId = itsSession.itsTarget;
				if(itsCurrentRound.itsTargetId != -1){
					aTargetId = itsCurrentRound.itsTargetId;
				}
				itsCurrentRound.itsTarget = new Target(itsContext, aTargetId, itsSession.itsCaliber);
			} 
			aTarget = itsCurrentRound.itsTarget; 
		} else {
			aTarget = null; 
		}
		return aTarget;
	}

	/**
	 * Same override rule as the target: the round's position id wins unless it is -1, and -1 is
	 * returned when there is no current round.
	 */
	public int getCurrentPosition(){
		int aPosition;
		if(itsCurrentRound != null){
			aPosition = itsSession.itsPosition;
			if(itsCurrentRound.itsPositionId != -1){
				aPosition = itsCurrentRound.itsPositionId;
			} 
		} else {
			aPosition = -1;
		}
		return aPosition;
	}
	
	/**
	 * Reloads only the list; the current round reference and index are left as they are.
	 */
	public void refresh(){
		itsRounds = DBHelper.getRounds(itsSessionId);
	}
	
	/**
	 * itsNum is the number of rounds before this one is added, so the first round is 0 and the
	 * second is 1.
	 */
	private Round addRound() {
		Round aRound = new Round();
		
		aRound.itsNum 				= itsRounds.size();
		aRound.itsSessionId 		= itsSessionId;
		itsRounds.add(aRound);
		
		aRound = DBHelper.insertRound(aRound);
		
		// The flags are set after the insert because these setters write through DBHelper using
		// the round's itsId.
		aRound.setFractional(Prefs.getFractional(itsContext));
		aRound.setFractionalShow(Prefs.getFractionalShow(itsContext));
		
		return aRound;
	}
	
	public int addShot(float x, float y, int theTargetNum) {
		int aShotNum;
		// Once the round holds itsNumOfShots shots, no shot is added and the last index is
		// returned. With a limit of 10 and 10 shots the result is 9.
		if(itsCurrentRound.getNumOfShots() < itsNumOfShots) {
			Shot aShot = new Shot(x, y, theTargetNum);
			aShot.itsRoundId = itsCurrentRound.itsId;
			aShotNum = itsCurrentRound.addShot(aShot);
		} else {
			aShotNum = itsCurrentRound.getNumOfShots()-1;
		}
		
		return aShotNum;
	}
	
	public void removeShot(Shot theShot) {
		itsCurrentRound.removeShot(theShot);
	}
	
	
	public void setFractional(boolean isFractionalOn){
		itsCurrentRound.setFractional(isFractionalOn);
	}
	
	public boolean getFractional(){
		
		return itsCurrentRound.getFractional();
	}
	
	public void setFractionalShow(boolean isFractionalShowOn){
		itsCurrentRound.setFractionalShow(isFractionalShowOn);
	}
	
	public boolean getFractionalShow(){
		
		return itsCurrentRound.getFractionalShow();
	}
	
	public void setTestSerie(boolean isTestSerie){
		itsCurrentRound.setTestSerie(isTestSerie);
	}
	
	public boolean getTestSerie(){
		
		return itsCurrentRound.getTestSerie();
	}
	
	
	public void moveSelectedShotBy(float theDeltaX, float theDeltaY){
		itsCurrentRound.moveSelectedBy(theDeltaX, theDeltaY);
	}
	
	public void moveSelectedShotLeft(){
		itsCurrentRound.moveSelectedLeft();
	}
	
	public void moveSelectedShotRight(){
		itsCurrentRound.moveSelectedRight();
	}
	
	public void moveSelectedShotUp(){
		itsCurrentRound.moveSelectedUp();
	}
	
	public void moveSelectedShotDown(){
		itsCurrentRound.moveSelectedDown();
	}
	
	public void selectShot(int i){
		itsCurrentRound.selectShot(i);
	}
	
	public Shot getSelectedShot() {
		
		return itsCurrentRound.getSelectedShot();
	}
	
	public int getSelectedShotIndex() {
		
		return itsCurrentRound.getSelectedShotIndex();
	}
	
	public Shot getShot(int i){
		
		return itsCurrentRound.getShot(i);
	}
	
	public List<Shot> getShots(){
		
		return itsCurrentRound.getShots();
	}
	
	public Shot getShotInRound(int theRoundNum, int theShotNum){
		// itsRounds.get throws for a round index outside the list. A shot index outside the round
		// gives null.
		Round aRound = itsRounds.get(theRoundNum);
		Shot aShot;
		if(aRound!=null){
			aShot = aRound.getShot(theShotNum);
		} else {
			aShot = null;
		}
		return aShot;
	}
	
	public String getRoundTotal(){		
		// Rounds to one decimal place. With fractions on, 97.34 gives "97.3". With fractions off
		// the value is cast to int, so 97.0 gives "97".
		return  itsCurrentRound.getFractional() ? ""+Math.round(itsCurrentRound.getTotal()*10)/10.0 : ""+((int)(Math.round(itsCurrentRound.getTotal()*10)/10.0));
	}
	
	/**
	 * Test-series rounds are left out of the session total, and the number is formatted the same
	 * way as getRoundTotal.
	 */
	public String getTotal(){	
		double aTotal = 0;
		for(Round aRound:itsRounds){
			if(!aRound.getTestSerie()) {
				aTotal +=aRound.getTotal();
			}
		}
		
		return  itsCurrentRound.getFractional() ? ""+Math.round(aTotal*10)/10.0 : ""+((int)(Math.round(aTotal*10)/10.0));
	}
	
	/**
	 * Unlike getTotal, this counts inner tens in test-series rounds too.
	 */
	public Object getTotalInnerTens(){
		int anInnerTenTotal = 0;
		for(Round aRound:itsRounds){
			anInnerTenTotal += aRound.getTotalInnerTens();
		}
		
		return  anInnerTenTotal;
	}
	public int getNumOfShotsInSession(){
		int aNumOfShots = 0;
		for(Round aRound:itsRounds){
			aNumOfShots += aRound.getNumOfShots();
		}
		
		return  aNumOfShots;
	}
	
	public int getNumOfShots(int theRoundNum){
		Round aRound = itsRounds.get(theRoundNum);
		int aNumOfShots;
		if(aRound!=null){
			aNumOfShots = aRound.getNumOfShots();
		} else {
			aNumOfShots = 0;
		}
		return aNumOfShots;
	}
	
	public int getNumOfShots(){
		return itsCurrentRound.getNumOfShots();
	}
 
	
	/**
	 * Unlike prevRound and nextRound, this does not save the index to Prefs, and it needs an index
	 * that is already in the list.
	 */
	public void setCurrentRoundNumber(int theNum) {
		itsCurrentRoundIndex = theNum;
		itsCurrentRound = itsRounds.get(itsCurrentRoundIndex);
	}
	
	public int getCurrentRoundNumber() {
		return itsCurrentRoundIndex;
	}
	
	public int getNumOfRounds() {
		return itsRounds.size();
	}
	
	public int getNumOfRoundsThatHasShots() {
		int aNumOfRounds = 0;
		for(Round aRound:itsRounds){
			if(aRound.getNumOfShots() > 0){
				aNumOfRounds++;
			}
		}
		return aNumOfRounds;
	}
	
	/**
	 * Stops at the first round and saves the new index so it is restored the next time a
	 * controller is built.
	 */
	public void prevRound(){
		if(itsCurrentRoundIndex > 0) {
			
			itsCurrentRoundIndex--;
			Prefs.setRoundNum(itsContext, itsCurrentRoundIndex);
			itsCurrentRound = itsRounds.get(itsCurrentRoundIndex);
		}
	}
	
	public void nextRound(){
		// The upper bound comes from the series count in Prefs. With 6 series the index stops at
		// 5, and any step past the end of the loaded list creates and stores a new round.
		if(itsCurrentRoundIndex < itsNumOfSeries-1) {
			
			itsCurrentRoundIndex++;
			Prefs.setRoundNum(itsContext, itsCurrentRoundIndex);
			
			if(itsCurrentRoundIndex > itsRounds.size()-1){
				itsCurrentRound = addRound();
			} else {
				itsCurrentRound = itsRounds.get(itsCurrentRoundIndex);
			}
		}
	}
	
}
