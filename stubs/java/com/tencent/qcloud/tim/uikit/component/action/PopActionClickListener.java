// Stand-in for com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener (TUIKit, a
// source module no registry serves). Told when a pop-menu entry is chosen for an item.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
