/*
 * A ClickableSpan that, on click, asks its accessibility node to perform the stored action. It
 * passes the span id in a fresh Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID, and it ignores the
 * clicked View.
 */
package ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final AccessibilityNodeInfoCompat host;
    public final int id;
    public final int actionId;

    public AccessibilityClickableSpan(int viewId, AccessibilityNodeInfoCompat host, int action) {
        this.id = viewId;
        this.host = host;
        this.actionId = action;
    }


    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.id);
        host.performAction(actionId, arguments);
    }
}
