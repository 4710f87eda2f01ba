/*
 * Plays sounds from the shared SoundPoolCache on background threads and keeps retrying until a
 * play succeeds. playReliably first tries the cached pool id for the resource. If there is none,
 * or playing it fails, loadAndPlay evicts the entry, reloads the sound and calls play again and
 * again until it starts or MAX_TIME_TO_RETRY milliseconds pass. Each stream that starts is
 * recorded in a set guarded by its own monitor, so that stopAll can stop it later.
 */
package com.calnenia.poker.training.solverplus.sound;

import android.app.Activity;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SoundPoolPlayer {

    /**
     * Retry limit in milliseconds for loadAndPlay: at 4000, attempts stop once more than four
     * seconds have passed since the reload.
     */
    public static final int MAX_TIME_TO_RETRY = 4000;

    private final Activity activity;
    private Set<Integer> playedSoundResponses;

    public SoundPoolPlayer(Activity activity) {
        this.activity = activity;
        this.playedSoundResponses = new HashSet<>();
    }

    /**
     * Stops every stream id this player has recorded; SoundPool ignores a stop for a stream that
     * has already ended.
     */
    public void stopAll() {
        SoundPool sp = SoundPoolCache.INSTANCE.getSoundPool();
        synchronized (playedSoundResponses) {
            for (Integer playedSoundId : playedSoundResponses) {
                sp.stop(playedSoundId);
            }
        }
    }

    /**
     * Runs on a new thread for each call, so it returns at once, and two quick calls can play at
     * the same time.
     */
    public void playReliably(int soundResource) {
        new Thread() {
            @Override
            public void run() {
                SoundPool sp = SoundPoolCache.INSTANCE.getSoundPool();
                Integer poolResource = SoundPoolCache.INSTANCE.load(soundResource);

                if (poolResource == null) {
                    loadAndPlay(sp, soundResource);
                } else {
                    boolean playFailed = playOrFail(sp, poolResource);
                    if (playFailed) {
                        loadAndPlay(sp, soundResource);
                    }
                }
            }
        }.start();

    }

    /**
     * The entry is removed before preLoad so that preLoad really calls SoundPool.load again
     * instead of returning the stale id. Because loading is asynchronous, play usually fails until
     * the sample is ready; for example, a sample that is ready after 300 ms is retried until about
     * then and then plays, while one that never becomes ready is abandoned after just over 4000
     * ms.
     */
    private void loadAndPlay(SoundPool sp, int rawResource) {
        SoundPoolCache.INSTANCE.remove(rawResource);
        Integer initialPoolResource = SoundPoolCache.INSTANCE.preLoad(activity, rawResource);

        long currentTime = System.currentTimeMillis();
        Log.i("===========+>", "Trying to play reliably " + currentTime);
        while (playOrFail(sp, initialPoolResource)) {
            long now = System.currentTimeMillis();
            long diffInTimeToRetry = now - currentTime;
            Log.d("===========+>", "failed after " + diffInTimeToRetry);
            if (diffInTimeToRetry > MAX_TIME_TO_RETRY) {
                break;
            }
        }
    }

    /**
     * SoundPool.play returns a stream id greater than zero on success and 0 on failure, so a
     * result below 1 counts as a failure; it plays at 0.9 volume on both channels, priority 1, no
     * loop and normal rate.
     */
    private boolean playOrFail(SoundPool sp, int initialPoolResource) {
        int playSoundResult = sp.play(initialPoolResource, 0.9f, 0.9f, 1, 0, 1f);
        boolean playFailed = playSoundResult < 1;
        if (!playFailed) {
            synchronized (playedSoundResponses) {
                playedSoundResponses.add(playSoundResult);
            }
        }
        return playFailed;
    }
}
