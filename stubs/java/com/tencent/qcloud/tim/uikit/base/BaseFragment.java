// Stand-in for com.tencent.qcloud.tim.uikit.base.BaseFragment (TUIKit, a source module no registry
// serves). The base of TUIKit's screens: an androidx Fragment.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
