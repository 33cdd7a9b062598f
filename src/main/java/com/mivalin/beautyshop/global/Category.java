package com.mivalin.beautyshop.global;

/**
 * A tab of a category bar: its name, whether it is selected, and a tag telling the tabs apart.
 */
public class Category {
    private String name;
    private boolean check;
    private int tag;

    public Category(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public Category(String name, boolean check, int tag) {
        this(name, check);
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public int getTag() {
        return tag;
    }
}
