/*
 * Pairs a label group's position in the list with the ids chosen in that group.
 */
package com.cybetra.yami.ui.home.bean;

import java.util.ArrayList;

/**
 * The label ids chosen under the label group at position.
 */
public class ChooseLabelBean {
    /**
     * Defaults to 0, the first group, if never set.
     */
    private int position;
    /**
     * Null until setChooseList is called. The setter keeps the caller's list itself, so later
     * edits to that list show here.
     */
    private ArrayList<String> chooseList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<String> getChooseList() {
        return chooseList;
    }

    public void setChooseList(ArrayList<String> chooseList) {
        this.chooseList = chooseList;
    }
}
