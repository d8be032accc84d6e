/*
 * Holds one telecom entry as plain mutable fields: four strings and two ints, all set by the
 * constructor and most changed through matching setters. Implementing Serializable lets Java
 * serialization write a whole instance, since every field is a String or an int.
 */
package com.ralsano.airtimeloader_rwanda.model;

import java.io.Serializable;

public class Telecoms implements Serializable {
    private String name;
    private String loadCode;
    private String imageIcon;
    private String description;

    private int color;
    private int localIcon;

    /**
     * Arguments map to fields in declaration order, with the four strings first and then the two
     * ints; each value is stored as given, so a null string stays null.
     */
    public Telecoms(String name, String loadCode, String imageIcon, String description, int color, int localIcon){
        this.name = name;
        this.loadCode = loadCode;
        this.imageIcon = imageIcon;
        this.description = description;
        this.color = color;
        this.localIcon = localIcon;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
