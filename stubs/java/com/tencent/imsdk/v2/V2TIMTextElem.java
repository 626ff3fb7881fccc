// Stand-in for com.tencent.imsdk.v2.V2TIMTextElem (Tencent IM SDK; the real SDK needs the IM cloud).
// The text body of a V2TIMMessage.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    public V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
