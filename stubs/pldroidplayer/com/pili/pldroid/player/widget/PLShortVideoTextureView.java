// Stand-in for PLDroidPlayer's PLShortVideoTextureView (com.pili.pldroid.player.widget): the same
// decoder-less player as PLVideoTextureView, plus the short-video preload list (kept, not fetched).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashSet;
import java.util.Set;

public class PLShortVideoTextureView extends PLVideoTextureView {
    private final Set<String> cache = new LinkedHashSet<>();

    public PLShortVideoTextureView(Context context) {
        super(context);
    }

    public PLShortVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        stopPlayback();
    }

    public void addCache(String url) {
        cache.add(url);
    }

    public void delCache(String url) {
        cache.remove(url);
    }
}
