/*
 * Immutable description of a frame entry: id, preview URL, background link, category name and
 * whether it is pro. Equality, hashing and the text form cover all five fields.
 */
package app.category.item;

public final class Item {
    public final String background;
    public final String categoryName;
    public final boolean isPro;
    public final int itemId;
    public final String preview;

    public Item(int itemId, String preview, String background, String categoryName, boolean isPro) {
        this.itemId = itemId;
        this.preview = preview;
        this.background = background;
        this.categoryName = categoryName;
        this.isPro = isPro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Item) {
            Item item = (Item) obj;
            // Any difference in the id, the three strings or the pro flag makes the two items
            // unequal.
            if (this.itemId != item.itemId || !this.preview.equals(item.preview) || !this.background.equals(item.background) || !this.categoryName.equals(item.categoryName) || this.isPro != item.isPro) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2 = this.itemId * 31;
        String str = this.preview;
        int i = 0;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = (hashCode2 + hashCode) * 31;
        String str2 = this.background;
        // Each step multiplies by 31 before adding the next field, and null strings add 0.
        int hashCode3 = (i2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.categoryName;
        if (str3 != null) {
            i = str3.hashCode();
        }
        // For example, id 1 with all strings null and isPro true gives 31, then 961, then 29791,
        // and finally 29791*31 + 1 = 923522.
        return (hashCode3 + i) * 31 + (this.isPro ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels here (Preview, BG, cat_name, IsPro) differ from the field names.
        return "Item(itemId=" +
                this.itemId +
                ", Preview=" +
                this.preview +
                ", BG=" +
                this.background +
                ", cat_name=" +
                this.categoryName +
                ", IsPro=" +
                this.isPro +
                ")";
    }
}
