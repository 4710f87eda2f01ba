/*
 * A process-wide singleton, built as a single-constant enum, that owns one SoundPool and remembers
 * which raw sound resources have already been loaded into it. Every public method is synchronized
 * on the one instance, and each one except initialize and release first calls checkInitialized.
 * That call lazily builds the pool, so callers never see a null pool or map. initialize throws
 * away the old pool and the cache together, so pool ids handed out earlier stop being valid.
 * SoundPoolPlayer uses load to look up a cached id, preLoad to fill a missing one, and remove to
 * drop an id that failed to play.
 */
package com.calnenia.poker.training.solverplus.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public enum SoundPoolCache {
    INSTANCE;

    private SoundPool soundPool;

    /**
     * Maps the raw references to loaded SoundPool references
     */
    private Map<Integer, Integer> rawResourceToPoolResource;

    /**
     * Allows up to 10 streams at once on the music stream; the final 0 is SoundPool's
     * sample-rate-converter quality argument.
     */
    public synchronized SoundPool initialize() {
        release();
        rawResourceToPoolResource = new HashMap<>();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        return soundPool;
    }

    /**
     * Only the pool is nulled, not the map; that is enough for the next checkInitialized call to
     * rebuild both.
     */
    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public synchronized SoundPool getSoundPool() {
        checkInitialized();
        return soundPool;
    }

    /**
     * Only looks up the cache and never loads anything, so it returns null for a resource that
     * preLoad has not yet seen.
     */
    public synchronized Integer load(int rawResource) {
        checkInitialized();
        return rawResourceToPoolResource.get(rawResource);
    }

    /**
     * SoundPool.load works asynchronously, so the id returned on a first call may not be playable
     * at once; a second call for the same resource returns the cached id without reloading.
     */
    public synchronized Integer preLoad(Context context, int rawResource) {
        checkInitialized();
        Integer precachedPoolResource = rawResourceToPoolResource.get(rawResource);
        if (precachedPoolResource == null) {
            precachedPoolResource = soundPool.load(context, rawResource, 1);
            Log.d(getClass().getName(), "Pre-Loaded sound [" + rawResource + "]");
            rawResourceToPoolResource.put(rawResource, precachedPoolResource);
        } else {
            Log.d(getClass().getName(), "Alread loaded [" + rawResource + "]. Ignoring...");
        }

        return precachedPoolResource;
    }

    /**
     * If there's a failure remove it from the cache. The failed entry cannot be reused.
     */
    public synchronized void remove(int rawResource) {
        // The log line runs before checkInitialized, so it also appears when the pool was never
        // built.
        Log.d(getClass().getName(), "Pre-Loaded sound [" + rawResource + "] has failed. Removing from cache");
        checkInitialized();
        rawResourceToPoolResource.remove(rawResource);
    }

    /**
     * Called only from inside synchronized methods, so the lazy initialize happens under the same
     * lock.
     */
    private void checkInitialized() {
        if (rawResourceToPoolResource == null || soundPool == null) {
            initialize();
        }
    }
}
