// Stand-in for com.github.florent37:inline-activity-result's FailCallback (not served here).
package com.github.florent37.inlineactivityresult.callbacks;

import com.github.florent37.inlineactivityresult.Result;

public interface FailCallback {
    void onFailed(Result result);
}
