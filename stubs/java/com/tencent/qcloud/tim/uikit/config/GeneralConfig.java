// Stand-in for com.tencent.qcloud.tim.uikit.config.GeneralConfig (TUIKit, a source module no
// registry serves). The app sets the defaults; the local IM has no general options.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
