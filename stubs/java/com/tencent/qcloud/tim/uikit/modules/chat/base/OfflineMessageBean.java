// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean (TUIKit, a source
// module no registry serves). What an offline push notification carries to open its chat: the
// chat type (1 one-to-one, 2 group), the sender id and display name.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class OfflineMessageBean implements Serializable {
    public int chatType = 1;
    public String sender;
    public String nickname;
}
