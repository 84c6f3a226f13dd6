/*
 * Builds the tab fragments for several screens, chosen by a type code and a tab position. It keeps
 * one static SparseArrayCompat cache per screen, keyed by position, so repeated calls return the
 * same instance. Types 2 to 6 reuse any cached fragment at that position. Type 1 caches only the
 * logged-in user's pages, where memberId matches BaseApp.getModel().getIds(). Type 7 reuses a
 * fragment only when its productId argument matches. The caches are static, so every caller shares
 * the cached instances. A type that a method does not handle returns null.
 */
package com.peldazo.diaoyu.factory;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.collection.SparseArrayCompat;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BaseFragment;
import com.peldazo.diaoyu.fragment.DynamicFragment;
import com.peldazo.diaoyu.fragment.GoodsCollectFragment;
import com.peldazo.diaoyu.fragment.LikeFragment;
import com.peldazo.diaoyu.fragment.OrderFinishFragment;
import com.peldazo.diaoyu.fragment.OrderReadyFragment;
import com.peldazo.diaoyu.fragment.OrderRefundFragment;
import com.peldazo.diaoyu.fragment.PraiseGoodFragment;
import com.peldazo.diaoyu.fragment.ProductAllFragment;
import com.peldazo.diaoyu.fragment.ProductDownFragment;
import com.peldazo.diaoyu.fragment.ProductOutFragment;
import com.peldazo.diaoyu.fragment.ProductSellFragment;
import com.peldazo.diaoyu.fragment.SubFragment;
import com.peldazo.diaoyu.fragment.UserODFragment;
import com.peldazo.diaoyu.fragment.UserOEFragment;
import com.peldazo.diaoyu.fragment.UserOHFragment;
import com.peldazo.diaoyu.fragment.UserORFragment;
import com.peldazo.diaoyu.fragment.VideoCollectFragment;
import com.peldazo.diaoyu.fragment.WorkFragment;
import com.peldazo.diaoyu.presenter.PraiseListPresenter;

/**
 * Fragment工厂类
 */
public class FragmentFactory {
    //五个Fragment
	public static final int FRAGMENT_FIRST = 0;
	public static final int FRAGMENT_SECOND = 1;
    public static final int FRAGMENT_THIRD = 2;
    public static final int FRAGMENT_FORTH = 3;
	public static final int FRAGMENT_FIFTH = 4;

	//用户信息 动态 作品 喜欢
	static SparseArrayCompat<BaseFragment> cacheUserInfoFragment = new SparseArrayCompat<>();

	//订阅
    static SparseArrayCompat<BaseFragment> cacheSubFragment = new SparseArrayCompat<>();

    //收藏
    static SparseArrayCompat<BaseFragment> cacheCollectFragment = new SparseArrayCompat<>();

    //我的商品
    static SparseArrayCompat<BaseFragment> cacheProductFragment = new SparseArrayCompat<>();

    //订单管理
    static SparseArrayCompat<BaseFragment> cacheOrderFragment = new SparseArrayCompat<>();

	//我的订单
    static SparseArrayCompat<BaseFragment> cacheUserOrderFragment = new SparseArrayCompat<>();

	//点赞
	static SparseArrayCompat<BaseFragment> cacheMyPraiseFragment = new SparseArrayCompat<>();

	/**
	 * 用户的用户信息界面 动态 作品 喜欢
	 * 只缓存当前登录用户自己的页面
	 */
	public static BaseFragment getFragment(int position, int type, String memberId) {
		BaseFragment fragment = null;
		Bundle bundle = new Bundle();
		// Any other type skips building and returns null.
		if (type == 1) {
			// 用户信息 动态 作品 喜欢
			if (memberId.equals(BaseApp.getModel().getIds())) {
				// The cache is keyed only by position, so the stored memberId argument is checked
				// again before reuse.
				fragment = cacheUserInfoFragment.get(position);
				if (fragment != null && memberId.equals(fragment.getArguments().getString("memberId"))) {
					return fragment;
				}
			}
			switch (position) {
				case 0:
					// 作品
					fragment = new WorkFragment();
					break;
				case 1:
					// 动态
					fragment = new DynamicFragment();
					break;
				case 2:
					// 喜欢
					fragment = new LikeFragment();
					break;
			}
			bundle.clear();
			// The memberId argument set here is what the cache check above reads back.
			bundle.putString("memberId", memberId);
			fragment.setArguments(bundle);
			// Other users' pages are built fresh on each call and never stored, so they cannot
			// replace the logged-in user's cached pages.
			if(memberId.equals(BaseApp.getModel().getIds())) {
				cacheUserInfoFragment.put(position, fragment);
			}
		}
		return fragment;
	}

