/*
 * Gives callers one shared access point to a remote job service. A single instance is built when
 * the class loads and reads a Spring XML file from the classpath. Each public method then asks
 * that context for the remote bean, forwards the call and turns failures into QuartzException. Job
 * creation, execution, update and lookup by number or by condition all follow this same pattern.
 * The context is asked for the bean again on every call.
 */
package com.melvalia.quartz.delegate;

import com.melvalia.quartz.dto.ExecuteJobDTO;
import com.melvalia.quartz.dto.FindJobConditionDTO;
import com.melvalia.quartz.dto.FindJobResultDTO;
import com.melvalia.quartz.dto.PeJobDTO;
import com.melvalia.quartz.dto.UpdateJobDTO;
import com.melvalia.quartz.ejb3.QuartzSFRemote;
import com.melvalia.quartz.exceptions.QuartzException;

import java.math.BigDecimal;

import javax.ejb.EJBException;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class QuartzBD {

	/**
	 * Created eagerly in the static initializer, so a missing or invalid config file shows up as a
	 * class initialization error on first use rather than as a QuartzException.
	 */
	private static final QuartzBD instance = new QuartzBD(
			"QuartzBD_Config.xml");
	private ClassPathXmlApplicationContext context;

	private QuartzBD(String configFile) {
		this.context = new ClassPathXmlApplicationContext(configFile);
	}

	public static QuartzBD getInstance() {
		return instance;
	}

	public BigDecimal persistJob(ExecuteJobDTO executeJobDTO)
			throws QuartzException {
		try {
			return getQuartzSFRemote().persistJob(executeJobDTO);
		} catch (EJBException e) {
			throw new QuartzException("persistJob(executeJobDTO = "
					+ executeJobDTO + ") - Catch EJBException", e
					.getCausedByException());
		}
	}

	public void executeJob(ExecuteJobDTO executeJobDTO) throws QuartzException {
		try {
			getQuartzSFRemote().executeJob(executeJobDTO);
		} catch (EJBException e) {
			throw new QuartzException("executeJob(executeJobDTO = "
					+ executeJobDTO + ") - Catch EJBException", e
					.getCausedByException());
		}
	}

	public void updateJob(UpdateJobDTO updateJobDTO) throws QuartzException {
		try {
			getQuartzSFRemote().updateJob(updateJobDTO);
		} catch (EJBException e) {
			throw new QuartzException("updateJob(updateJobDTO = "
					+ updateJobDTO + ") - Catch EJBException", e
					.getCausedByException());
		}
	}

	public PeJobDTO findJobByJobNum(BigDecimal jobNum) throws QuartzException {
		try {
			return getQuartzSFRemote().findJobByJobNum(jobNum);
		} catch (EJBException e) {
			throw new QuartzException("findJobByJobNum(jobNum = " + jobNum
					+ ") - Catch EJBException", e.getCausedByException());
		}
	}

	public FindJobResultDTO findJobsByCondition(
			FindJobConditionDTO conditionDTO) throws QuartzException {
		try {
			return getQuartzSFRemote().findJobsByCondition(conditionDTO);
		} catch (EJBException e) {
			throw new QuartzException(
					"findJobsByCondition(conditionDTO = " + conditionDTO
							+ ") - Catch EJBException", e
							.getCausedByException());
		}
	}

	/**
	 * Any lookup failure, including a wrong bean type at the cast, becomes a QuartzException,
	 * which the public methods do not catch and so pass on as is.
	 */
	private QuartzSFRemote getQuartzSFRemote() throws QuartzException {
		try {
			return (QuartzSFRemote) context.getBean("quartzSFRemote");
		} catch (Exception e) {
			throw new QuartzException(
					"getQuartzSFRemote() - Catch Exception", e);
		}
	}

}
