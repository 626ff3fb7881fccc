// Stand-in for com.huawei.hmf.tasks.OnCompleteListener (Huawei HMS SDK, not served by any registry).
// Written from the app's callers: told once a Task has finished.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
