/*
 * Immutable holder of five text values describing one map entry, all set once through the
 * constructor and read back through getters. No field changes after construction.
 */
package com.drarenor.dreamdev.model;

public class Maps {

    private final String name;
    private final String category;
    private final String image;
    private final String download;
    private final String description;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getDownload() {
        return download;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Arguments are stored exactly as given, with no null or empty checks, in parameter order.
     */
    public Maps(String nm, String cat, String img, String dow, String des) {
        name = nm;
        category = cat;
        image = img;
        download = dow;
        description = des;
    }


}
