/*
 * Holds one page of school search results as Gson fills it, with each hit typed as a ranking
 * school.
 */
package com.dradato.overseasstudy.bean;

import java.util.List;

/**
 * Answer of the school search: data.hits holds one page of schools.
 */
public class AllSchoolBean extends BaseBean {

	Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		List<RankingSchoolBean.RankingSchool> hits;

		public List<RankingSchoolBean.RankingSchool> getHits() {
			return hits;
		}
	}
}
