/*
 * Binds EditInfoActivity's annotated fields to views found under a root view, and routes clicks on
 * the birth and area items to the activity's onClick. The single-argument constructor uses the
 * window's decor view, so it needs the content view to be set first. unbind clears every field and
 * detaches both listeners, and it can only run once.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * Kept so unbind can detach the birth item's click listener.
   */
  private View view2131296728;

  /**
   * Kept so unbind can detach the area item's click listener.
   */
  private View view2131296727;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so each bound view must exist.
    target.vName = Utils.findRequiredView(source, R.id.ll_name, "field 'vName'");
    target.vChoose = Utils.findRequiredView(source, R.id.ll_choose, "field 'vChoose'");
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rb_gender, "field 'rgGender'", RadioGroup.class);
    // One lookup serves both the field and its click binding; castView then checks that the view
    // is a CommonItem.
    view = Utils.findRequiredView(source, R.id.item_birth, "field 'itemBirth' and method 'onClick'");
    target.itemBirth = Utils.castView(view, R.id.item_birth, "field 'itemBirth'", CommonItem.class);
    view2131296728 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so the
    // picker or city screen opens once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", CommonItem.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vDesc = Utils.findRequiredView(source, R.id.rl_desc, "field 'vDesc'");
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    target.tvNumDes = Utils.findRequiredViewAsType(source, R.id.tv_num_des, "field 'tvNumDes'", TextView.class);
    target.tvNumName = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNumName'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.itemShow = Utils.findRequiredViewAsType(source, R.id.item_show, "field 'itemShow'", CommonItem.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vChoose = null;
    target.rgGender = null;
    target.itemBirth = null;
    target.itemArea = null;
    target.vDesc = null;
    target.edName = null;
    target.edDesc = null;
    target.tvNumDes = null;
    target.tvNumName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.itemShow = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
