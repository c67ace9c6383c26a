package app.stickers.model;

/**
 * One entry of the sticker store's category list; the category's data itself is kept in the
 * sticker table.
 */
public class CategoryItem {
}
