/*
 * Empty callback type held by StickerFrameAdapter; it declares no methods.
 */
package app.stickers.gallery;

public interface FrameClickListener {

}
