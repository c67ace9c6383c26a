package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import e.k.e.d0.b;

import java.io.Serializable;

/**
 * user may be null. Only id can be reassigned through a setter.
 */
public class ModelTray implements Serializable {
    @b("id")
    private String id;
    @b("user")
    private ModelUser user;

    public String getId() {
        return this.id;
    }

    public ModelUser getUser() {
        return this.user;
    }

    public void setId(String id) {
        this.id = id;
    }
}
