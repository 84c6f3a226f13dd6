// Stand-in for PLDroidPlayer's PlayerState (com.pili.pldroid.player): the player's states.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED
}
