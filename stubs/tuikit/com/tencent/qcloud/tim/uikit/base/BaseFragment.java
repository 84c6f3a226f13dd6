// Stand-in for the modified TUIKit's BaseFragment (com.tencent.qcloud.tim.uikit.base): the kit's
// fragments are platform fragments (their hosts use getFragmentManager()).
package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
