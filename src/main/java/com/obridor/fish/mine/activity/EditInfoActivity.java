/*
 * Edits one profile field, chosen by the intent's "type" extra: 0 nickname, 1 gender, 2 region, 3
 * introduction, 4 birthday. onCreate shows only that field's section, pre-fills it from the
 * "value" extra, and sets the homepage-visibility switch from the "setting" bean. The "完成" button
 * builds an UpdateUserBean holding just that field and its visibility flag, then sends it with
 * presenter.editInfo under request code 0. The region comes back from CityFirstActivity through
 * onActivityResult, and the birthday comes from the time picker. onSuc then closes the screen,
 * after a reward dialog when coins were granted.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.bean.UpdateUserBean;
import com.obridor.fish.mine.bean.UpdateUserInfoResultBean;
import com.obridor.fish.video.dialog.VideoSucDialog;

import java.util.Calendar;
import java.util.Date;

public class EditInfoActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.ll_name)
    View vName;
    @BindView(R.id.ll_choose)
    View vChoose;
    @BindView(R.id.rl_desc)
    View vDesc;
    @BindView(R.id.rb_gender)
    RadioGroup rgGender;
    @BindView(R.id.item_birth)
    CommonItem itemBirth;
    @BindView(R.id.item_area)
    CommonItem itemArea;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.tv_num_des)
    TextView tvNumDes;
    @BindView(R.id.tv_num)
    TextView tvNumName;

    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;

    @BindView(R.id.item_show)
    CommonItem itemShow;

    UserBean.SettingsBean settingsBean;
    /**
     * Request code for CityFirstActivity; onActivityResult only parses results that carry this
     * code.
     */
    int AREA = 11;
    /**
     * Any value outside 0 to 4 shows no section, and a tap on "完成" then sends an empty
     * UpdateUserBean.
     */
    int type;
    String value;
    TimePickerView pvTime;
    /**
     * Only the picker callback sets this, so a birthday submit is refused until a date is picked
     * on this screen, even if "value" pre-filled the item.
     */
    String birth;
    /**
     * Province, city and area are only set in onActivityResult, so a region submit needs a fresh
     * pick; province is also passed back to the picker as its starting choice.
     */
    String province;
    String city;
    String area;
    UpdateUserBean userBean;

    @Override
    protected void createPresenter() {
        this.presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        // A missing extra defaults to 0, which opens the nickname editor.
        type = getIntent().getIntExtra("type", 0);
        value = this.getIntent().getStringExtra("value");
        settingsBean = (UserBean.SettingsBean) this.getIntent().getSerializableExtra("setting");
        if (type == 0) {
            vName.setVisibility(View.VISIBLE);
            settitle("编辑姓名");
            edName.setText(value);
            // If value is null, length() throws and the catch leaves the counter as the layout set
            // it; "abc" would show "3/24".
            try {
                tvNumName.setText(value.length() + "/24");
            } catch (Exception e) {
            }
        } else if (type == 1) {
            settitle("编辑性别");
            vChoose.setVisibility(View.VISIBLE);
            rgGender.setVisibility(View.VISIBLE);
            itemShow.titleTv.setText("展示性别");

            // Only "2" checks female; null, empty or any other value checks male, matching the
            // "1"/"2" codes sent on submit.
            if (!TextUtils.isEmpty(value) && value.equals("2")) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }

            // A visibility setting counts as on only when it equals "1"; empty or any other value
            // leaves the switch off.
            String homepage_show_gender = settingsBean.getHomepage_show_gender();
            if (!TextUtils.isEmpty(homepage_show_gender) && homepage_show_gender.equals("1")) {
                itemShow.switchBtn.setChecked(true);
            } else {
                itemShow.switchBtn.setChecked(false);
            }

        } else if (type == 2) {
            settitle("编辑地区");
            vChoose.setVisibility(View.VISIBLE);
            itemArea.setVisibility(View.VISIBLE);
            // The item text is marked selected only when a stored value exists; an empty value
            // keeps the layout's placeholder styling.
            if (!TextUtils.isEmpty(value)) {
                itemArea.rightText.setText(value);
                itemArea.rightText.setSelected(true);
            }
            itemShow.titleTv.setText("展示地区");
            String homepage_show_region = settingsBean.getHomepage_show_region();
            if (!TextUtils.isEmpty(homepage_show_region) && homepage_show_region.equals("1")) {
                itemShow.switchBtn.setChecked(true);
            } else {
                itemShow.switchBtn.setChecked(false);
            }
        } else if (type == 3) {
            settitle("编辑简介");
            vDesc.setVisibility(View.VISIBLE);
            edDesc.setText(value);
            try {
                tvNumDes.setText(value.length() + "/100");
            } catch (Exception e) {
            }

        } else if (type == 4) {
            settitle("编辑生日");
            // The picker is built only in this branch, so pvTime exists only when type is 4.
            initTimePicker(value);
            vChoose.setVisibility(View.VISIBLE);
            itemBirth.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(value)) {
                itemBirth.rightText.setText(value);
                itemBirth.rightText.setSelected(true);
            }
            itemShow.titleTv.setText("展示信息");
            String homepage_show_age = settingsBean.getHomepage_show_age();
            if (!TextUtils.isEmpty(homepage_show_age) && homepage_show_age.equals("1")) {
                itemShow.switchBtn.setChecked(true);
            } else {
                itemShow.switchBtn.setChecked(false);
            }
        }
        // Both counters update on every edit whatever the type; typing "ab" shows "2/24", and
        // clearing the field shows "0/24".
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    tvNumName.setText(s.length() + "/24");
                } else {
                    tvNumName.setText("0/24");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    tvNumDes.setText(s.length() + "/100");
                } else {
                    tvNumDes.setText("0/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bean for each tap means only fields set for the current type are sent.
                userBean = new UpdateUserBean();
                if (type == 0) {
                    String name = edName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入昵称");
                        return;
                    }
                    // A nickname must have at least 2 characters and contain none of @ < > /; "a"
                    // and "ab/c" are both rejected.
                    if (name.length() < 2 || name.contains("@") || name.contains("<") || name.contains(">") || name.contains("/")) {
                        toast(getString(R.string.edit_name_tip));
                        return;
                    }
                    userBean.setNick_name(name);
                } else if (type == 1) {
                    if (rbFemale.isChecked()) {
                        userBean.setGender("2");
                    } else {
                        userBean.setGender("1");
                    }

                    // The switch maps to "1" when on and "0" when off; the same mapping is used
                    // for age and region.
                    String show = "0";
                    if (itemShow.switchBtn.isChecked()) {
                        show = "1";
                    }
                    userBean.setHomepage_show_gender(show);

                } else if (type == 4) {
                    if (TextUtils.isEmpty(birth)) {
                        toast("请选择生日");
                        return;
                    }
                    userBean.setBirthday(birth);

                    String show = "0";
                    if (itemShow.switchBtn.isChecked()) {
                        show = "1";
                    }
                    userBean.setHomepage_show_age(show);
                } else if (type == 2) {
                    // Only province is checked; city and area are sent as they were left by
                    // onActivityResult.
                    if (TextUtils.isEmpty(province)) {
                        toast("请选择地区");
                        return;
                    }
                    UpdateUserBean.Region region = new UpdateUserBean.Region(province, city, area);
                    userBean.setRegion(region);

                    String show = "0";
                    if (itemShow.switchBtn.isChecked()) {
                        show = "1";
                    }
                    userBean.setHomepage_show_region(show);
                } else if (type == 3) {
                    // The introduction is sent even when empty, so an empty field clears it.
                    String desc = edDesc.getText().toString();
                    userBean.setIntroduction(desc);
                }
                // Request code 0 is what onSuc matches to treat the save as done.
                presenter.editInfo(0,userBean);
            }
        }, getColor(R.color.login_gold));
    }


    @OnClick({R.id.item_birth, R.id.item_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_area: {
                Intent intent = new Intent(EditInfoActivity.this, CityFirstActivity.class);
                // The current province is passed as the "area" extra, null until one is picked.
                intent.putExtra("area", province);
                startActivityForResult(intent, AREA);
            }
            break;
            case R.id.item_birth:
                pvTime.show();
                break;
        }
    }

    /**
     * Builds a year/month/day picker limited to 1 January 1900 through now, opening on the date
     * parsed from value.
     */
    private void initTimePicker(String value) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // value is expected as yyyy-MM-dd
        if (!TextUtils.isEmpty(value)) {
            try {
                String[] str = value.split("-");
                // Calendar months start at 0, so "1995-07-03" selects year 1995, month index 6,
                // day 3; a parse failure keeps today selected.
                selectedDate.set(Integer.valueOf(str[0]), Integer.valueOf(str[1]) - 1, Integer.valueOf(str[2]));
            } catch (Exception e) {
            }
        }

        // endDate is left at the current time, so future birthdays cannot be chosen.
        startDate.set(1900, 0, 1);
        // The setType flags show year, month and day and hide hour, minute and second; on confirm
        // the date string goes to the item and to birth.
        pvTime = new TimePickerBuilder(EditInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String s = DateUtil.date2Str(date);
                itemBirth.rightText.setText(s);
                itemBirth.rightText.setSelected(true);
                birth = s;
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(0xFF584D3A)
                .setTitleBgColor(0xFF584D3A)
                .setTitleText("选择你的生日")
                .setTitleColor(0xffffffff)
                .setCancelColor(0xffffffff)//取消按钮文字颜色
                .setTextColorCenter(0xffffffff)//设置选中项的颜色
                .setTextColorOut(0xccffffff) //设置没有被选中项的颜色
                .setItemVisibleCount(5)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.login_gold))//确定按钮文字颜色
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data under this request code is parsed.
        if (requestCode == AREA) {
            if (data == null) {
                return;
            }
            try {
                String value = data.getStringExtra("area");
                // The "area" extra is split on spaces into province, city and area, e.g. "A B C".
                // With fewer than three parts the index throws, parts already assigned keep their
                // new values, and the item text is not updated.
                String[] str = value.split(" ");
                province = str[0];
                city = str[1];
                area = str[2];
                itemArea.rightText.setText(value);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onSuc(int what, Object bean) {
        super.onSuc(what, bean);
        // Code 0 is the editInfo request from the "完成" button.
        if (what == 0){
            toast("修改成功");
            UpdateUserInfoResultBean resultBean = (UpdateUserInfoResultBean) ToolUtils.returnObj(bean,UpdateUserInfoResultBean.class);
            // With a positive award_coin_count, a dialog shows the count and closing waits for its
            // click; otherwise the screen closes at once.
            if(resultBean!=null && resultBean.getAward_coin_count()>0){
                VideoSucDialog dialog =new VideoSucDialog(this, resultBean.getAward_coin_count()+"","资料完善成功", new VideoSucDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                dialog.show();
            }else{
                finish();
            }

        }
    }
}
