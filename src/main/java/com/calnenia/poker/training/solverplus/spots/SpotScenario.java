/*
 * Serializable scenario for a spot, holding the villain position, the player role marked out of
 * position, the preflop action nodes, and the hero and villain range charts. Each of the three
 * list getters creates and stores an empty list when its field is null. They therefore never
 * return null, and callers can add to the returned list directly.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpotScenario implements Serializable {
	private List<SolverNode> preflopActions;
	private List<RangeChart> heroRanges;
	private Position villain;
	private PlayerRole oop;
	private List<RangeChart> villainRanges;

	/**
	 * Returns the live list, so additions change this scenario. A null set through the setter is
	 * replaced again on the next call.
	 */
	public List<RangeChart> getHeroRanges() {
		if(heroRanges == null) {
			heroRanges = new ArrayList<>();
		}
		return heroRanges;
	}

	public PlayerRole getOop() {
		return oop;
	}

	public List<SolverNode> getPreflopActions() {
		if(preflopActions == null) {
			preflopActions = new ArrayList<>();
		}
		return preflopActions;
	}

	public Position getVillain() {
		return villain;
	}

	public List<RangeChart> getVillainRanges() {
		if(villainRanges == null) {
			villainRanges = new ArrayList<>();
		}
		return villainRanges;
	}

	public void setHeroRanges(List<RangeChart> heroRanges) {
		this.heroRanges = heroRanges;
	}

	public void setOop(PlayerRole oop) {
		this.oop = oop;
	}

	public void setPreflopActions(List<SolverNode> preflopActions) {
		this.preflopActions = preflopActions;
	}

	public void setVillain(Position villain) {
		this.villain = villain;
	}

	public void setVillainRanges(List<RangeChart> villainRangeCharts) {
		this.villainRanges = villainRangeCharts;
	}

}
