/*
 * Serializable holder for one solver node: two ids, the legend for each player, a game type, pot
 * and postflop stack sizes, and an order value. All of these are set and read through getters and
 * setters that do no checking.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.io.Serializable;

public class SolverNode implements Serializable {

    private String pioServerId;
    private String id;
    private RangeLegend villainLegend;
    private RangeLegend heroLegend;
    /**
     * This field holds a GameType, not an ActionType, whatever its name and accessors say.
     */
    private GameType actionType;
    /**
     * Money values are integers in hundredths, so a pot of 6.5 is stored as 650; divide by 100 for
     * display.
     */
    private int potInHundredths;
    private int postflopStacksizeInHundredths;
    /**
     * Int fields that are never set stay at 0, and reference fields stay null.
     */
    private int order;

    public GameType getActionType() {
        return actionType;
    }

    public RangeLegend getHeroLegend() {
        return heroLegend;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getPioServerId() {
        return pioServerId;
    }

    public int getPostflopStacksizeInHundredths() {
        return postflopStacksizeInHundredths;
    }

    public int getPotInHundredths() {
        return potInHundredths;
    }

    public RangeLegend getVillainLegend() {
        return villainLegend;
    }

    public void setActionType(GameType actionType) {
        this.actionType = actionType;
    }

    public void setHeroLegend(RangeLegend heroLegend) {
        this.heroLegend = heroLegend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPioServerId(String pioServerId) {
        this.pioServerId = pioServerId;
    }

    public void setPostflopStacksizeInHundredths(int postflopStacksizeInHundredths) {
        this.postflopStacksizeInHundredths = postflopStacksizeInHundredths;
    }

    public void setPotInHundredths(int potInHundredths) {
        this.potInHundredths = potInHundredths;
    }

    public void setVillainLegend(RangeLegend villainLegend) {
        this.villainLegend = villainLegend;
    }
}
