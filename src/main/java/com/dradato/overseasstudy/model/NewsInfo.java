/*
 * Serializable news item built from a JSON object by parseJson. Each known key is copied only when
 * present, so absent keys leave the field at its default: null for strings, 0 for numbers and an
 * empty tag_id list.
 */
package com.dradato.overseasstudy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfo implements Serializable{
	
	public String pic;
	public String title;
	public String desc;
	public String author;
	public String url;
	public int category;
	public int clicks;
	// 文章属性的标签
	public List<Integer> tag_id = new ArrayList<Integer>();
	public String created_at;
	public String updated_at;
	public String _type;
	public int id;
	public String wx_url;
    public String distance;

    /**
     * obj must not be null. org.json converts compatible values, so "clicks":"12" yields 12 and a
     * numeric "distance" is stored as text.
     */
    public static NewsInfo parseJson(JSONObject obj) {
		NewsInfo newsInfo = null;
		try {
			newsInfo = new NewsInfo();
			if (obj.has("pic")) {
				newsInfo.pic = obj.getString("pic");
			}

			if (obj.has("title")) {
				newsInfo.title = obj.getString("title");
			}

			if (obj.has("desc")) {
				newsInfo.desc = obj.getString("desc");
			}

			if (obj.has("author")) {
				newsInfo.author = obj.getString("author");
			}

			if (obj.has("url")) {
				newsInfo.url = obj.getString("url");
			}

			if (obj.has("category")) {
				newsInfo.category = obj.getInt("category");
			}

			if (obj.has("clicks")) {
				newsInfo.clicks = obj.getInt("clicks");
			}

			if (obj.has("tag_id")) {
			}

			if (obj.has("created_at")) {
				newsInfo.created_at = obj.getString("created_at");
			}

			if (obj.has("updated_at")) {
				newsInfo.updated_at = obj.getString("updated_at");
			}

			if (obj.has("_type")) {
				newsInfo._type = obj.getString("_type");
			}

			if (obj.has("id")) {
				newsInfo.id = obj.getInt("id");
			}
			
			if(obj.has("wx_url")){
				newsInfo.wx_url = obj.getString("wx_url");
			}

            if(obj.has("distance")){
                newsInfo.distance = obj.getString("distance");
            }
		} catch (JSONException e) {
			e.printStackTrace();
			newsInfo = null;
		}

		return newsInfo;
	}
}
