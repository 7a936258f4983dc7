/*
 * Wraps an InputConnection so that committed content is offered first to a listener, and passes
 * the call on to the wrapped connection only when the listener declines it.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class CommitContentInputConnection extends InputConnectionWrapper {

    public final CommitContentListener listener;

    public CommitContentInputConnection(InputConnection inputConnection, boolean mutable, CommitContentListener commitContentListener) {
        super(inputConnection, mutable);
        this.listener = commitContentListener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or when the platform passes null, the listener receives null instead of a
        // wrapper, so listeners must handle a null argument.
        InputContentInfoCompat inputContentInfoCompat = inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                ? new InputContentInfoCompat(new InputContentInfoCompat.Api25InputContentInfo(inputContentInfo))
                : null;
        // If the listener returns true the call ends with true and the wrapped connection never
        // sees the content.
        return listener.onCommitContent(inputContentInfoCompat, flags, opts) ? true : super.commitContent(inputContentInfo, flags, opts);
    }
}
