/*
 * Decides at launch whether to show the first-run consent dialog. If the stored IS_NOT_SHOW_FIRST
 * flag is set, it waits a second and opens MainActivity. Otherwise, agreeing sets up the SDKs,
 * sets the flag and opens MainActivity, while declining finishes this activity.
 * presenter.openApp(0) runs at the end of onCreate either way.
 */
package com.obridor.fish.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.MApplication;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.FirstDialog;

public class SplashActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @Override
    protected int attachLayoutRes() {
        return R.layout.act_splash;
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceUtil.getIntance(this).getBoolean("IS_NOT_SHOW_FIRST")){
            try {
                // Sleeps on the thread running onCreate before starting MainActivity; an interrupt
                // skips the navigation and only prints the trace.
                Thread.sleep(1000);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            final FirstDialog dialog=new FirstDialog(this);
            dialog.show();
            dialog.setCancelListener("不同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SplashActivity.this.finish();
                }
            });
            // An outside touch cannot dismiss the dialog, so one of the two buttons has to be
            // chosen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setSureListener("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SDK setup runs only after consent, and the flag is then stored so that later
                    // launches take the first branch.
                    MApplication.getInstance().initSDK();
                    dialog.dismiss();
                    PreferenceUtil.getIntance(SplashActivity.this).putBoolean("IS_NOT_SHOW_FIRST",true);
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            });

        }

        presenter.openApp(0);

    }


}
