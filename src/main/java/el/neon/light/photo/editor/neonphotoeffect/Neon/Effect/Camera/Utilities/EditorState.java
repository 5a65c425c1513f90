/*
 * Process-wide static fields that activities use to hand over bitmaps and settings; a later write
 * replaces the earlier value.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities;

import android.graphics.Bitmap;

/**
 * State shared between the screens: the photo being edited, the text image that AddTextActivity
 * makes and its opacity.
 */
public class EditorState {
    public static Bitmap selectedBitmap;
    public static Bitmap textBitmap;
    public static int viewMode;
    /**
     * 255 is fully opaque.
     */
    public static int textAlpha = 255;
}
