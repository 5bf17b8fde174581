package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;

/**
 * A user's profile page: counts, follow and black-list state, identity and community roles.
 */
public class PersonalInfo {
    public String avator;
    public String avatarOriginalPath;
    public String backgroundPath;
    public String meidaName;
    public String summary;
    public String link;
    public int type;
    public int gender;
    public int authStatus;
    public int followCount;
    public int fanCount;
    public int approveCount;
    public int memberCount;
    public int followStatus;
    public int blackStatus;
    public int mediaUid;
    public int orgUserId;
    public int authenCarMasterId;
    public String authenUrl;
    public int serialId;
    public String serialName;
    public boolean hasVideo;
    public int hasProject;
    public int hasComment;
    public int hasAnswer;
    public int showLocation;
    public String showCityName;
    public int userLevel;
    public String userLevelName;
    public String levelUrl;
    public Roles roles;
    public boolean isCahe;

    public String getShowCityName() {
        return showCityName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getAvatarOriginPath() {
        return avatarOriginalPath;
    }

    public String getUserLevel() {
        return userLevelName;
    }

    public boolean isFocus() {
        return followStatus != 0;
    }

    public boolean showLocation() {
        return showLocation == 1;
    }

    private static boolean on(Role role) {
        return role != null && role.state == 1;
    }

    public boolean isDraronoAuthor() {
        return roles != null && on(roles.yicheauthor);
    }

    public boolean isPersonalOrganizationAuthor() {
        return roles != null && on(roles.organization) && type == 1;
    }

    public boolean isEnterpriseOrganizationAuthor() {
        return roles != null && on(roles.organization) && type != 1;
    }

    public boolean isAuthor() {
        return isDraronoAuthor() || (roles != null && on(roles.organization));
    }

    public boolean isOrganOrYCAuthor() {
        return isAuthor();
    }

    public String getIdentyExpert() {
        return roles != null && on(roles.technician) ? roles.technician.description : "";
    }

    public String getCommunityDescription() {
        return roles != null && roles.community != null ? roles.community.description : "";
    }

    public String getCommunityContent() {
        return roles != null && roles.community != null ? roles.community.showForumName : "";
    }

    public String getForumName() {
        return roles != null && roles.community != null && roles.community.forumName != null ? roles.community.forumName : "";
    }

    public boolean isModerator() {
        return roles != null && roles.community != null && roles.community.isModerator;
    }

    public boolean isCommunityClickable() {
        return roles != null && roles.community != null && roles.community.viewFlag;
    }
}
