package app.stickers.model;

/**
 * A sticker category row: its big thumbnail, the URL of its zip, and its name.
 */
public class StickerItem {
    public String bigThumb;
    public String zipUrl;
    public String categoryName;
}
