/*
 * Holds a list of organization entries plus a total, both exposed as public fields with getters
 * only. The nested entries keep package-private fields behind plain getters and setters.
 */
package com.dradato.overseasstudy.bean;

import java.util.List;

public class ServiceOrganizationBean extends BaseBean{

	public List<Hits> hits;
	
	/**
	 * The count is kept as a String and the outer class has no setters, so callers fill it by
	 * assigning the public field and parse it themselves.
	 */
	public String total;
	
	public List<Hits> getHits() {
		return hits;
	}

	public String getTotal() {
		return total;
	}

	public static class Hits {
		
		String address;

		String headimgurl;

		String name;

		String summary;

		String website;

		public String getAddress() {
			return address;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public String getName() {
			return name;
		}

		public String getSummary() {
			return summary;
		}

		public String getWebsite() {
			return website;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setWebsite(String website) {
			this.website = website;
		}
	}
}
