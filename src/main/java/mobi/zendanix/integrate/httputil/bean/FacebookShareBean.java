/*
 * Immutable share content (link, title, description and image URL) wrapped in a DataBean, which
 * FacebookManager's share and game request take and read through the getters.
 */
package mobi.zendanix.integrate.httputil.bean;

public class FacebookShareBean {
    private final DataBean data;

    public FacebookShareBean(String shareUrl, String title, String descrip, String imgUrl) {
        data = new DataBean(shareUrl, title, descrip, imgUrl);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private final String SHARE_URL;
        private final String TITLE;
        private final String DESCRIP;
        private final String IMG_URL;

        /**
         * Package-private, so only FacebookShareBean makes a DataBean; values, nulls included, are
         * stored as given without checks.
         */
        DataBean(String SHARE_URL, String TITLE, String DESCRIP, String IMG_URL) {
            this.SHARE_URL = SHARE_URL;
            this.TITLE = TITLE;
            this.DESCRIP = DESCRIP;
            this.IMG_URL = IMG_URL;
        }

        public String getSHARE_URL() {
            return SHARE_URL;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getDESCRIP() {
            return DESCRIP;
        }

        public String getIMG_URL() {
            return IMG_URL;
        }
    }
}
