/*
 * Stored user record with a string user id, three picture URL fields (dp, hd_dp, hd_dp2), name,
 * description, creation date, a numeric id and private/verified flags, accessed through getters
 * and setters. The static convert builds one from a Model_InstaUser, and the Model_InstaUser
 * constructor and convert read it back.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.models;

public class Model_User {

    private String createdDate;
    private String description;
    private String dp;
    private String hd_dp;
    private String hd_dp2;
    /**
     * Numeric record id, separate from user_id; convert leaves it at 0.
     */
    private int id;
    private boolean is_private;
    private boolean is_verified;
    private String name;
    private String user_id;
    private String username;

    /**
     * The numeric pk becomes its decimal string: pk 42 gives "42", which Long.parseLong in
     * Model_InstaUser reads back as 42. profile_pic_url is written to both dp and hd_dp. hd_dp2,
     * description, createdDate and id keep their defaults. A result passed to the Model_InstaUser
     * constructor therefore gets profile_pic_url from hd_dp, but profile_pic_url_hd and biography
     * come out null.
     */
    public static Model_User convert(Model_InstaUser model_instaUser) {
        Model_User model_user = new Model_User();
        model_user.setUsername(model_instaUser.getUsername());
        model_user.setIs_private(model_instaUser.isIs_private());
        model_user.setIs_verified(model_instaUser.isIs_verified());
        model_user.setUser_id("" + model_instaUser.getPk());
        model_user.setName(model_instaUser.getFull_name());
        model_user.setDp(model_instaUser.getProfile_pic_url());
        model_user.setHd_dp(model_instaUser.getProfile_pic_url());
        return model_user;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDp() {
        return this.dp;
    }

    public String getHd_dp() {
        return this.hd_dp;
    }

    public String getHd_dp2() {
        return this.hd_dp2;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUser_id() {
        return this.user_id;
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


    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setHd_dp(String hd_dp) {
        this.hd_dp = hd_dp;
    }

    public void setHd_dp2(String hd_dp2) {
        this.hd_dp2 = hd_dp2;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
