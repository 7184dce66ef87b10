/*
 * One ad-network entry: platform id, name, priority, up to four keys, and place groups keyed by
 * list type. Rations order by ascending priority, and parsePlaces fills the place groups from a
 * JSON array.
 */
package com.beldavia.ads.aggregationads.config;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ration implements Comparable<Object> {

	public String adPlatId = "";
	public String name = "";
	public int priority = 1;
	public String key = "";
    public String key2 = "";
    public String key3 = "";
    public String key4 = "";
    public HashMap<Integer, PlaceGroup> placesByType = new HashMap<Integer, PlaceGroup>();
    
    public Ration() {
    	super();
    }
    
    /**
     * Throws ClassCastException for a non-Ration argument; equal priorities compare as 0, and a
     * lower priority sorts first.
     */
    @Override
	public int compareTo(Object o) {
		int prio = ((Ration) o).priority;
        if (this.priority < prio) {
                return -1;
        } else if (this.priority > prio) {
                return 1;
        }
        return 0;
    }
    
    @Override
    public String toString() {
            return "Ration [adplatid=" + adPlatId + ", name=" + name + ", priority=" + priority + ", key=" + key + ", key2=" + key2 + "]";
    }
	
    /**
     * Each element needs "key" and "place"; if either is missing, parsing stops at that element
     * and keeps the groups already added. A missing list_type maps to 0, and a repeated list_type
     * replaces the earlier group.
     */
    public final void parsePlaces(JSONArray places) {
		if (places == null || places.length() <= 0) return;
		try {
			for (int i = 0; i < places.length(); i++) {
				JSONObject placeMap = places.getJSONObject(i);
				
				int listType = placeMap.optInt("list_type");
				PlaceGroup placeGroup = new PlaceGroup(this);
				placeGroup.key = placeMap.getString("key");
				
				JSONArray placeArray = placeMap.getJSONArray("place");
				int len = placeArray.length();
				placeGroup.places = new int[len];
				for (int j = 0; j < len; ++j) {
					placeGroup.places[j] = placeArray.getInt(j);
				}
				// Example: a place array of [5, 2, 9] is stored as [2, 5, 9].
				Arrays.sort(placeGroup.places);
				
				placesByType.put(listType, placeGroup);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
