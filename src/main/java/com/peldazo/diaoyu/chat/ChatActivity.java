/*
 * Hosts a ChatFragment inside the activity_chat layout and passes the launching intent's extras
 * through as the fragment's arguments. It also forwards picture-selector results to that fragment:
 * onActivityResult posts the result Intent on the default EventBus, and ChatFragment's subscriber
 * turns it into an image message. The title, button and presenter hooks from the base class all
 * return null.
 */
package com.peldazo.diaoyu.chat;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.widget.MyLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends ToolBarColorActivity {
    @Bind(R.id.my_ll)
    MyLinearLayout mMyLl;
    private ChatFragment chatFragment;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle extras = getIntent().getExtras();
        chatFragment = new ChatFragment();
        chatFragment.setArguments(extras);
        // The fragment replaces whatever sits in empty_view. Allowing state loss lets the commit
        // go ahead even if the activity state has already been saved.
        getFragmentManager().beginTransaction()
                .replace(R.id.empty_view, chatFragment)
                .commitAllowingStateLoss();

        mMyLl.setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picture selector result, handed to ChatFragment
        if (requestCode == 188 && data != null) {
            EventBus.getDefault().post(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyLl != null) {
            mMyLl.setFitsSystemWindows(false);
        }
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat;
    }
}
