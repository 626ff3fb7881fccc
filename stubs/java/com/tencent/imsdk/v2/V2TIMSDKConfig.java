// Stand-in for com.tencent.imsdk.v2.V2TIMSDKConfig (Tencent IM SDK; the real SDK needs the IM cloud).
// The app only creates it with its defaults and hands it to TUIKitConfigs; the local IM has no options.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
