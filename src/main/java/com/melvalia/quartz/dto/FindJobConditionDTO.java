/*
 * Carries the optional owner filters and the paging window for QuartzSF.findJobsByCondition, which
 * binds its properties by name to :appNum, :usrNum, :start and :pageSize in both its count query
 * and its page query.
 */
package com.melvalia.quartz.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A page of stored jobs to find. appNum and usrNum left null match any.
 */
public class FindJobConditionDTO implements Serializable {

	private static final long serialVersionUID = 7180923874565093517L;

	private BigDecimal appNum;

	private BigDecimal usrNum; // 所属的用户ID

	/**
	 * Bound to OFFSET over rows ordered by JOB_NUM; for example start 1 with pageSize 5 skips the
	 * first match and returns up to five more.
	 */
	private int start; // 页的第一行，从0开始

	/**
	 * Bound to LIMIT; if never set it stays 0 and is bound as LIMIT 0.
	 */
	private int pageSize; // 每页行数

	public BigDecimal getAppNum() {
		return appNum;
	}

	public void setAppNum(BigDecimal appNum) {
		this.appNum = appNum;
	}

	public BigDecimal getUsrNum() {
		return usrNum;
	}

	public void setUsrNum(BigDecimal usrNum) {
		this.usrNum = usrNum;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("appNum", appNum).append("usrNum", usrNum).append(
						"start", start).append("pageSize", pageSize)
				.toString();
	}
}
