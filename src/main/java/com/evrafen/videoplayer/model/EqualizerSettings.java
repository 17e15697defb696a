/*
 * Plain holder for equalizer choices, with five seekbarpos slots that start at zero.
 */
package com.evrafen.videoplayer.model;

public class EqualizerSettings {
    public int presetPos;
    public short reverbPreset;
    public short bassStrength;
    public int[] seekbarpos = new int[5];

}
