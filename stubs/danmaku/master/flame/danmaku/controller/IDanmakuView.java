// Stand-in for master.flame.danmaku.controller.IDanmakuView (DanmakuFlameMaster, not served): a
// view that flies comment lines across itself, right to left.
package master.flame.danmaku.controller;

import android.view.View;

public interface IDanmakuView {
    /** Adds one line that enters at the right edge and leaves at the left. */
    void addDanmaku(CharSequence text, int color);

    void pause();

    void resume();

    /** Drops every line; the view shows nothing more. */
    void release();

    View getView();
}
