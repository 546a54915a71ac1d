// Stand-in for ShareSDK's Platform: accepts share and login calls; no client app here, so no result arrives.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    private final String name;
    private PlatformActionListener platformActionListener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /**
     * Always false here; ShareSDK tells whether a stored authorization is still valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void authorize() {
    }

    /**
     * Does nothing and never calls the PlatformActionListener, whereas ShareSDK shares and reports
     * the outcome to it.
     */
    public void share(ShareParams params) {
    }

    public static class ShareParams {
        private String title, titleUrl, text, url, imageUrl, imagePath, site, siteUrl;
        private String[] imageArray;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String s) { title = s; }
        public void setTitleUrl(String s) { titleUrl = s; }
        public void setText(String s) { text = s; }
        public void setUrl(String s) { url = s; }
        public void setImageUrl(String s) { imageUrl = s; }
        public void setImagePath(String s) { imagePath = s; }
        public void setImageData(Bitmap b) { imageData = b; }
        public void setImageArray(String[] a) { imageArray = a; }
        public void setSite(String s) { site = s; }
        public void setSiteUrl(String s) { siteUrl = s; }
        public void setShareType(int t) { shareType = t; }
    }
}
