/*
 * Holds a school's introduction text and a list of ranks, each with a name, a type and an integer
 * rank, inside a nested Data object.
 */
package com.dradato.overseasstudy.model;

import com.dradato.overseasstudy.bean.BaseBean;

import java.util.List;

public class SchoolIntroduce extends BaseBean {
    public Data data;

    public static class Data {
        public String introduce;
        public List<Rank> ranks;
    }

    public static class Rank {
        public String rank_name;
        public String rank_type;
        public int rank;
    }
}
