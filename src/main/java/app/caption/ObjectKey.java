/*
 * Glide cache key that wraps any object: two keys are equal and hash alike when their wrapped
 * objects do, and the disk cache key is the UTF-8 bytes of the object's toString.
 */
package app.caption;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class ObjectKey implements Key {
    /**
     * Must be non-null, because equals, hashCode and updateDiskCacheKey all dereference it.
     */
    public final Object object;

    public ObjectKey(Object object2) {
        this.object = object2;
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            messageDigest.update(this.object.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
