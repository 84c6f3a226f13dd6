// Stand-in for cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout (bga-photopicker; the
// served 1.1.9 lacks the preview IntentBuilder the callers use): a grid of up to nine photos,
// three a row, loaded with Glide; a tap remembers the photo and tells the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGANinePhotoLayout extends GridLayout {
    private static final int MAX = 9;
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private int mCurrentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * No XML attributes are read here, so cells are always 96dp high in three columns and a single
     * photo gets an ordinary cell, unlike the library's layout, which by default shows a lone
     * photo larger.
     */
    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        removeAllViews();
        int side = (int) (96 * getResources().getDisplayMetrics().density);
        int gap = side / 24;
        for (int i = 0; i < Math.min(MAX, mData.size()); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(spec(i / 3), spec(i % 3, 1f));
            lp.width = 0;
            lp.height = side;
            lp.setMargins(gap, gap, gap, gap);
            addView(view, lp);
            Glide.with(view).load(mData.get(i)).into(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentClickItemPosition = position;
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
        }
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    public String getCurrentClickItem() {
        return mData.get(mCurrentClickItemPosition);
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, java.util.List<String> models);
    }
}
