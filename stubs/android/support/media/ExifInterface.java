// Stand-in for the support library's ExifInterface (com.android.support:exifinterface, not served by the
// registries here), with which Picasso reads a photo file's orientation: androidx's ExifInterface, which the
// build has, under its pre-androidx name.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
