/*
 * Shows each string of R.array.intro_pages as a full-screen, centred text page in a ViewPager. The
 * enter button appears only on the last page. The adapter creates page views on demand and removes
 * them when the pager drops them. Tapping enter opens MainActivity with a slide transition and
 * finishes this activity, so back does not return to the guide.
 */
package com.peldazo.diaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;

/**
 * First-run guide: swipe through the intro pages; the last one offers the way into the main
 * screen.
 */
public class IntroActivity extends Activity {

    private String[] mPages;
    private TextView mTvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        mPages = getResources().getStringArray(R.array.intro_pages);
        ViewPager vp = findViewById(R.id.vp_intro);
        mTvEnter = findViewById(R.id.tv_enter);
        vp.setAdapter(new IntroAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows at position 2 and hides again when swiping
                // back to 0 or 1.
                mTvEnter.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Page selection is not reported for the first page shown, so a single-page array needs
        // the button set here.
        mTvEnter.setVisibility(mPages.length == 1 ? View.VISIBLE : View.GONE);
        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        });
    }

    private class IntroAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(IntroActivity.this);
            page.setText(mPages[position]);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            page.setTextColor(getResources().getColor(R.color.colorWhite));
            // Each page fills the pager; its text is 24 sp.
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
