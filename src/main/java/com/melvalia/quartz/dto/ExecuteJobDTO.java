/*
 * Carries the fields needed to create or run a job from the client to the remote service, which is
 * why it is Serializable. QuartzBD passes it unchanged to both persistJob and executeJob and
 * prints it through toString when a call fails.
 */
package com.melvalia.quartz.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ExecuteJobDTO implements Serializable {

	/**
	 * Fixed so that client and server copies of this class stay compatible when serialized; change
	 * it only on both sides together.
	 */
	private static final long serialVersionUID = -6234448505692346531L;

	private BigDecimal appNum;

	private BigDecimal usrNum; // 所属的用户ID

	private String jobName; // 定时任务名称

	private String jobPath; // 定时任务执行路径

	private String jobDesc; // 定时任务描述

	private String jobSrcFile; // 处理前文件路径

	private String jobResultFile; // 处理后文件路径

	/**
	 * Serialized along with the DTO, so the concrete Map placed here must itself be serializable
	 * for a remote call to succeed.
	 */
	private Map<String,String> jobParams; // 定时任务参数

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

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobPath() {
		return jobPath;
	}

	public void setJobPath(String jobPath) {
		this.jobPath = jobPath;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getJobSrcFile() {
		return jobSrcFile;
	}

	public void setJobSrcFile(String jobSrcFile) {
		this.jobSrcFile = jobSrcFile;
	}

	public String getJobResultFile() {
		return jobResultFile;
	}

	public void setJobResultFile(String jobResultFile) {
		this.jobResultFile = jobResultFile;
	}

	public Map<String,String> getJobParams() {
		return jobParams;
	}

	public void setJobParams(Map<String,String> jobParams) {
		this.jobParams = jobParams;
	}

	/**
	 * Lists every field, including the whole parameter map, so exception messages built from it
	 * can get long.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("appNum", appNum).append("usrNum", usrNum).append(
						"jobName", jobName).append("jobPath", jobPath).append(
						"jobDesc", jobDesc).append("jobSrcFile", jobSrcFile)
				.append("jobResultFile", jobResultFile).append("jobParams",
						jobParams).toString();
	}
}
