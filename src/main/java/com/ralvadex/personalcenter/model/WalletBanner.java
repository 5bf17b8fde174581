package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * Banners of the wallet area of the personal centre.
 */
public class WalletBanner {
    public List<Banner> list;

    public static class Banner {
        public String image;
        public String url;
        public String button;
    }
}
