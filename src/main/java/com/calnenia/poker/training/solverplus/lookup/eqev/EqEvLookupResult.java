/*
 * Holds the response of one equity/EV lookup: per-side equity and EV point lists, aggregates and
 * pies like those in ActionEqEvResult, a list of per-action results, and fields that identify the
 * spot. EqEvLookupService builds it from the fetched JSON, sets urlPath to the request path, and
 * then sorts the four point lists here and in each per-action result by order. A list getter
 * replaces a null field with a stored empty list, so iteration and sorting never meet null. The
 * pies and the identifying strings stay null until they are set.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.Street;

import java.util.ArrayList;
import java.util.List;

public class EqEvLookupResult {

    /**
     * Holds one entry per action option, and the service loops over it to sort each entry's lists.
     */
    private List<ActionEqEvResult> eqEvForActionResults;

    private List<ComboAggregate> ipAggregatedEqCombos;

    private List<ComboAggregate> ipAggregatedEvCombos;

    private EquityPie ipEqPie;

    private List<ComboPoint> ipEqs;

    private EquityPie ipEvPie;

    private List<ComboPoint> ipEvs;

    private List<ComboAggregate> oopAggregatedEqCombos;

    private List<ComboAggregate> oopAggregatedEvCombos;

    private EquityPie oopEqPie;

    private List<ComboPoint> oopEqs;

    private EquityPie oopEvPie;

    private List<ComboPoint> oopEvs;

    /**
     * Neither constructor sets this field, so it stays null until setUrlPath is called, as
     * EqEvLookupService does after a fetch.
     */
    private String urlPath;
    /**
     * These fields identify the spot. The six-argument constructor sets them, while the
     * no-argument one leaves them null until setters or JSON fill them.
     */
    private String boardCardsStringRepresentation;
    private Street streetType;
    private PlayerRole playerType;
    private String nodeId;
    private String spotId;
    private String preflopActionId;

    /**
     * Leaves every field null. The list getters still work because they create their lists on
     * demand.
     */
    public EqEvLookupResult() {

    }

    /**
     * Takes the spot identity in the order street, role, node, spot, preflop action, board string.
     * It sets no data list and no urlPath.
     */
    public EqEvLookupResult(Street streetType, PlayerRole playerType, String nodeId, String spotId, String preflopActionId,
                            String boardCardsStringRepresentation) {
        this.boardCardsStringRepresentation = boardCardsStringRepresentation;
        this.streetType = streetType;
        this.playerType = playerType;
        this.nodeId = nodeId;
        this.spotId = spotId;
        this.preflopActionId = preflopActionId;
    }

    public String getBoardCardsStringRepresentation() {
        return boardCardsStringRepresentation;
    }

    public List<ActionEqEvResult> getEqEvForActionResults() {
        // Creates and keeps an empty list when none was set, so the service's for-loop runs zero
        // times instead of failing on null.
        if (eqEvForActionResults == null) {
            eqEvForActionResults = new ArrayList<>();
        }
        return eqEvForActionResults;
    }

    public List<ComboAggregate> getIpAggregatedEqCombos() {
        if (ipAggregatedEqCombos == null) {
            ipAggregatedEqCombos = new ArrayList<>();
        }
        return ipAggregatedEqCombos;
    }

    public List<ComboAggregate> getIpAggregatedEvCombos() {
        if (ipAggregatedEvCombos == null) {
            ipAggregatedEvCombos = new ArrayList<>();
        }
        return ipAggregatedEvCombos;
    }

    /**
     * Returns null when no pie was set, because only the list fields get a default.
     */
    public EquityPie getIpEqPie() {
        return ipEqPie;
    }

    public List<ComboPoint> getIpEqs() {
        if (ipEqs == null) {
            ipEqs = new ArrayList<>();
        }
        return ipEqs;
    }

    public EquityPie getIpEvPie() {
        return ipEvPie;
    }

    public List<ComboPoint> getIpEvs() {
        if (ipEvs == null) {
            ipEvs = new ArrayList<>();
        }
        return ipEvs;
    }

    public String getNodeId() {
        return nodeId;
    }

    public List<ComboAggregate> getOopAggregatedEqCombos() {
        if (oopAggregatedEqCombos == null) {
            oopAggregatedEqCombos = new ArrayList<>();
        }
        return oopAggregatedEqCombos;
    }

    public List<ComboAggregate> getOopAggregatedEvCombos() {
        if (oopAggregatedEvCombos == null) {
            oopAggregatedEvCombos = new ArrayList<>();
        }
        return oopAggregatedEvCombos;
    }

    public EquityPie getOopEqPie() {
        return oopEqPie;
    }

    public List<ComboPoint> getOopEqs() {
        if (oopEqs == null) {
            oopEqs = new ArrayList<>();
        }
        return oopEqs;
    }

    public EquityPie getOopEvPie() {
        return oopEvPie;
    }

    public List<ComboPoint> getOopEvs() {
        if (oopEvs == null) {
            oopEvs = new ArrayList<>();
        }
        return oopEvs;
    }

    public PlayerRole getPlayerType() {
        return playerType;
    }

    public String getPreflopActionId() {
        return preflopActionId;
    }

    public String getSpotId() {
        return spotId;
    }

    public Street getStreetType() {
        return streetType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setBoardCardsStringRepresentation(String boardCardsStringRepresentation) {
        this.boardCardsStringRepresentation = boardCardsStringRepresentation;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show here. A null value is
     * replaced by an empty list on the next get.
     */
    public void setEqEvForActionResults(List<ActionEqEvResult> eqEvForActionResults) {
        this.eqEvForActionResults = eqEvForActionResults;
    }

    public void setIpAggregatedEqCombos(List<ComboAggregate> ipAggregatedEqCombos) {
        this.ipAggregatedEqCombos = ipAggregatedEqCombos;
    }

    public void setIpAggregatedEvCombos(List<ComboAggregate> ipAggregatedEvCombos) {
        this.ipAggregatedEvCombos = ipAggregatedEvCombos;
    }

    public void setIpEqPie(EquityPie ipEqPie) {
        this.ipEqPie = ipEqPie;
    }

    public void setIpEqs(List<ComboPoint> ipEqs) {
        this.ipEqs = ipEqs;
    }

    public void setIpEvPie(EquityPie ipEvPie) {
        this.ipEvPie = ipEvPie;
    }

    public void setIpEvs(List<ComboPoint> ipEvs) {
        this.ipEvs = ipEvs;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOopAggregatedEqCombos(List<ComboAggregate> oopAggregatedEqCombos) {
        this.oopAggregatedEqCombos = oopAggregatedEqCombos;
    }

    public void setOopAggregatedEvCombos(List<ComboAggregate> oopAggregatedEvCombos) {
        this.oopAggregatedEvCombos = oopAggregatedEvCombos;
    }

    public void setOopEqPie(EquityPie oopEqPie) {
        this.oopEqPie = oopEqPie;
    }

    public void setOopEqs(List<ComboPoint> oopEqs) {
        this.oopEqs = oopEqs;
    }

    public void setOopEvPie(EquityPie oopEvPie) {
        this.oopEvPie = oopEvPie;
    }

    public void setOopEvs(List<ComboPoint> oopEvs) {
        this.oopEvs = oopEvs;
    }

    public void setPlayerType(PlayerRole playerType) {
        this.playerType = playerType;
    }

    public void setPreflopActionId(String preflopActionId) {
        this.preflopActionId = preflopActionId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public void setStreetType(Street streetType) {
        this.streetType = streetType;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

}
