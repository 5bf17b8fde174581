package com.ralvadex.personalcenter.database.model;

/**
 * The signed-in user as the personal centre's card shows it.
 */
public class UserInfo {
    public String showName;
    public String avatarPath;
    public int bigVType;
    public int memberType;
    public int level;
    public String userLevel;
    public String levelUrl;
    public String identityCarSerialName;
    public boolean liveAnchor;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public int getBigVType() {
        return bigVType;
    }

    public void setBigVType(int bigVType) {
        this.bigVType = bigVType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getLevel() {
        return level;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getIdentityCarSerialName() {
        return identityCarSerialName;
    }

    public boolean isLiveAnchor() {
        return liveAnchor;
    }

    public boolean isBigV() {
        return bigVType > 0;
    }

    /**
     * Blue badge (organisation): big-V type 2 (see RoleIcons).
     */
    public boolean isBlueV() {
        return bigVType == 2;
    }

    /**
     * Author badge: big-V type 3 (see RoleIcons).
     */
    public boolean isAuthor() {
        return bigVType == 3;
    }
}
