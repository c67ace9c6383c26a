/*
 * Gson model of the ad configuration response: a status flag and message plus data, which nests
 * publisher id and name and a publishers object whose admob entry holds banner, interstitial,
 * native and open units, each with an id and show_time. Fields without @SerializedName map to JSON
 * keys of the same name, and keys absent from the response leave null, 0 or false.
 */
package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import com.google.gson.annotations.SerializedName;

public class Model_ApiAds {
    /**
     * Null when the response has no data object, so callers must check it before walking into
     * publishers.
     */
    public Data data;
    public String message;
    /**
     * False when the key is missing from the response.
     */
    public boolean status;

    public static class Data {
        public int publisher_id;
        public String publisher_name;
        public publishers publishers;

        public Data() {
        }

        public int getPublisher_id() {
            return this.publisher_id;
        }

        public String getPublisher_name() {
            return this.publisher_name;
        }

        public publishers getPublishers() {
            return this.publishers;
        }

        /**
         * The lowercase type name matters only as a type; the field above it reads the publishers
         * key by its own field name.
         */
        public static class publishers {
            /**
             * Only the admob key is read from publishers; Gson skips any other keys in that
             * object.
             */
            @SerializedName("admob")
            public Admob admob;

            public publishers() {
            }

            public Admob getAdmob() {
                return this.admob;
            }

            /**
             * Each of its four fields is null when its JSON key (banner, interstitial, native or
             * open) is absent.
             */
            public class Admob {
                @SerializedName("banner")
                public Admob_Banner admob_banner;
                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;
                @SerializedName("native")
                public Admob_Native admob_native;
                @SerializedName("open")
                public Admob_OpenAd admob_open;

                public Admob() {
                }

                public Admob_Banner getAdmob_banner() {
                    return this.admob_banner;
                }

                public Admob_Interstitial getAdmob_interstitial() {
                    return this.admob_interstitial;
                }

                public Admob_Native getAdmob_native() {
                    return this.admob_native;
                }

                public Admob_OpenAd getAdmob_open() {
                    return this.admob_open;
                }

                /**
                 * Banner, interstitial, open and native units share one shape: id is the ad unit
                 * id string and show_time an int that is 0 when absent.
                 */
                public class Admob_Banner {
                    @SerializedName("id")
                    public String admob_banner_id;
                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    public Admob_Banner() {
                    }

                    public String getAdmob_banner_id() {
                        return this.admob_banner_id;
                    }

                    public int getAdmob_banner_show_time() {
                        return this.admob_banner_show_time;
                    }
                }

                public class Admob_Interstitial {
                    @SerializedName("id")
                    public String admob_interstitial_id;
                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    public Admob_Interstitial() {
                    }

                    public String getAdmob_interstitial_id() {
                        return this.admob_interstitial_id;
                    }

                    public int getAdmob_interstitial_show_time() {
                        return this.admob_interstitial_show_time;
                    }
                }

                /**
                 * Filled from the open JSON object; its id is the value an app-open ad load would
                 * need.
                 */
                public class Admob_OpenAd {
                    @SerializedName("id")
                    public String admob_OpenAd_id;
                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;

                    public Admob_OpenAd() {
                    }

                    public String getAdmob_OpenAd_id() {
                        return this.admob_OpenAd_id;
                    }

                    public int getAdmob_OpenAd_show_time() {
                        return this.admob_OpenAd_show_time;
                    }
                }

                public class Admob_Native {
                    @SerializedName("id")
                    public String admob_Native_id;
                    @SerializedName("show_time")
                    public int admob_Native_show_time;

                    public Admob_Native() {
                    }

                    public String getAdmob_Native_id() {
                        return this.admob_Native_id;
                    }

                    public int getAdmob_Native_show_time() {
                        return this.admob_Native_show_time;
                    }
                }
            }
        }
    }

    /**
     * Top-level getters only return fields; nothing is checked or defaulted beyond what Gson
     * leaves.
     */
    public Data getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isStatus() {
        return this.status;
    }
}
