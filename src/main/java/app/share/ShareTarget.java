/*
 * Pairs each share destination with the Android package name that ShareUtils targets. The value of
 * OTHER is matched to open a system chooser instead of one app.
 */
package app.share;

public enum ShareTarget {
    FACEBOOK_ID("com.facebook.katana"),
    MESSENGER_ID("com.facebook.orca"),
    INSTAGRAM_ID("com.instagram.android"),
    WHATSAPP_ID("com.whatsapp"),
    TWITTER_ID("com.twitter.android"),
    SNAPSHAT_ID("com.snapchat.android"),
    HIKE_ID("com.bsb.hike"),
    OTHER("com.android.all");

    public String packageName = "";

    ShareTarget(String packageName) {
        this.packageName = packageName;
    }
}
