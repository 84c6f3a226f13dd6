// Stand-in for sj.keyboard.adpater.PageSetAdapter (XhsEmoticonsKeyboard, not served): a
// ViewPager adapter over every page of the added emoticon sets; each page builds its view through
// its set's PageViewInstantiateListener.
package sj.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;

public class PageSetAdapter extends PagerAdapter {
    private final List<EmoticonPageEntity> mPages = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        mPages.addAll(((EmoticonPageSetEntity<?>) pageSetEntity).getPageEntityList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mPages.get(position).instantiateItem(container, position);
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
