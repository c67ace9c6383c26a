/*
 * User profile model with public fields, getter/setter pairs and a nested Friendship_status of
 * relationship flags, inheriting display_type from Model_BannerView. Two paths build it from a
 * Model_User, and they copy different fields. The constructor copies the id, both HD picture URLs,
 * the username, the name and the description. convert copies the id, the username, the name, the
 * standard picture URL and the private and verified flags. Both parse the string user id with
 * Long.parseLong, so a null or non-numeric id throws NumberFormatException before any field is
 * set.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.models;

public class Model_InstaUser extends Model_BannerView {
    public String biography;
    public String full_name;
    public String profile_pic_id;
    public String profile_pic_url;
    public String profile_pic_url_hd;
    public String username;
    /**
     * Numeric user id. Model_User keeps it as a decimal string, so pk 42 is stored there as "42".
     */
    public long pk;
    /**
     * Both flags start false and stay false when the object comes from the Model_User constructor,
     * which does not copy them.
     */
    public boolean is_private = false;
    public boolean is_verified = false;

    /**
     * Null until setFriendship_status is called; neither conversion from Model_User fills it.
     */
    private Friendship_status friendship_status;

    /**
     * Five boolean relationship flags, all false until set. Its is_private is a separate field
     * from the outer class's is_private, and the two are not synced.
     */
    public static class Friendship_status {

        private boolean following;
        private boolean incoming_request;
        private boolean is_bestie;
        private boolean is_private;
        private boolean outgoing_request;

        public boolean isFollowing() {
            return following;
        }

        public boolean isIncoming_request() {
            return incoming_request;
        }

        public boolean isIs_bestie() {
            return is_bestie;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public boolean isOutgoing_request() {
            return outgoing_request;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }
    }

    public Model_InstaUser() {
    }

    /**
     * Maps hd_dp to profile_pic_url, hd_dp2 to profile_pic_url_hd and description to biography.
     * The flags, profile_pic_id and friendship_status keep their defaults.
     */
    public Model_InstaUser(Model_User model_user) {
        setPk(Long.parseLong(model_user.getUser_id()));
        setProfile_pic_url(model_user.getHd_dp());
        setProfile_pic_url_hd(model_user.getHd_dp2());
        setUsername(model_user.getUsername());
        setFull_name(model_user.getName());
        setBiography(model_user.getDescription());
    }

    /**
     * Uses dp rather than hd_dp for profile_pic_url and copies both flags. biography,
     * profile_pic_url_hd and profile_pic_id stay null.
     */
    public static Model_InstaUser convert(Model_User model_user) {
        Model_InstaUser model_instaUser = new Model_InstaUser();
        model_instaUser.setUsername(model_user.getUsername());
        model_instaUser.setIs_private(model_user.isIs_private());
        model_instaUser.setIs_verified(model_user.isIs_verified());
        model_instaUser.setPk(Long.parseLong(model_user.getUser_id()));
        model_instaUser.setFull_name(model_user.getName());
        model_instaUser.setProfile_pic_url(model_user.getDp());
        return model_instaUser;
    }

    public String getBiography() {
        return this.biography;
    }

    /**
     * Returns null unless a status was set explicitly.
     */
    public Friendship_status getFriendship_status() {
        return this.friendship_status;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public long getPk() {
        return this.pk;
    }

    public String getProfile_pic_id() {
        return this.profile_pic_id;
    }

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public String getProfile_pic_url_hd() {
        return this.profile_pic_url_hd;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isIs_private() {
        return this.is_private;
    }

    public boolean isIs_verified() {
        return this.is_verified;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFriendship_status(Friendship_status friendship_status) {
        this.friendship_status = friendship_status;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setProfile_pic_url_hd(String profile_pic_url_hd) {
        this.profile_pic_url_hd = profile_pic_url_hd;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
