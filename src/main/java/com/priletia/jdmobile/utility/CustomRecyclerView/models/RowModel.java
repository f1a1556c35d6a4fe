/*
 * Plain data for one list row: a title, an info line, an optional accessory flag, a text color and
 * an integer tag. Each constructor fills a different subset of these fields. Fields a constructor
 * skips stay null, or 0 for the tag, until a setter fills them. The fields are protected so
 * subclasses can read and write them directly. The class is Serializable so rows can pass through
 * Java serialization.
 */
package com.priletia.jdmobile.utility.CustomRecyclerView.models;

import java.io.Serializable;

public class RowModel implements Serializable{
	protected String title;
    protected String info;
    /**
     * Boxed, so it is null unless a constructor or the setter supplies it, and callers must check
     * for null before unboxing.
     */
    protected Boolean haveAccessoryView;
    /**
     * Stored as text; turning it into an actual color is left to whatever reads it.
     */
    protected String textColor;
    /**
     * Defaults to 0 in the constructors that take no tag.
     */
    protected int tag;
    public RowModel() {

	}
    public RowModel(String title) {
        this.title = title;
    }
    
    public RowModel(Boolean haveAccessoryView){
    	this.haveAccessoryView = haveAccessoryView;
    }
    
    public RowModel(String title, String info)
    {
    	this.title = title;
    	this.info = info;
    }
    
    public RowModel(String title,Boolean haveAccessoryView){
    	this.title = title;
    	this.haveAccessoryView = haveAccessoryView;    	
    }
    
    public RowModel(String title, String info,Boolean haveAccessoryView){
    	this.title = title;
    	this.info = info;
    	this.haveAccessoryView = haveAccessoryView;
    }
    public RowModel(String title,String info, Boolean haveAccessoryView,int tag){
    	this.title = title;
    	this.info = info;
    	this.haveAccessoryView = haveAccessoryView;    	
    	this.tag = tag;
    }
    public RowModel(String title,String info, Boolean haveAccessoryView,String textColor,int tag){
    	this.title = title;
    	this.info = info;
    	this.haveAccessoryView = haveAccessoryView;    	
    	this.textColor = textColor;
    	this.tag = tag;
    }
    /**
     * Leaves title and info null, for a row that carries only the accessory flag and a tag.
     */
    public RowModel(Boolean haveAccessoryView,int tag){
    	this.haveAccessoryView = haveAccessoryView;    	
    	this.tag = tag;
    }
    public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


	public Boolean getHaveAccessoryView() {
		return haveAccessoryView;
	}

	public void setHaveAccessoryView(Boolean haveAccessoryView) {
		this.haveAccessoryView = haveAccessoryView;
	}

	public int getTag() {
		return tag;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
    
}
