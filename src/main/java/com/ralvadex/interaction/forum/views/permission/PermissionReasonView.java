package com.ralvadex.interaction.forum.views.permission;

/**
 * A moderation form part that collects the reason of the action.
 */
public interface PermissionReasonView {
    String getReason();
}
