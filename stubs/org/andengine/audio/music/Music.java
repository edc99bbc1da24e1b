// Stand-in for AndEngine (no renderer): background music type; the game only declares a field of it.
package org.andengine.audio.music;

public class Music {
}
