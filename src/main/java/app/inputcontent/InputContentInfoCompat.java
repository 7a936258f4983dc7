/*
 * Holds a committed content item's content URI, description and link URI behind one interface
 * across API levels. The first constructor picks the implementation. On API 25 and above it picks
 * a wrapper around the platform InputContentInfo, and below that it picks a plain holder of the
 * three values. Callers that already have a platform object, as CommitContentInputConnection does,
 * pass a ready Api25InputContentInfo to the second constructor instead. The outer class has no
 * accessors of its own, so callers reach the values through its public impl field.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The version check decides the implementation once, at construction; the impl field is
        // final and never switches afterwards.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25InputContentInfo(contentUri, description, linkUri);
        } else {
            impl = new BaseInputContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Accepts any implementation as given, including null, which would make every later call
     * through impl throw.
     */
    public InputContentInfoCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    public static final class BaseInputContentInfo implements InputContentInfoImpl {

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseInputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // BaseInputContentInfo does nothing.
        }

        /**
         * Returns null because there is no platform object below API 25.
         */
        @Override
        public Object getInputContentInfo() {
            return null;
        }
    }

    public static final class Api25InputContentInfo implements InputContentInfoImpl {

        public final InputContentInfo inputContentInfo;

        public Api25InputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Casts its argument, so passing a non-InputContentInfo throws ClassCastException here,
         * while null is stored and fails only on the first getter call.
         */
        public Api25InputContentInfo(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        /**
         * Forwards to the platform object, whereas the base implementation's version does nothing.
         */
        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        /**
         * Returns the wrapped platform object, typed as Object so the interface does not need the
         * API 25 class.
         */
        @Override
        public Object getInputContentInfo() {
            return inputContentInfo;
        }
    }
    /**
     * Common contract for both implementations; getInputContentInfo returns null from the base one
     * and the platform object from the API 25 one.
     */
    public interface InputContentInfoImpl {

        android.net.Uri getContentUri();

        android.content.ClipDescription getDescription();

        android.net.Uri getLinkUri();

        void requestPermission();

        Object getInputContentInfo();
    }
}
