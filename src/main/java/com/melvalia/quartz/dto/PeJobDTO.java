/*
 * Row shape that BeanPropertyRowMapper fills from PE_JOB: the inherited ExecuteJobDTO properties
 * plus the generated key and the status.
 */
package com.melvalia.quartz.dto;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A stored job: one row of the PE_JOB table.
 */
public class PeJobDTO extends ExecuteJobDTO {

	private static final long serialVersionUID = 4417202535610128461L;

	private BigDecimal jobNum; // 定时任务编号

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
		// appendSuper keeps only the text between the brackets of ExecuteJobDTO's string, so the
		// result reads PeJobDTO[parent fields,jobNum=…,jobStatus=…], the form the test rebuilds.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.appendSuper(super.toString()).append("jobNum", jobNum)
				.append("jobStatus", jobStatus).toString();
	}
}
