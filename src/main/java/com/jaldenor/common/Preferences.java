/*
 * Reads and writes app settings through SharepreferenceUtils, one key per setting, with a fixed
 * default in each getter. Two values are JSON arrays stored as strings. One is the private space
 * list of name and position pairs. The other is the reading history of book ids, newest first and
 * capped at 50. addToSpace merges scanned paths into the space list and renames files, and the
 * history getters resolve ids through BookDatabaseHelper.
 */
package com.jaldenor.common;

import android.content.Context;

import com.jaldenor.base.Base;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.model.BookItem;
import com.jaldenor.model.PrivateSpaceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jianjar.tool.SharepreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setting System Preferences
 */
public class Preferences implements Base{

    private final String returnBookKey ="nowreturnbookflag";
    private final String brightnessKey = "brightnessvalues";
    private final String leadingValuesKey = "leadingValuesflag";
    private final String orientationKey = "isrightleftorTopbuttom";
    private final String verticalCrossKey = "isvericatlorcrossscreen";
    private final String eyeShieldKey = "eyeshieldmodelflag";//true==on;false=off
    private final String bookBackgroundKey = "showbookbgflag";
    private final String animationKey = "overanimation";
    private final String personalPasswordKey = "persionspacepassword";
    private final String scaleLevelKey = "scalelevel";
	private final String nightModeKey = "isNigthmodelFlag";//true=night;false=daytime
	private final String loadHistoryKey = "loadhistoryFlag";
	private final String privateSpaceKey = "privatespaceFlag";
	private final String spacePositionKey = "spacejsonmaepositionflag";
	private final String spaceNameKey = "spacejsonnameflag";
	/**
	 * The largest number of ids addLoadHistory keeps; trimHistory removes any beyond it.
	 */
	private final int maxHistorySize = 50;


    public void setLeadingValues(Context context,int leading){
        SharepreferenceUtils.putInt(context, leadingValuesKey, leading);
    }
    public int getLeadingValues(Context context){
        return SharepreferenceUtils.getInt(context, leadingValuesKey, 12);//12 is default
    }



    public void setBrightness(Context context,int brightness){
        SharepreferenceUtils.putInt(context, brightnessKey, brightness);
    }

    public int getBrightness(Context context){
        // Returns -1 until a brightness has been stored.
        return SharepreferenceUtils.getInt(context,brightnessKey,-1);
    }



    public void setReturnBookPath(Context context,String bookpath){
        SharepreferenceUtils.putString(context, returnBookKey, bookpath);
    }

    public String getReturnBookPath(Context context){
        // Returns an empty string until a path has been stored.
        return SharepreferenceUtils.getString(context,returnBookKey,"");
    }

	
	/**
	 * Replaces the whole stored space list with the given items; an item whose put throws is still
	 * added, possibly without one of its fields.
	 */
	public void saveSpaceItems(Context context, List<PrivateSpaceItem> list){
		JSONArray array = new JSONArray();
		for(PrivateSpaceItem space : list){
			JSONObject itemObject = new JSONObject();
			try {
				itemObject.put(spacePositionKey,space.position);
				itemObject.put(spaceNameKey,space.name);
			}catch (JSONException e){
				e.printStackTrace();
			}
			array.put(itemObject);
		}
		SharepreferenceUtils.putString(context,privateSpaceKey,array.toString());
	}
	
