/*
 * Holds one sound's asset file name and the picture file name derived from it, both fixed when
 * built.
 */
package com.norveria.hornandsirensounds.model;

public class MainModel {
    private String name;
    private String imageName;

    public MainModel(String name, String imageName) {
        this.name = name;
        this.imageName = imageName;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }
}
