/*
 * One page of group chat members, with admins listed directly and other members nested under
 * users.content. Paging fields such as number, size, first and last describe the page.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class GroupChatMemberByPageModel {
    public boolean last;
    public List<GroupChatMemberModel> admins;
    public int totalElements;
    public int totalPages;
    public int numberOfElements;
    public boolean first;
    public int size;
    public int number;
    public String sort;
    public Users users;

    public static class Users {
        public List<GroupChatMemberModel> content;
    }
}
