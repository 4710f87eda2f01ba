/*
 * Checks JsonHandler on a plain class with public fields, without Robolectric. It covers both
 * argument orders of fromJson and skipping unknown properties. It also covers reading a list
 * through an array type and reporting broken JSON as IllegalArgumentException.
 */
package com.calnenia.poker.training.solverplus.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.List;

public class JsonHandlerTest {

    public static class Item {
        public String title;
        public long startTimeInMillisFromEpoch;
    }

    @Test
    public void readsBothArgumentOrdersIgnoringUnknownPropertiesAndRejectsBrokenJson() {
        String json = "{\"title\":\"Live\",\"startTimeInMillisFromEpoch\":1600000000000,\"addedLater\":{\"x\":1}}";
        assertEquals("Live", JsonHandler.fromJson(json, Item.class).title);
        assertEquals(1600000000000L, JsonHandler.fromJson(Item.class, json).startTimeInMillisFromEpoch);

        // A default Item is written with toJson and read back, so the second element keeps a null
        // title.
        List<Item> items = JsonHandler.fromJsonList("[" + json + "," + JsonHandler.toJson(new Item()) + "]", Item[].class);
        assertEquals(2, items.size());
        assertEquals(null, items.get(1).title);

        // The truncated object must throw IllegalArgumentException; reaching fail means a result
        // was returned instead.
        try {
            JsonHandler.fromJson("{\"title\":", Item.class);
            fail("broken JSON must not give an object");
        } catch (IllegalArgumentException expected) {
        }
    }
}
