/*
 * Value type for a category, made of an id, a name and its list of Items. Equality, hashing and
 * the text form are built from all three fields.
 */
package app.category.item;

import java.util.List;

public final class Category {
    public final int categoryId;
    public final String categoryName;
    public final List<Item> itemList;

    public Category(int categoryId, String categoryName, List<Item> itemList) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.itemList = itemList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Category) {
            Category category = (Category) obj;
            // Two categories are equal only when the id, the name and the item list (compared with
            // List.equals) all match.
            if (this.categoryId != category.categoryId || !this.categoryName.equals(category.categoryName) || !this.itemList.equals(category.itemList)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. For example, id 2 with a null name and a null list gives (2*31 +
        // 0)*31 + 0 = 1922.
        int hashCode;
        int hashCode2 = this.categoryId * 31;
        String str = this.categoryName;
        int i = 0;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = (hashCode2 + hashCode) * 31;
        List<Item> list = this.itemList;
        if (list != null) {
            i = list.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {

        return "Category(categoryId=" +
                this.categoryId +
                ", categoryName=" +
                this.categoryName +
                ", itemList=" +
                this.itemList +
                ")";
    }
}
