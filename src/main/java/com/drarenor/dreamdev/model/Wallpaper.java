/*
 * Immutable holder of two strings, set once at construction.
 */
package com.drarenor.dreamdev.model;

public class Wallpaper {

    private final String html_url;
    private final String avatar_url;

    /**
     * The first argument becomes html_url and the second becomes avatar_url.
     */
    public Wallpaper(String jdl, String img) {
        html_url = jdl;
        avatar_url = img;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getHtml_url() {
        return html_url;
    }

}
