/*
 * Parameter bean for QuartzSF.updateJob, whose UPDATE statement reads :jobNum and :jobStatus from
 * these property names.
 */
package com.melvalia.quartz.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Which stored job to change, and its new status.
 */
public class UpdateJobDTO implements Serializable {

	private static final long serialVersionUID = -3902167794535281094L;

	/**
	 * Selects the row by JOB_NUM; a number that matches no row updates nothing and raises no
	 * error.
	 */
	private BigDecimal jobNum; // 定时任务编号

	/**
	 * Written into JOB_STATUS as given, so null stores SQL NULL.
	 */
	private String jobStatus; // 定时任务状态

	public BigDecimal getJobNum() {
		return jobNum;
	}

	public void setJobNum(BigDecimal jobNum) {
		this.jobNum = jobNum;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("jobNum", jobNum).append("jobStatus", jobStatus)
				.toString();
	}
}
