package ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final AccessibilityHost host;
    public final int id;
    public final int actionId;

    public AccessibilityClickableSpan(int viewId, AccessibilityHost host, int action) {
        this.id = viewId;
        this.host = host;
        this.actionId = action;
    }


    @Override
    public void onClick(View view) {
        // The span id goes in the bundle so the node can tell which span was clicked when several
        // share one action id.
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.id);
        host.nodeInfo.performAction(actionId, arguments);
    }
}
