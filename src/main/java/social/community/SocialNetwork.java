/*
 * Maps each supported social network to a drawable icon and a colour resource for showing a
 * CommunityLink. Many networks have no artwork of their own and share the generic web icon with
 * the misc colour. Equal resource ids therefore do not mean the same network, so code that needs
 * the network must compare the constants, not their resources.
 */
package social.community;

import com.calnenia.poker.training.solverplus.R;

public enum SocialNetwork {
    DISCORD(R.drawable.ic_social_community_discord, R.color.social_community_color_type_discord),
    TWITTER(R.drawable.ic_social_community_twitter, R.color.social_community_color_type_twitter),
    FACEBOOK(R.drawable.ic_social_community_facebook, R.color.social_community_color_type_facebook),
    YOUTUBE(R.drawable.ic_social_community_youtube, R.color.social_community_color_type_youtube),
    INSTAGRAM(R.drawable.ic_social_community_instagram, R.color.social_community_color_type_instagram),
    WEB(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    MESSENGER(R.drawable.ic_social_community_facebook_messenger, R.color.social_community_color_type_messenger),
    /**
     * From here on, every constant except TWITCH falls back to the web icon and the misc colour.
     */
    WHATSAPP(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    WECHAT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    TWITCH(R.drawable.ic_social_community_twitch, R.color.social_community_color_type_twitch),
    TIKTOK(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    REDDIT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    LINKEDIN(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    MAP(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    SNAPCHAT(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    PINTEREST(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    MEDIUM(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc);

    private final int colorResourceId;
    private final int iconResourceId;

    /**
     * The parameters come icon first and colour second, the reverse of the field declarations.
     * Both are int, so a swapped pair in a constant would still compile.
     */
    SocialNetwork(int iconResourceId, int colorResourceId) {
        this.colorResourceId = colorResourceId;
        this.iconResourceId = iconResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }
}
