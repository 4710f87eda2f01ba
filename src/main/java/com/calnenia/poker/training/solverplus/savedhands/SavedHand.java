/*
 * Captures a finished HandSession as savable metadata: the constructor copies the spot settings,
 * the seven cards, the preflop action's sizes and the hero's EV loss into a new SavedHandMetadata.
 * The json field starts null and changes only through setJson. SavedHandStore.saveHand serializes
 * its own request object, then passes this SavedHand to InsertSavedHandTask, which reads only its
 * metadata.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import com.calnenia.poker.training.solverplus.lookup.DecisionSummary;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

public class SavedHand {
    private String json;
    private SavedHandMetadata metadata;

    public SavedHand(HandSession session) {
        metadata = new SavedHandMetadata();
        // This timestamp stays in memory; InsertSavedHandTask writes its own created_on value.
        metadata.setCreatedOn(System.currentTimeMillis());

        SpotDefinition spotDefinition = session.getAvailableSpot();
        metadata.setGuid(spotDefinition.getGuid());
        metadata.setFormat(spotDefinition.getFormat());
        metadata.setCategory(spotDefinition.getCategory());
        metadata.setActionType(session.getPreflopAction().getActionType());
        metadata.setHero(spotDefinition.getHero());
        // Villain comes from the spot's villain selection, while hero comes straight from the spot
        // definition.
        metadata.setVillain(spotDefinition.getVillainSpotSelection().getVillain());
        metadata.setHeroCard1(session.getHeroCard1());
        metadata.setHeroCard2(session.getHeroCard2());
        metadata.setFlopCard1(session.getFlopCard1());
        metadata.setFlopCard2(session.getFlopCard2());
        metadata.setFlopCard3(session.getFlopCard3());
        metadata.setTurnCard(session.getTurnCard());
        metadata.setRiverCard(session.getRiverCard());
        metadata.setBigBlind(spotDefinition.getBigBlind());
        metadata.setAnte(spotDefinition.getAnte());
        metadata.setTablesize(spotDefinition.getTablesize());
        metadata.setPreflopStartingStacksizeInHundredths(
                spotDefinition.getPreflopStartingStacksizeInHundredths());
        metadata.setPostflopStacksizeInHundredths(
                session.getPreflopAction().getPostflopStacksizeInHundredths());
        metadata.setPotInHundredths(session.getPreflopAction().getPotInHundredths());
        DecisionSummary decisionSummary = session.summarizeForPlayer(PlayerRole.HERO);
        // The EV loss is narrowed to float with floatValue, the same conversion saveHand applies
        // for the JSON request, so the row and the file hold the same figure.
        metadata.setHeroEvLoss(decisionSummary.getEvLoss().getValue().floatValue());
    }

    public String getJson() {
        return json;
    }

    public SavedHandMetadata getMetadata() {
        return metadata;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMetadata(SavedHandMetadata metadata) {
        this.metadata = metadata;
    }
}
