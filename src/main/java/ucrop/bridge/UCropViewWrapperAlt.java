/*
 * Holds a UCropView in a public final field as a CropViewStateListener and declares no methods of
 * its own.
 */
package ucrop.bridge;

import com.yalantis.ucrop.view.UCropView;

import callback.CropViewStateListener;

public class UCropViewWrapperAlt implements CropViewStateListener {

    public final UCropView cropView;

    public UCropViewWrapperAlt(UCropView cropView) {
        this.cropView = cropView;
    }
}