	/**
	 * Merges scanned paths into the stored list. New items take positions after the highest stored
	 * one, so positions stay unique: the private shelf selects books by position.
	 */
	public void addToSpace(Context context,List<String> list){
		// Reads the stored list first, so existing items keep their positions and new ones are
		// numbered after them.
		List<PrivateSpaceItem> privateSpaceItems = getSpaceItems(context);
		List<String> names = new ArrayList<>();
		int nextPosition = 0;
		for(PrivateSpaceItem space : privateSpaceItems){
			names.add(space.name);
			// Positions 0, 3 and 1 give 4 as the next position; an empty list gives 0.
			nextPosition = Math.max(nextPosition, space.position + 1);
		}
		for(int i=0;i<list.size();i++){
			// Paths that already contain "mifly#" are added under their own name, unless an item
			// with exactly that name is stored.
			if(list.get(i).contains("mifly#")){
				boolean alreadyListed = false;
				for(int j=0;j<privateSpaceItems.size();j++){
					if(privateSpaceItems.get(j).name.equals(list.get(i))){
						alreadyListed = true;
					}
				}
				if(!alreadyListed){
					PrivateSpaceItem item = new PrivateSpaceItem();
					item.name = list.get(i);
					item.position = nextPosition++;
					privateSpaceItems.add(item);
				}
			}else{
				// Paths without the mark get it added via BaseUtils.addHiddenMark.
				String addMiflyName = BaseUtils.addHiddenMark(list.get(i));
				File file = new File(list.get(i));
				if(!names.contains(addMiflyName)){
					PrivateSpaceItem item = new PrivateSpaceItem();
					item.name = addMiflyName;
					item.position = nextPosition++;
					privateSpaceItems.add(item);
					// The item records the marked name, and the file on disk is then renamed to
					// it; if the rename fails, the item is dropped again.
					if(!file.renameTo(new File(addMiflyName))){
						privateSpaceItems.remove(item);
					}
				}
			}
		}
		// Unlike in saveSpaceItems, an item whose put throws is left out of the array.
		JSONArray array = new JSONArray();
		for(PrivateSpaceItem space : privateSpaceItems){
			JSONObject itemObject = new JSONObject();
			try {
				itemObject.put(spaceNameKey,space.name);
				itemObject.put(spacePositionKey,space.position);
				array.put(itemObject);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		SharepreferenceUtils.putString(context, privateSpaceKey, array.toString());
	}
	
	/**
	 * If the stored value is missing or malformed, the JSONException is caught and the items read
	 * before the failure are returned, so callers get a list, possibly empty, rather than an
	 * error.
	 */
	public List<PrivateSpaceItem> getSpaceItems(Context context){
		List<PrivateSpaceItem> list = new ArrayList<>();
		String value = SharepreferenceUtils.getString(context, privateSpaceKey, "");
		try {
			JSONArray array = new JSONArray(value);
			for(int i=0;i<array.length();i++){
				JSONObject itemObject = array.getJSONObject(i);
				PrivateSpaceItem space = new PrivateSpaceItem();
				space.position = itemObject.getInt(spacePositionKey);
				space.name = itemObject.getString(spaceNameKey);
				list.add(space);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns a fixed default until a password has been stored.
	 */
	public int getPersonalPassword(Context context){
		return SharepreferenceUtils.getInt(context,personalPasswordKey,11111);
	}
	
	public void setPersonalPassword(Context context,int password){
		SharepreferenceUtils.putInt(context,personalPasswordKey,password);
	}
	
	public int getAnimationType(Context context){
		return SharepreferenceUtils.getInt(context,animationKey, BookFormats.ANIMATION_TYPES[0]);
	}

    public void setAnimationType(Context context,int animation){
        SharepreferenceUtils.putInt(context, animationKey, animation);
    }

    public int getBookBackground(Context context){
        // Returns 2 until a background has been stored.
        return SharepreferenceUtils.getInt(context,bookBackgroundKey,2);
    }

    public void setBookBackground(Context context,int bakcgroundPosition){
        SharepreferenceUtils.putInt(context, bookBackgroundKey, bakcgroundPosition);
    }


	 /**
     * Whether eye health view .
     * @param context context.
     */
    public boolean isEyeShieldMode(Context context) {
        // Returns true until a value has been stored.
        return SharepreferenceUtils.getBoolean(context, eyeShieldKey, true);
    }
	
	public void setEyeShieldMode(Context context, boolean isEyeMode){
		SharepreferenceUtils.putBoolean(context, eyeShieldKey, isEyeMode);
	}
	
	public void setScaleLevel(Context context, int scaleLevel){
		SharepreferenceUtils.putInt(context, scaleLevelKey, scaleLevel);
	}
	
	public int getScaleLevel(Context context){
		// Returns 0 until a level has been stored.
		return SharepreferenceUtils.getInt(context,scaleLevelKey,0);
	}

    public void setVerticalOrCross(Context context,boolean isVertical){
        SharepreferenceUtils.putBoolean(context, verticalCrossKey, isVertical);
    }

    public boolean isVerticalOrCross(Context context){
        // Returns true until a value has been stored.
        return SharepreferenceUtils.getBoolean(context, verticalCrossKey, true);
    }


/**
 * Turn pages from right to left, or turn pages from top to bottom
 */

    public boolean isRightLeftOrTopBottom(Context context){
        // Returns false until a value has been stored.
        return SharepreferenceUtils.getBoolean(context, orientationKey, false);
    }

    public void setRightLeftOrTopBottom(Context context,boolean mode){
        SharepreferenceUtils.putBoolean(context, orientationKey, mode);
    }


	public boolean isImported(Context context){
		// Stored under the literal key "isFirstFlag"; false until setImported(true) is called.
		return SharepreferenceUtils.getBoolean(context,"isFirstFlag",false);
	}
	
	public void setImported(Context context,boolean imported){
		SharepreferenceUtils.putBoolean(context,"isFirstFlag",imported);
	}
	
	 /**
     * Whether night mode .
     * @param context context.
     */
    public boolean isNightMode(Context context) {
        return SharepreferenceUtils.getBoolean(context,nightModeKey,false);
    }
	
	 /**
     * Whether night mode .
     * @param context context
     */
    public void setNightMode(Context context, boolean isNightMode) {
		
        SharepreferenceUtils.putBoolean(context,nightModeKey,isNightMode);
    }
	
	/**
	 * Reads the stored ids, newest first, and resolves them to books with
	 * BookDatabaseHelper.queryBooksByIds.
	 */
	public List<BookItem> getLoadHistoryBooks(Context context){
		List<Integer> loadHistories = loadHistoryIds(context);
		BookDatabaseHelper bookDatabaseHelper = new BookDatabaseHelper(context);
		List<BookItem> books = bookDatabaseHelper.queryBooksByIds(context,loadHistories);
		return books;
	}


	/**
	 * Overwrites the history with the given books' ids in list order, without removing duplicates
	 * or trimming to maxHistorySize.
	 */
	public void saveLoadHistory(Context context, List<BookItem> books){
		JSONArray array = new JSONArray();
		for(BookItem book : books){
			array.put(book.id);
		}
		SharepreferenceUtils.putString(context, loadHistoryKey, array.toString());
	}
	
	
	public void addLoadHistory(Context context,int id){
		List<Integer> loadHistories = loadHistoryIds(context);
		// Walks backwards so a removal does not shift entries still to be checked; i is an int, so
		// remove(int) removes by position, not by value.
		for(int i=loadHistories.size()-1;i>=0;i--){
			if(loadHistories.get(i)==id){
				loadHistories.remove(i);
			}
		}
		// The id goes to the front: [3, 7, 9] with id 7 becomes [3, 9] and then [7, 3, 9].
		loadHistories.add(0,id);
		trimHistory(loadHistories);
		JSONArray array = new JSONArray();
		for(int i=0;i<loadHistories.size();i++){
			array.put(loadHistories.get(i));
		}
		SharepreferenceUtils.putString(context, loadHistoryKey, array.toString());
	}
	
	/**
	 * Removes index 50 repeatedly until at most 50 remain: a list of 52 ids loses its last two
	 * entries, the oldest.
	 */
	private void trimHistory(List<Integer> histories){
		if(histories.size()>maxHistorySize){
			histories.remove(maxHistorySize);
			trimHistory(histories);
		}
	}
	
	/**
	 * Follows the same parsing rule as getSpaceItems: a missing or malformed value yields the ids
	 * read so far, possibly none.
	 */
	private List<Integer> loadHistoryIds(Context context){
		String value = SharepreferenceUtils.getString(context, loadHistoryKey, "");
		List<Integer> list = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(value);
			for(int i=0;i<array.length();i++){
				list.add(array.getInt(i));
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return list;
	}
	
	

}
