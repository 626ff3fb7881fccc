// Stand-in for com.tencent.imsdk.TIMFriendshipManager (Tencent IM SDK v4 API; the real SDK needs the
// IM cloud). Written from the app's callers: keeps the logged-in user's profile fields locally.
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final HashMap<String, Object> selfProfile = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        selfProfile.putAll(profileMap);
        callback.onSuccess();
    }

    public HashMap<String, Object> getSelfProfile() {
        return new HashMap<>(selfProfile);
    }
}
