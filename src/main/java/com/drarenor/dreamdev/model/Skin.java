/*
 * Immutable pair of a name and an install string, fixed at construction and read through getters.
 */
package com.drarenor.dreamdev.model;

public class Skin {

    private final String name;
    private final String install;

    public Skin(String nm, String in) {
        name = nm;
        install = in;
    }

    public String getName() {
        return name;
    }

    public String getInstall() {
        return install;
    }
}
