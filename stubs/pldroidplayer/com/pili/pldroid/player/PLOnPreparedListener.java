// Stand-in for PLDroidPlayer's PLOnPreparedListener (com.pili.pldroid.player).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
