// Stand-in for master.flame.danmaku.ui.widget.DanmakuView (DanmakuFlameMaster, not served): draws
// the added lines in four lanes, moving them right to left at a fixed speed until they leave.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends View implements IDanmakuView {
    private static final int LANES = 4;
    private final List<Item> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSpeed;
    private int mNextLane;
    private boolean mPaused;
    private long mLastFrame;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * density);
        mPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        mSpeed = 120 * density;
    }

    /**
     * The library's addDanmaku takes a BaseDanmaku built from a DanmakuContext, and nothing shows
     * before prepare() has run. This stub takes plain text and a color and starts drawing the line
     * at once.
     */
    @Override
    public void addDanmaku(CharSequence text, int color) {
        Item item = new Item();
        item.text = String.valueOf(text);
        item.color = color;
        item.lane = mNextLane;
        item.x = Float.NaN;
        mNextLane = (mNextLane + 1) % LANES;
        mItems.add(item);
        mLastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
        mLastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void release() {
        mItems.clear();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float step = mPaused ? 0 : mSpeed * (now - mLastFrame) / 1000f;
        mLastFrame = now;
        float lineHeight = mPaint.getTextSize() * 1.5f;
        for (Iterator<Item> it = mItems.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (Float.isNaN(item.x)) item.x = getWidth();
            item.x -= step;
            float width = mPaint.measureText(item.text);
            if (item.x + width < 0) {
                it.remove();
                continue;
            }
            mPaint.setColor(item.color);
            canvas.drawText(item.text, item.x, lineHeight * (item.lane + 1), mPaint);
        }
        if (!mItems.isEmpty() && !mPaused) postInvalidateOnAnimation();
    }

    private static class Item {
        String text;
        int color;
        int lane;
        float x;
    }
}
