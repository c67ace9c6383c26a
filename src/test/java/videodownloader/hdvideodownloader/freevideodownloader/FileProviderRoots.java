package videodownloader.hdvideodownloader.freevideodownloader;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps its roots in a static cache, while every test has its own storage folders. */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    public static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
