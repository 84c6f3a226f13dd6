/*
 * Walks the user through a three-level area picker — province, then city, then district — using
 * JSON data loaded by GetJsonDataUtil. A single RecyclerView shows each level, and its list data
 * is refilled in place. The adapter callback stores the level-1 and level-2 choices in city and
 * cArea and counts depth in page. Picking a level-3 item returns the joined area and each part
 * through setResult. Back, from the title bar or the hardware key, goes through finishAct, which
 * either steps up one level or finishes at the top.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.R;
import com.obridor.fish.base.CityBean;
import com.obridor.fish.base.GetJsonDataUtil;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.adapter.CityAdapter;

import java.util.ArrayList;

public class CityFirstActivity extends BaseActivity<IBaseLoadView, AppImpl> {


    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.rv)
    RecyclerView rv;
    CityAdapter adapter;
    /**
     * Full province list, kept so that finishAct can restore the top level.
     */
    ArrayList<CityBean> cityBeans;
    /**
     * The list object the adapter holds; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new level.
     */
    ArrayList<CityBean> data;
    /**
     * Selection depth: 0 on provinces, 1 after picking a province, 2 after picking a city.
     */
    int page;
    String area;
    CityBean city, cArea;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });
        settitle("编辑地区");
        area = getIntent().getStringExtra("area");
        cityBeans = GetJsonDataUtil.initJsonData(this);
        data = new ArrayList<>();
        data.addAll(cityBeans);
        adapter = new CityAdapter(this, data, new CityAdapter.OnClickListener() {
            @Override
            public void onClick(CityBean cityBean) {
                // ll is hidden as soon as any item is picked; finishAct shows it again only when
                // Back returns to the province list.
                ll.setVisibility(View.GONE);
                if (cityBean.getLevel() == 3) {
                    // Parts are joined with single spaces: province A, city B and district C give
                    // "A B C".
                    String area = city.getAreaName() + " " + cArea.getAreaName() + " " + cityBean.getAreaName();
                    Intent intent = new Intent();
                    intent.putExtra("area", area);
                    intent.putExtra("province",city.getAreaName());
                    intent.putExtra("city",cArea.getAreaName());
                    intent.putExtra("district",cityBean.getAreaName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Any item not at level 1 or 3 is treated as a city and stored in cArea.
                    if (cityBean.getLevel() == 1) {
                        city = cityBean;
                    } else {
                        cArea = cityBean;
                    }
                    data.clear();
                    data.addAll(cityBean.getChildren());
                    adapter.notifyDataSetChanged();
                }
                page++;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

    }


    /**
     * With page 0 it finishes. With page 1 it shows provinces again, and otherwise it shows the
     * chosen province's cities. page then drops by one, so going back from districts (page 2)
     * shows cities with page 1.
     */
    private void finishAct() {
        if (page == 0) {
            finish();
        } else if (page == 1){
            settitle("编辑地区");
            ll.setVisibility(View.VISIBLE);
            data.clear();
            data.addAll(cityBeans);
            adapter.notifyDataSetChanged();
        } else {
            settitle("请选择你的地区");
            ll.setVisibility(View.GONE);
            data.clear();
            data.addAll(city.getChildren());
            adapter.notifyDataSetChanged();

        }
        page--;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When finishAct succeeds, the back key is consumed here; if it throws, the exception is
        // logged and the key falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finishAct();
                return true;
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_city;
    }
}
