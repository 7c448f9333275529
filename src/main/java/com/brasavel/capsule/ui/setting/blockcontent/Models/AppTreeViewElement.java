/*
 * Models a two-level tree stored as one flat list: group elements and child elements, with each
 * child's parentId holding its group's id. All the static helpers scan the whole list on every
 * call and compare ids, so their cost grows with the list length and ids are expected to be unique
 * among groups. Checked and visible flags sit on each element. The helpers read or update these
 * flags for a group's children, and the chaining setters are used to build elements.
 */
package com.brasavel.capsule.ui.setting.blockcontent.Models;

import java.util.ArrayList;

public class AppTreeViewElement {
    /**
     * Group rows and child rows share this class; this flag decides which role an element has in
     * every helper.
     */
    boolean isGroup;
    int id;
    int parentId;
    String name;
    String icon;
    boolean isCheck;
    /**
     * Starts true, so an element is shown until changeGroupElementsVisible hides it.
     */
    boolean visible = true;

    /**
     * Returns the first group whose id equals the given element's parentId, or null when there is
     * no such group.
     */
    public static AppTreeViewElement getParentElem(ArrayList<AppTreeViewElement> allElem, AppTreeViewElement groupElem)
    {
        for (AppTreeViewElement elem: allElem) {
            if(elem.isGroup) {
                if(groupElem.getParentId() == elem.getId()){
                    return elem;
                }
            }
        }
        return null;
    }

    /**
     * A group simply reports its own flag. For a child the method ORs the flags of every child
     * with the same parentId, itself included; for example, siblings with parentId 3 that are
     * unchecked, checked, unchecked give true.
     */
    public static boolean hasCheckElementInGroup(ArrayList<AppTreeViewElement> allElem, AppTreeViewElement groupElem)
    {
        if(groupElem.getIsGroup())
            return groupElem.getIsCheck();

        boolean check = false;

        for (AppTreeViewElement elem: allElem) {
            if(!elem.isGroup) {
                if(groupElem.getParentId() == elem.getParentId())
                    check = check || elem.getIsCheck();
            }
        }

        return check;
    }

    /**
     * Changes only children whose parentId equals groupId, so groups stay as they are and a group
     * with no children changes nothing.
     */
    public static void changeGroupElementsVisible(ArrayList<AppTreeViewElement> allElem, int groupId, boolean isShow)
    {
        for (AppTreeViewElement elem: allElem) {
            if(!elem.isGroup) {
                if(groupId == elem.getParentId())
                    elem.setVisible(isShow);
            }
        }
    }

    /**
     * Builds a new list of the group's children in list order; it is empty when the group has
     * none.
     */
    public static ArrayList<AppTreeViewElement> getChaldElems(ArrayList<AppTreeViewElement> allElem, AppTreeViewElement groupElem)
    {
        ArrayList<AppTreeViewElement> resArr = new ArrayList<>();
        for (AppTreeViewElement elem: allElem) {
            if(!elem.isGroup) {
                if(groupElem.getId() == elem.getParentId())
                    resArr.add(elem);
            }
        }
        return resArr;
    }

    public static int  getChaldElemsCount(ArrayList<AppTreeViewElement> allElem, AppTreeViewElement groupElem)
    {
        int count = 0;
        for (AppTreeViewElement elem: allElem) {
            if(!elem.isGroup) {
                if(groupElem.getId() == elem.getParentId())
                    count = count + 1;
            }
        }
        return count;
    }

    /**
     * Counts only children whose flag is set; with three children of which two are checked, this
     * returns 2, while getChaldElemsCount returns 3.
     */
    public static int getChaldElemsCheckCount(ArrayList<AppTreeViewElement> allElem, AppTreeViewElement groupElem)
    {
        int count = 0;
        for (AppTreeViewElement elem: allElem) {
            if(!elem.isGroup) {
                if(groupElem.getId() == elem.getParentId())
                    if(elem.getIsCheck())
                        count = count + 1;
            }
        }
        return count;
    }


    public boolean getIsGroup()
    {
        return this.isGroup;
    }
    /**
     * Each setter returns this, so an element can be built in a single chained expression.
     */
    public AppTreeViewElement setIsGroup(boolean isGroup)
    {
        this.isGroup = isGroup;
        return this;
    }
    public int getId()
    {
        return this.id;
    }
    public AppTreeViewElement setId(int id)
    {
        this.id = id;
        return this;
    }

    public int getParentId()
    {
        return this.parentId;
    }
    public AppTreeViewElement setParentId(int parentId)
    {
        this.parentId = parentId;
        return this;
    }

    public String getName()
    {
        return this.name;
    }
    public AppTreeViewElement setName(String name)
    {
        this.name = name;
        return this;
    }

    public String getIcon()
    {
        return this.icon;
    }
    public AppTreeViewElement setIcon(String icon)
    {
        this.icon = icon;
        return this;
    }

    public boolean getIsCheck()
    {
        return this.isCheck;
    }
    public AppTreeViewElement setIsCheck(boolean isCheck)
    {
        this.isCheck = isCheck;
        return this;
    }

    public boolean getVisible()
    {
        return this.visible;
    }

    public AppTreeViewElement setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
