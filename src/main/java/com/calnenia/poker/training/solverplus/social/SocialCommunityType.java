/*
 * Maps each kind of social community to the drawable icon and the color resource the app shows for
 * it. Every constant fixes both ids at compile time through the generated R class, and the getters
 * hand them back for display. Many kinds have no dedicated artwork and share the generic web icon
 * with the misc color: WEB, WHATSAPP, WECHAT, TIKTOK, REDDIT, LINKEDIN, MAP, SNAPCHAT, PINTEREST
 * and MEDIUM.
 */
package com.calnenia.poker.training.solverplus.social;

import com.calnenia.poker.training.solverplus.R;

public enum SocialCommunityType {

    /**
     * The arguments run icon first, then color; adding a kind needs both resources to exist, or
     * the R reference will not compile.
     */
    DISCORD(R.drawable.ic_social_community_discord, R.color.social_community_color_type_discord),
    TWITTER(R.drawable.ic_social_community_twitter, R.color.social_community_color_type_twitter),
    FACEBOOK(R.drawable.ic_social_community_facebook, R.color.social_community_color_type_facebook),
    YOUTUBE(R.drawable.ic_social_community_youtube, R.color.social_community_color_type_youtube),
    INSTAGRAM(R.drawable.ic_social_community_instagram, R.color.social_community_color_type_instagram),
    WEB(R.drawable.ic_social_community_web, R.color.social_community_color_type_misc),
    MESSENGER(R.drawable.ic_social_community_facebook_messenger, R.color.social_community_color_type_messenger),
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

    /**
     * Fields are declared color first while the constructor takes the icon first; assignment is by
     * name, so the order difference has no effect.
     */
    private final int colorResourceId;
    private final int iconResourceId;

    SocialCommunityType(int iconResourceId, int colorResourceId) {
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
