/*
 * A plain fastjson binding for the store's group list. Every field is public and matches a JSON
 * key by name, so renaming a field stops that key from being filled. Nothing here checks, converts
 * or defaults values: an absent key leaves null, or 0 for id. OnlineStoreChecker reads the same
 * layout directly from a JSONObject instead of through this class.
 */
package pridatix.libfuncview.res;

import java.util.List;

/**
 * The effect store's group list as the server sends it (parsed with fastjson):
 * {"data":[{"name","icon","conf":[{"uniqid","position","is_lock",...,"material":{"id","name","icon",...}}]}]}
 */
public class MaterialGroupJsonRes {
    /**
     * Null when the reply has no data key.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public String icon;
        public List<ConfBean> conf;

        public String getName() { return name; }
        public String getIcon() { return icon; }
        public List<ConfBean> getConf() { return conf; }

        public static class ConfBean {
            /**
             * Flags, numbers and times all stay strings; nothing here parses them, so a numeric
             * comparison needs an explicit parse.
             */
            public String uniqid, position, is_lock, is_hot, is_new, is_rec, is_m_banner, is_h_banner, is_h_cell,
                    is_paid, sort_num, min_version, max_version, update_time, g_id;
            /**
             * Null when a conf entry has no material; OnlineStoreChecker skips such entries.
             */
            public MaterialBean material;

            public String getUniqid() { return uniqid; }
            public String getPosition() { return position; }
            public String getIs_lock() { return is_lock; }
            public String getIs_hot() { return is_hot; }
            public String getIs_new() { return is_new; }
            public String getIs_rec() { return is_rec; }
            public String getIs_m_banner() { return is_m_banner; }
            public String getIs_h_banner() { return is_h_banner; }
            public String getIs_h_cell() { return is_h_cell; }
            public String getIs_paid() { return is_paid; }
            public String getSort_num() { return sort_num; }
            public String getMin_version() { return min_version; }
            public String getMax_version() { return max_version; }
            public String getUpdate_time() { return update_time; }
            public String getG_id() { return g_id; }
            public MaterialBean getMaterial() { return material; }

            public static class MaterialBean {
                /**
                 * The only int field: fastjson converts the JSON value to int, and a missing id
                 * leaves 0.
                 */
                public int id;
                /**
                 * data_zip is the archive OnlineStoreChecker installs from; none of the other
                 * fields here is read there.
                 */
                public String name, icon, image, banner, effect_zip, data_zip, data_size, data_number, desc;

                public int getId() { return id; }
                public String getName() { return name; }
                public String getIcon() { return icon; }
                public String getImage() { return image; }
                public String getBanner() { return banner; }
                public String getEffect_zip() { return effect_zip; }
                public String getData_zip() { return data_zip; }
                public String getData_size() { return data_size; }
                public String getData_number() { return data_number; }
                public String getDesc() { return desc; }
            }
        }
    }
}
