/*
 * Callback for a loaded school detail, which an implementer may also call itself when the detail
 * came first.
 */
package com.dradato.overseasstudy.listener;

import com.dradato.overseasstudy.model.SchoolDetailInfo;

/**
 * Told by SchoolDetailActivity when the school's detail has loaded.
 */
public interface SchoolDataListener {

	void onSchoolDetailLoaded(SchoolDetailInfo detailInfo);
}
