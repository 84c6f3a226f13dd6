/*
 * Binds the fragment's RecyclerView field to the view with id rv through ButterKnife's finder,
 * which requires that view to exist, and sets the field back to null on unbind.
 */
package com.peldazo.diaoyu.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldazo.diaoyu.R;

public class SeVideoFragment$$ViewBinder<T extends SeVideoFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'"), R.id.rv, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
