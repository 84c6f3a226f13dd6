/*
 * Lets the user choose one of three visibility levels and returns the choice to the caller.
 * authority starts at 1 with the public row highlighted. Tapping a row stores its level,
 * highlights that row and dims the other two. tv_edit hands the level back in the result Intent
 * under the key authority and closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class AuthorityActivity extends ToolBarColorActivity {
    @Bind(R.id.tv_public)
    TextView mTvPublic;
    @Bind(R.id.iv_public)
    ImageView mIvPublic;
    @Bind(R.id.tv_only_f)
    TextView mTvOnlyF;
    @Bind(R.id.iv_only_f)
    ImageView mIvOnlyF;
    @Bind(R.id.tv_me)
    TextView mTvMe;
    @Bind(R.id.iv_me)
    ImageView mIvMe;

    /**
     * Only 1, 2 or 3 is ever stored, and only row taps change it.
     */
    private int authority = 1;//1公开   2仅粉丝可见  3仅自己可见

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return "完成";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_authority;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Matches the starting authority of 1; the other rows keep their layout appearance until a
        // row is tapped.
        mTvPublic.setTextColor(getResources().getColor(R.color.colorWeibi2));
        mIvPublic.setVisibility(View.VISIBLE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ll_public, R.id.ll_only_f, R.id.ll_me, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_public:
                authority = 1;
                initColor(mTvPublic, mIvPublic, mTvOnlyF, mIvOnlyF, mTvMe, mIvMe);
                break;
            case R.id.ll_only_f:
                authority = 2;
                initColor(mTvOnlyF, mIvOnlyF, mTvPublic, mIvPublic, mTvMe, mIvMe);
                break;
            case R.id.ll_me:
                authority = 3;
                initColor(mTvMe, mIvMe, mTvPublic, mIvPublic, mTvOnlyF, mIvOnlyF);
                break;
            case R.id.tv_edit:
                Intent intent = new Intent();
                intent.putExtra("authority", authority);
                // The caller gets RESULT_OK with the chosen level, e.g. 2 after tapping ll_only_f.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * The first pair is marked as selected and the other two are reset. INVISIBLE keeps the hidden
     * images' space, so the rows do not shift.
     */
    private void initColor(TextView tv1, ImageView iv1, TextView tv2,
                           ImageView iv2, TextView tv3, ImageView iv3) {
        tv1.setTextColor(getResources().getColor(R.color.colorWeibi2));
        iv1.setVisibility(View.VISIBLE);
        tv2.setTextColor(getResources().getColor(R.color.colorWhite));
        iv2.setVisibility(View.INVISIBLE);
        tv3.setTextColor(getResources().getColor(R.color.colorWhite));
        iv3.setVisibility(View.INVISIBLE);
    }
}
