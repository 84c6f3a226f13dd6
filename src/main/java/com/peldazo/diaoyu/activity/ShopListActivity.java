/*
 * Lists shops in a swipe-refresh list and offers an open-a-shop button in tv_edit; tapping a row
 * opens GoodShopActivity for that shop's storeId. For a logged-in user with a member id,
 * checkShopStatus posts the encrypted member id and hides the button when the returned storeId is
 * nonzero. Otherwise the button shows the open-shop text right away. Clicking the button routes to
 * GoShopActivity or LoginActivity and sets needCheckPay, so the next onResume repeats the check.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ShopAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MyBaseBean;
import com.peldazo.diaoyu.bean.ShopBean;
import com.peldazo.diaoyu.presenter.ShopPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListActivity extends SwipeRefreshColorActivity<ShopPresenter, ShopAdapter, ShopBean.Shop> implements ArrayView<ShopBean.Shop> {
	@Bind(R.id.tv_edit)
	TextView mTvEdit;
	/**
	 * Reused across checks and cleared before each request, so only the current parameter is sent.
	 */
	private HttpParams mParams;
	private boolean needCheckPay = false;

	@Override
	protected RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	@Override
	protected ShopAdapter provideAdapter() {
		// data is the list held by the base class; the adapter is built on that list.
		return new ShopAdapter(getContext(), data);
	}

	@Override
	protected String provideTitle() {
		return "店铺";
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads from the adapter's own list so the position matches the row that was tapped.
		List<ShopBean.Shop> lists = adapter.getData();
		GoodShopActivity.start(this, lists.get(position).storeId);
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		// A logged-in user with a member id gets a server check; anyone else sees the button at
		// once without a request.
		if (BaseApp.getModel().isLogin() && !TextUtils.isEmpty(BaseApp.getModel().getIds())) {
			checkShopStatus();
		}else {
			mTvEdit.setText("我要开店");
			mTvEdit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needCheckPay becomes true only after GoShopActivity or LoginActivity is opened, so the status is not
		// fetched twice on first start.
		if (needCheckPay && BaseApp.getModel().isLogin() && !TextUtils.isEmpty(BaseApp.getModel().getIds())) {
			checkShopStatus();
		}
	}

	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_shop_list;
	}

	@Override
	public ShopPresenter createPresenter() {
		return new ShopPresenter();
	}


	@OnClick(R.id.tv_edit)
	public void onViewClicked() {
		if (BaseApp.getModel().isLogin() && !TextUtils.isEmpty(BaseApp.getModel().getIds())) {
			startActivity(GoShopActivity.class);
			needCheckPay = true;
		}else {
			needCheckPay = true;
			startActivity(LoginActivity.class);
		}
	}

	private void checkShopStatus(){
		if (mParams == null) {
			mParams = new HttpParams();
		}
		Map<String,Object> map = new HashMap<>();
		map.clear();
		map.put("memberId",BaseApp.getModel().getIds());
		// The only request parameter is "parameter", which holds the encrypted form of a map
		// containing memberId.
		String sign = GeneralUtil.encryptParams(map);
		mParams.clear();
		mParams.put("parameter",sign);
		OkGo.<String>post("https://www.shop-api.example/api.php/User/index")
				.params(mParams)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						// The body is parsed twice: as BaseBean for the code, then as MyBaseBean
						// for the data. A code other than 200 leaves the button as it was.
						BaseBean bean = JsonUtils.GsonToBean(response.body(),BaseBean.class);
						if (bean.code == 200) {
							MyBaseBean baseBean = JsonUtils.GsonToBean(response.body(), MyBaseBean.class);
							// A storeId of 0 means the user has no shop, so the open-shop prompt
							// is shown; any other value hides the button.
							if (baseBean.data.storeId == 0) {
								mTvEdit.setText("我要开店");
								mTvEdit.setVisibility(View.VISIBLE);
							}else {
								mTvEdit.setVisibility(View.GONE);
							}
						}
					}
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						LogUtils.e(response.body() + "请求失败");
					}
				});
	}
}
