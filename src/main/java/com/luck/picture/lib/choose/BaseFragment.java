/*
 * Base fragment that subclasses extend by supplying a layout id, a title and a view-initialisation
 * hook. onCreateView inflates the layout, and onViewCreated then looks up the activity's
 * snack_layout before calling initAllMembersView, so subclasses can use rootView there. Two dialog
 * slots, a loading one and a compress one, each dismiss any earlier instance before showing a new
 * one. The startActivity helpers drop a repeated fast tap via DoubleUtils, and getContext always
 * returns the hosting activity.
 */
package com.luck.picture.lib.choose;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.R;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.tools.DoubleUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * 碎片关联的父布局容器
     */
    public View rootView;
    private Dialog dialog;
    private PictureDialog compressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(provideContentViewId(),container,false);
    }

    protected abstract int provideContentViewId();
    protected abstract String provideTitle();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = getActivity().findViewById(R.id.snack_layout);
        // Runs after rootView is assigned, so subclass setup may rely on it.
        initAllMembersView(view);
    }

    protected abstract void initAllMembersView(View view);



    /**
     * 请求数据时显示Dialog
     */
    protected void showPleaseDialog() {
        // Nothing is shown while the activity is finishing.
        if (!getActivity().isFinishing()) {
            // The earlier dialog is closed before the field is overwritten, so no dialog stays on
            // screen without a reference.
            dismissDialog();
            dialog = new PictureDialog(getContext());
            dialog.show();
        }
    }

    /**
     * 取消Dialog的显示
     */
    protected void dismissDialog() {
        // Any exception from dismiss is caught and only printed.
        try {
            if (!(dialog == null) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩时显示的Diolog
     */
    protected void showCompressDialog() {
        if (!getActivity().isFinishing()) {
            dismissCompressDialog();
            compressDialog = new PictureDialog(getContext());
            compressDialog.show();
        }
    }

    /**
     * 取消压缩的Dialog
     */

    protected void dismissCompressDialog() {
        try {
            // Unlike dismissDialog, this also skips dismissal when the activity is finishing.
            if (!getActivity().isFinishing() && !(compressDialog == null) && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    protected void startActivity(Class cls, Bundle param, int key) {
        // A tap that DoubleUtils reports as a fast repeat is ignored, and no intent is sent.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Intent dIntent = new Intent();
        dIntent.setClass(getContext(), cls);
        dIntent.putExtras(param);
        // The key becomes the request code, so the result arrives in this fragment's
        // onActivityResult.
        startActivityForResult(dIntent, key);
    }
    protected void startActivity(Class cls, Bundle param) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Intent dIntent = new Intent();
        dIntent.setClass(getContext(), cls);
        dIntent.putExtras(param);
        startActivity(dIntent);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
