/*
 * Forms a region tree in which each node nests its children in sub; toString yields only the name
 * for display.
 */
package com.cybetra.yami.ui.user.bean;

import java.util.List;

public class CityBean {

    /**
     * name : 北京
     * id : 110000
     * sub : [{"id":"110000","name":"北京","sub":[{"id":"110100","name":"北京"}]}]
     */
    public String name;
    public String id;
    public List<CityBean> sub;

    @Override public String toString() {
        return name;
    }
}
