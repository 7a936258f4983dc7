/*
 * A shared failure listener that logs a failed sync of active packs at level 5. The message is
 * formatted here, so an empty argument array is passed.
 */
package oblanex;

import app.task.OnFailureListener;

public final class SyncErrorListener implements OnFailureListener {
    public static final OnFailureListener INSTANCE = new SyncErrorListener();

    @Override
    public final void onFailure(Exception exception) {
        AssetPackManager.logger.log(5, String.format("Could not sync active asset packs. %s", exception), new Object[0]);
    }
}
