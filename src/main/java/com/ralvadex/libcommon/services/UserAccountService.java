package com.ralvadex.libcommon.services;

/**
 * The signed-in user's account.
 */
public interface UserAccountService extends IModuleService {

    /**
     * The kind of verified ("big V") account a user has.
     */
    enum BigVip {
        NONE(0), AUTHOR(3), BLUE(2), GOLD(1);

        private final int type;

        BigVip(int type) {
            this.type = type;
        }

        /** The account's big-V code: 3 author, 2 blue, 1 gold, 0 none. */
        public int getType() {
            return type;
        }
    }

    /**
     * Whether the user is a gold member.
     */
    enum GoldVip {
        NONE, GOLD
    }

    int getUserId();
}
