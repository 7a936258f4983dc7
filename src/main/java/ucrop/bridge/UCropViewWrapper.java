/*
 * Holds a UCropView in a public final field as a CropViewListener and declares no methods.
 */
package ucrop.bridge;

import com.yalantis.ucrop.view.UCropView;

import callback.CropViewListener;

public class UCropViewWrapper implements CropViewListener {

    public final UCropView cropView;

    public UCropViewWrapper(UCropView cropView) {
        this.cropView = cropView;
    }
}
