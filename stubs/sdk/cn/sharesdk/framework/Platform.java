// Stand-in for ShareSDK's Platform: a share target known by name, and the content shared to it.
package cn.sharesdk.framework;

/**
 * Unlike ShareSDK, ShareParams here has no setters for title or url; the constructor fixes them.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private final String title;
        private String text;
        private final String url;
        private String imagePath;

        public ShareParams(String title, String text, String url, String imagePath) {
            this.title = title;
            this.text = text;
            this.url = url;
            this.imagePath = imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
