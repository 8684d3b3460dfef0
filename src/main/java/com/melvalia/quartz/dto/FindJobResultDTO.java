/*
 * Returns one result of findJobsByCondition as a count plus a list of job records, both sent back
 * over the remote call.
 */
package com.melvalia.quartz.dto;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class FindJobResultDTO implements Serializable{

	private static final long serialVersionUID = -2227937941150700825L;

	/**
	 * Set independently of pageList, so it can differ from the list's size; neither setter checks
	 * the other.
	 */
	private int totalSize;

	private List<PeJobDTO> pageList;

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public List<PeJobDTO> getPageList() {
		return pageList;
	}

	public void setPageList(List<PeJobDTO> pageList) {
		this.pageList = pageList;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("totalSize", totalSize).append("pageList", pageList)
				.toString();
	}

}
