package app.db.user;

import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

public abstract interface UserDao {
    /** The searched users, newest first. */
    List<Model_User> getAll();
}
