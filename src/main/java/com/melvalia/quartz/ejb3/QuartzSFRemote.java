/*
 * Declares the remote business interface that QuartzBD looks up in its Spring context, with one
 * method for each public delegate method and identical signatures.
 */
package com.melvalia.quartz.ejb3;

import com.melvalia.quartz.dto.ExecuteJobDTO;
import com.melvalia.quartz.dto.FindJobConditionDTO;
import com.melvalia.quartz.dto.FindJobResultDTO;
import com.melvalia.quartz.dto.PeJobDTO;
import com.melvalia.quartz.dto.UpdateJobDTO;
import com.melvalia.quartz.exceptions.QuartzException;

import java.math.BigDecimal;

import javax.ejb.Remote;

@Remote
public interface QuartzSFRemote {

	/**
	 * Unlike executeJob, this returns a value, which QuartzBD hands back to its caller unchanged.
	 */
	BigDecimal persistJob(ExecuteJobDTO executeJobDTO) throws QuartzException;

	void executeJob(ExecuteJobDTO executeJobDTO) throws QuartzException;

	void updateJob(UpdateJobDTO updateJobDTO) throws QuartzException;

	PeJobDTO findJobByJobNum(BigDecimal jobNum) throws QuartzException;

	FindJobResultDTO findJobsByCondition(FindJobConditionDTO conditionDTO)
			throws QuartzException;

}
