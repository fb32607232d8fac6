/*
 * Pairs a display title with an image resource id; the adapter reads both through the getters.
 */
package com.brimelio.category;

public   class CategoryItem
{
	 private String title="";
	 int resID=0;
	 public CategoryItem( String Text,int nResID)
	 {
	  title = Text;
	  resID = nResID;
	 }
	 public String getTitle()
	 {
	  return title;
	 }
	 public int getImageRes()
	 {
	  return resID;
	 }
	}
