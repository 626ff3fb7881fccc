// Stand-in for com.tencent.qcloud.tim.uikit.config.CustomFaceConfig (TUIKit, a source module no
// registry serves). The app sets the default (no custom emoji groups); the local chat is text only.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
