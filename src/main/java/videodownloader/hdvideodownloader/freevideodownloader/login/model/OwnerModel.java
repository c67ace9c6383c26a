package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import e.k.e.d0.b;

import java.io.Serializable;

/**
 * Username is public and capitalised. getUsername returns that same field.
 */
public class OwnerModel implements Serializable {
    @b("username")
    public String Username;

    public String getUsername() {
        return this.Username;
    }
}
