/*
 * Holds one blocking period: a day-of-week number, from and to times kept as strings, and the app
 * elements picked for that period. getCids reduces the list to the ids of checked elements, and a
 * UI flag records whether the period's nested list is expanded.
 */
package com.brasavel.capsule.ui.setting.blockcontent.Models;

import java.util.ArrayList;

public class ForbiddanceTimeElement {
    int id;
    String from;
    String to;
    public ArrayList<AppTreeViewElement> appsElem;
    /**
     * A view-state flag that starts collapsed and has nothing to do with the blocking data.
     */
    private boolean isRecyclerOpen = false;
    int dow;

    /**
     * Collects the ids of every checked element in list order, groups and children alike; when
     * nothing is checked the list is empty.
     */
    public ArrayList<Integer> getCids() {
        ArrayList<Integer> cids = new ArrayList<>();
        for (AppTreeViewElement appTreeViewElement : appsElem) {
            if(appTreeViewElement.isCheck){
                cids.add(appTreeViewElement.getId());
            }
        }
        return cids;
    }

    public ArrayList<AppTreeViewElement> getAppsElem()
    {return this.appsElem;}

    public ForbiddanceTimeElement setAppsElem(ArrayList<AppTreeViewElement> appsElem)
    {this.appsElem = appsElem; return this;}

    public int getId()
    {return this.id;}

    public ForbiddanceTimeElement setId(int res)
    {this.id = res; return this;}

    public String getFrom()
    {return this.from;}

    public ForbiddanceTimeElement setFrom(String res)
    {this.from = res; return this;}

    public String getTo()
    {return this.to;}

    public ForbiddanceTimeElement setTo(String res)
    {this.to = res; return this;}

    public boolean isRecyclerOpen()
    {return isRecyclerOpen;}

    public void setIsRecyclerOpen(Boolean fl)
    {this.isRecyclerOpen = fl;}

    public int getDow()
    {return this.dow;}

    public ForbiddanceTimeElement setDow(int res)
    {this.dow = res; return this;}


}
