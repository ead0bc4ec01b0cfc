/*
 * Small replacement for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, not served by Maven Central),
 * written from its one caller: the player's options, kept by name. PLMediaPlayer here plays with
 * android.media.MediaPlayer, which takes none of them, so they are only kept.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> mIntegers = new HashMap<>();

    public void setInteger(String name, int value) {
        mIntegers.put(name, value);
    }

    public int getInteger(String name, int defaultValue) {
        Integer value = mIntegers.get(name);
        return value == null ? defaultValue : value;
    }
}
