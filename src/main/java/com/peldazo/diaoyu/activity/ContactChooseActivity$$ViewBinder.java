/*
 * Binds the contact chooser's two list views: bind finds each required view by id, casts it and
 * stores it in the activity's field, and unbind sets both fields back to null.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public class ContactChooseActivity$$ViewBinder<T extends ContactChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing view can be reported by which field
        // needed it.
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.contact_listview, "field 'mContactListview'");
        target.mContactListview = finder.castView(view, R.id.contact_listview, "field 'mContactListview'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleView = null;
        target.mContactListview = null;
    }
}
