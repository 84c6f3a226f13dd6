/*
 * Edits one shop attribute, chosen by the "type" extra: 0 name, 1 business hours, 2 area plus
 * detailed address, 11 phone, 12 WeChat ID. onCreate shows the matching row and fills it from the
 * "value" extra. The title-bar "完成" button checks the field and sends a map of the changed fields,
 * with the "shopNo" extra, through presenter.editShopInfo under INFO; onSuc then toasts and
 * finishes. The address case takes two steps: it first asks the presenter to geocode area plus
 * address under LOCATION_GPS, and onSuc sends the edit only when a coordinate comes back. Hours
 * and area come back from picker screens through onActivityResult.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonEditTextItem;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.LatLonBean;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.activity.CityFirstActivity;
import com.obridor.fish.mine.adapter.PoiAreaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopEditActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * Request codes: INFO and LOCATION_GPS tag presenter calls so onSuc can tell the replies
     * apart, while WEEK_DAY and AREA tag startActivityForResult calls so onActivityResult can tell
     * the pickers apart.
     */
    int INFO = 0;
    int LOCATION_GPS = 201;
    int WEEK_DAY = 10;
    int AREA = 11;
    String strStart;
    String strEnd;
    /**
     * Area text for the address case; it is taken from the first part of value or from the area
     * picker, and it must be non-empty before geocoding.
     */
    String strArea;
    /**
     * Which attribute is edited; a value other than 0, 1, 2, 11 or 12 shows no row, and the done
     * button then sends an empty map.
     */
    int type;
    String shopId;
    PoiAreaAdapter adapter;
    List<PoiItem> data;

    @BindView(R.id.ll_name)
    View vName;
    @BindView(R.id.ll_time)
    View vTime;
    @BindView(R.id.ll_phone)
    View vPhone;
    @BindView(R.id.ll_area)
    View vArea;

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_time_name)
    EditText edTime;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_num)
    TextView tvNameNum;
    @BindView(R.id.item_area)
    CommonItem itemArea;
    @BindView(R.id.item_address)
    CommonEditTextItem edAddress;
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;
    @BindView(R.id.tip_name)
    View vTip;
    String day;
    String area = "";
    String value;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_edit_shop;
    }


    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        // A missing "type" extra defaults to 0, the shop-name editor.
        type = getIntent().getIntExtra("type", 0);
        value = getIntent().getStringExtra("value");
        shopId = getIntent().getStringExtra("shopNo");
        if (type == 0) {
            settitle("店铺名称");
            vName.setVisibility(View.VISIBLE);
            edName.setText(value);
            // A null value makes length() throw; the catch skips only the counter, because the
            // name field was already set.
            try {
                tvNameNum.setText(value.length() + "/15");
            } catch (Exception e) {
            }
        } else if (type == 2) {
            data = new ArrayList<>();
            // A clicked POI goes back to the caller as "name" (its toString) and "poiId" with
            // RESULT_OK, and this screen closes.
            adapter = new PoiAreaAdapter(this, data, "");
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                    PoiItem item = (PoiItem) data;
                    Intent intent = new Intent();

                    intent.putExtra("name", item.toString());
                    intent.putExtra("poiId", item.getPoiId());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                    return false;
                }
            });
            settitle("详细地址");
            vArea.setVisibility(View.VISIBLE);
            try {
                // value holds "area,detail address"
                if (!TextUtils.isEmpty(value)) {
                    // Example: "A B C,D" gives strArea "A B C" and address "D"; with no comma,
                    // strs[1] throws and the catch leaves the address field empty, though strArea
                    // is already set.
                    String[] strs = value.split(",");
                    strArea = strs[0];
                    // The literal text "null" counts as an empty part, so neither field is filled
                    // with it.
                    if (!TextUtils.isEmpty(strArea) && !strArea.equals("null"))
                        itemArea.rightText.setText(strArea);
                    if (!TextUtils.isEmpty(strs[1]) && !strs[1].equals("null")) {
                        edAddress.editText.setText(strs[1]);
                    }
                }

            } catch (Exception e) {
            }
        } else if (type == 1) {
            settitle("营业时间");
            vTime.setVisibility(View.VISIBLE);
            // the row opens the business-day picker; its answer fills the field (WEEK_DAY)
            vTime.setOnClickListener(v -> startActivityForResult(new Intent(this, ShopWeekDayActivity.class)
                    .putExtra("day", edTime.getText().toString()), WEEK_DAY));
            if (!TextUtils.isEmpty(value)) {
                edTime.setText(value);
                // The hours counter allows 30 characters, against 15 for the name.
                tvTimeNum.setText(value.length() + "/30");
            }
        } else if (type == 11) {
            settitle("联系电话");
            vPhone.setVisibility(View.VISIBLE);
            edPhone.setText(value);
        } else if (type == 12) {
            settitle("微信号");
            vName.setVisibility(View.VISIBLE);
            edName.setText(value);
            edName.setHint("请输入您的微信号");
            // WeChat mode reuses the name row but hides its counter and tip; the name watcher
            // still updates the hidden counter.
            edName.setMaxEms(100);
            tvNameNum.setVisibility(View.GONE);
            vTip.setVisibility(View.GONE);
        }
        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TreeMap passes the keys to editShopInfo in sorted order.
                Map map = new TreeMap();
                if (type == 0) {
                    String str = edName.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        toast("请输入店铺名称");
                        return;
                    } else {
                        map.put("name", str);
                    }
                } else if (type == 2) {
                    String str = edAddress.editText.getText().toString();
                    // The area is checked before the address, so a missing area is reported first.
                    if (TextUtils.isEmpty(strArea)) {
                        toast("请选择地区");
                        return;
                    }
                    if (TextUtils.isEmpty(str)) {
                        toast("请输入详细地址");
                        return;
                    } else {
                        // geocode first; the edit request is sent from onSuc
                        presenter.getLocationLL(LOCATION_GPS, strArea + str, strArea.split(" ")[2]);
                        // Returning here keeps the shared editShopInfo call below from sending an
                        // empty map before coordinates exist; strArea.split(" ")[2] above needs at
                        // least three space-separated parts, e.g. "A B C" passes "C".
                        return;
                    }
                } else if (type == 1) {
                    // The hours sent are edTime's text, which a WEEK_DAY result fills.
                    day = edTime.getText().toString();
                    if (TextUtils.isEmpty(day)) {
                        toast("请选择营业日");
                        return;
                    }
                    map.put("shopHours", day);
                } else if (type == 11) {
                    String str = edPhone.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        toast("请输入您的联系电话");
                        return;
                    } else {
                        map.put("telephone", str);
                    }
                } else if (type == 12) {
                    String str = edName.getText().toString();
                    if (TextUtils.isEmpty(str)) {
                        toast("请输入您的微信号");
                        return;
                    } else {
                        map.put("wechat_no", str);
                    }
                }
                // Every type except 2 reaches this call, since type 2 returns earlier.
                presenter.editShopInfo(INFO, shopId, map);
            }
        }, getResources().getColor(R.color.login_gold));
        // The watcher is added after the initial setText calls, so the type 0 branch sets its
        // counter itself; from here on each change updates the "n/15" count.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    tvNameNum.setText(s.length() + "/15");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A WEEK_DAY result is written with setText, which fires this watcher, so the "n/30"
        // counter follows the picked hours.
        edTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    tvTimeNum.setText(s.length() + "/30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @OnClick({R.id.item_area})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the area picker with the current strArea; the picked area comes back under
            // AREA.
            case R.id.item_area:
                Intent intent = new Intent(this, CityFirstActivity.class);
                intent.putExtra("area", strArea);
                startActivityForResult(intent, AREA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null Intent stops the update, and it keeps the current value; the result code is
        // not consulted.
        if (requestCode == WEEK_DAY) {
            if (data == null) {
                return;
            }
            day = data.getStringExtra("day");
            edTime.setText(day);
        } else if (requestCode == AREA) {
            if (data == null) {
                return;
            }
            strArea = data.getStringExtra("area");
            itemArea.rightText.setText(strArea);
        }

    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        // INFO replies come from editShopInfo, so the edit is saved and the screen closes.
        if (what == INFO) {
            toast("修改成功");
            finish();
        } else if (what == LOCATION_GPS) {
            Map map = new TreeMap();
            List<LatLonBean> beans = (List<LatLonBean>) ToolUtils.returnObj(obj, new TypeToken<List<LatLonBean>>() {
            }.getType());
            Log.e("obridor", "00-- " + beans);
            // An empty result means the address could not be located: the user is told, no edit is
            // sent, and the screen stays open for correction.
            if (CollectionUtil.isEmpty(beans)) {
                toast("输入地址有误，请重新输入");
                return;
            }


            map.put("address", strArea);
            // The detailed address is read again here, so text typed while the lookup was pending
            // is what gets sent.
            map.put("remark_address", edAddress.editText.getText().toString());

            // location is "lng,lat"
            String[] locations = beans.get(0).getLocation().split(",");
            // Example: "120.1,30.2" gives location_lat 30.2 and location_lng 120.1; only the first
            // geocode match is used.
            map.put("location_lat", locations[1]);
            map.put("location_lng", locations[0]);
            presenter.editShopInfo(INFO, shopId, map);
        }
    }
}
