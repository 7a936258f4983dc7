/*
 * Receives content committed through the input connection; returning true consumes it.
 */
package app.inputcontent;

import android.os.Bundle;

public interface CommitContentListener {

    boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts);
}
