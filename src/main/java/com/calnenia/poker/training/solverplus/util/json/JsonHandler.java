/*
 * Wraps one shared Jackson ObjectMapper that skips unknown properties, and turns its checked
 * IOExceptions into IllegalArgumentException so callers need no try block. Every read method ends
 * in fromJson(String, Class).
 */
package com.calnenia.poker.training.solverplus.util.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one JSON helper (Jackson). Properties the classes do not know are ignored.
 * Both argument orders of fromJson are offered, as the code calls both.
 */
public final class JsonHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonHandler() {
    }

    /**
     * Returns the shared instance itself, so changing its configuration changes it for every call
     * in this class.
     */
    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + clazz.getSimpleName() + " from JSON", e);
        }
    }

    public static <T> T fromJson(Class<T> clazz, String json) {
        return fromJson(json, clazz);
    }

    public static <T> T deserialize(Class<T> clazz, String json) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> arrayClass) {
        // The array type is read first and then copied into an ArrayList, because Arrays.asList is
        // fixed-size: "[1,2]" with Integer[].class gives a list of 2 that can still grow.
        return new ArrayList<T>(Arrays.asList(fromJson(json, arrayClass)));
    }

    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot write " + object.getClass().getSimpleName() + " as JSON", e);
        }
    }
}
