// Stand-in for MultiSpinnerSearch's KeyPairBoolData (com.androidbuts.multispinnerfilter), which no registry
// serves: one choice of the multi-select spinner: id, name and whether it is selected.
package com.androidbuts.multispinnerfilter;

public class KeyPairBoolData {
    private long id;
    private String name;
    private boolean selected;

    public KeyPairBoolData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
