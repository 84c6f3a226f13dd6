/*
 * Lazily creates pager fragments by position and caches them in a static SparseArrayCompat, so
 * later calls for the same position return the same instance for the life of the process. Position
 * 0 builds a VideoFragment with argument type 1 and position 1 builds a PictureFragment with type
 * 2. Each of these is stored in the cache before being returned.
 */
package com.luck.picture.lib.choose;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.collection.SparseArrayCompat;

public class FragmentFactory {
    public static final int FRAGMENT_FIRST = 0;
    public static final int FRAGMENT_SECOND = 1;
    public static final int FRAGMENT_THIRD = 2;
    public static final int FRAGMENT_FORTH = 3;
    public static final int FRAGMENT_FIFTH = 4;
    /**
     * 存放主页的Fragment
     */
    static SparseArrayCompat<Fragment> cacheSubFragment
            = new SparseArrayCompat<>();

    public static Fragment getFragment(int position) {
        Fragment targetFragment = null;
        Bundle bundle = new Bundle();
        // 先从集合中获取
        targetFragment = cacheSubFragment.get(position);
        // 如果集合有这个Fragment对象，直接返回
        if (targetFragment != null) {
            return targetFragment;
        }
        switch (position) {
            case FRAGMENT_FIRST:
                targetFragment = new VideoFragment();
                bundle.clear();
                bundle.putInt("type", 1);
                targetFragment.setArguments(bundle);
                break;
            case FRAGMENT_SECOND:
                targetFragment = new PictureFragment();
                bundle.clear();
                bundle.putInt("type", 2);
                targetFragment.setArguments(bundle);
                break;
        }
        // The result is cached even for positions the switch does not handle.
        cacheSubFragment.put(position, targetFragment);
        return targetFragment;
    }
}