	/**
	 * 订阅收藏我的商品订单管理
	 */
	public static BaseFragment getFragment(int position, int type) {
        BaseFragment fragment = null;
		Bundle bundle = new Bundle();
		// Type 2 is subscriptions, 3 collections, 4 my products, 5 order management and 6 my
		// orders. Each branch checks its cache, builds on a miss, then stores the result.
		if(type == 2) {
            // A hit returns at once and skips the switch, so a cached fragment keeps the arguments
            // it was first built with.
            fragment = cacheSubFragment.get(position);
            if(fragment != null){
                //说明缓存中有有数据，直接返回即可
                return fragment;
            }

            switch (position) {
                case 0:
                    fragment = new SubFragment();
					// Both positions build SubFragment and differ only in the type argument: 1 for
					// position 0 and 2 for position 1.
					bundle.clear();
					bundle.putInt("type", 1);
					fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new SubFragment();
					bundle.clear();
					bundle.putInt("type", 2);
					fragment.setArguments(bundle);
                    break;
            }

            // Storing here makes the next call for this position return this same instance.
            cacheSubFragment.put(position, fragment);

        } else if(type == 3) {
		    fragment = cacheCollectFragment.get(position);
            if(fragment != null){
                //说明缓存中有有数据，直接返回即可
                return fragment;
            }
		    switch (position) {
                case 0:
                    // 视频
					fragment = new VideoCollectFragment();
                    break;
                case 1:
                    // 商品
					fragment = new GoodsCollectFragment();
                    break;
            }

            cacheCollectFragment.put(position, fragment);

        } else if (type == 4) {
			fragment = cacheProductFragment.get(position);
			if(fragment != null){
				//说明缓存中有有数据，直接返回即可
				return fragment;
			}

			switch (position) {
				case 0:
					// 所有商品
					fragment = new ProductAllFragment();
					break;
				case 1:
					// 销售中
					fragment = new ProductSellFragment();
					break;
				case 2:
					// 下架仓库
					fragment = new ProductDownFragment();
					break;
				case 3:
					// 已出售
					fragment = new ProductOutFragment();
					break;
			}

			cacheProductFragment.put(position, fragment);
		} else if (type == 5) {
			fragment = cacheOrderFragment.get(position);
			if(fragment != null){
				//说明缓存中有有数据，直接返回即可
				return fragment;
			}

			switch (position) {
				case 0:
					fragment = new OrderReadyFragment();
					break;
				case 1:
					// 已完成
					fragment = new OrderFinishFragment();
					break;
				case 2:
					// 退款订单
					fragment = new OrderRefundFragment();
					break;
			}

			cacheOrderFragment.put(position, fragment);
		} else if (type == 6) {
			fragment = cacheUserOrderFragment.get(position);
			if(fragment != null){
				//说明缓存中有有数据，直接返回即可
				return fragment;
			}

			switch (position) {
				case 0:
					fragment = new UserORFragment();
					break;
				case 1:
					fragment = new UserOEFragment();
					break;
				case 2:
					fragment = new UserOHFragment();
					break;
				case 3:
					fragment = new UserODFragment();
					break;
			}

			cacheUserOrderFragment.put(position, fragment);
		}

		// Types other than 2 to 6 fall through with fragment still null.
		return fragment;
    }


	/**
	 * 我的点赞
	 */
	public static BaseFragment getFragment(int position, String title, int type) {
		// Only type 7 builds anything. A cached fragment is reused only when its stored productId
		// matches title; otherwise it is rebuilt and overwritten.
		BaseFragment<PraiseListPresenter> fragment = null;
		if (type == 7) {
			fragment = cacheMyPraiseFragment.get(position);
			Bundle bundle = new Bundle();
			// TextUtils.equals treats two nulls as equal, so a null title reuses a fragment stored
			// with a null productId. A fragment cached for product "A" is rebuilt when title is
			// "B".
			if(fragment != null && TextUtils.equals(title, fragment.getArguments().getString("productId"))){
				//说明缓存中有有数据，直接返回即可
				return fragment;
			}

			// All three positions build PraiseGoodFragment with the same productId. Only the type
			// argument differs, and it equals position + 1.
			switch (position) {
				case 0:
					fragment = new PraiseGoodFragment();
					bundle.clear();
					bundle.putString("productId", title);
					bundle.putInt("type", 1);
					fragment.setArguments(bundle);
					break;
				case 1:
					fragment = new PraiseGoodFragment();
					bundle.clear();
					bundle.putString("productId", title);
					bundle.putInt("type", 2);
					fragment.setArguments(bundle);
					break;
				case 2:
					fragment = new PraiseGoodFragment();
					bundle.clear();
					bundle.putString("productId", title);
					bundle.putInt("type", 3);
					fragment.setArguments(bundle);
					break;
			}
			// Overwriting the entry means the fragment for the previous productId at this position
			// can no longer be reached from the cache.
			cacheMyPraiseFragment.put(position, fragment);
		}

		return fragment;
	}
}
