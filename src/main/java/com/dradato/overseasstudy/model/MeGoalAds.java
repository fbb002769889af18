/*
 * Public-field record of one advertisement: per-platform pictures and views for web, H5, iOS and
 * Android, per-platform target URLs and views, plus show time, width, order, type, status and two
 * time strings. Nothing here fills the fields; they start as null or 0 until assigned from
 * outside.
 */
package com.dradato.overseasstudy.model;

public class MeGoalAds {
    public int id;
    public String name;
    public String show_pic_web;
    public String show_pic_h5;
    public String show_uiview_h5;
    public String show_pic_ios;
    public String show_uiview_ios;
    public String show_pic_android;
    public String show_uiview_android;
    public int show_time;
    public String next_url_web;
    public String next_url_h5;
    public String next_url_ios;
    public String next_url_android;
    public String next_uiview_website;
    public String next_uiview_h5;
    public String next_uiview_ios;
    public String next_uiview_android;
    public int width;
    public int order;
    public String type;
    public int status;
    public String ctime;
    public String utime;

    @Override
    public String toString() {
        // Lists every field in declaration order; strings are wrapped in single quotes and numbers
        // are not, so an unset name prints as name='null' and an unset id as id=0.
        return "MeGoalAds{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", show_pic_web='" + show_pic_web + '\'' +
                ", show_pic_h5='" + show_pic_h5 + '\'' +
                ", show_uiview_h5='" + show_uiview_h5 + '\'' +
                ", show_pic_ios='" + show_pic_ios + '\'' +
                ", show_uiview_ios='" + show_uiview_ios + '\'' +
                ", show_pic_android='" + show_pic_android + '\'' +
                ", show_uiview_android='" + show_uiview_android + '\'' +
                ", show_time=" + show_time +
                ", next_url_web='" + next_url_web + '\'' +
                ", next_url_h5='" + next_url_h5 + '\'' +
                ", next_url_ios='" + next_url_ios + '\'' +
                ", next_url_android='" + next_url_android + '\'' +
                ", next_uiview_website='" + next_uiview_website + '\'' +
                ", next_uiview_h5='" + next_uiview_h5 + '\'' +
                ", next_uiview_ios='" + next_uiview_ios + '\'' +
                ", next_uiview_android='" + next_uiview_android + '\'' +
                ", width=" + width +
                ", order=" + order +
                ", type='" + type + '\'' +
                ", status=" + status +
                ", ctime='" + ctime + '\'' +
                ", utime='" + utime + '\'' +
                '}';
    }
}
