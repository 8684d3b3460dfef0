/*
 * Stateless bean that keeps job descriptions in PE_JOB through Spring JDBC and runs jobs at once
 * in the default Quartz scheduler. init must finish before any other call, because every query
 * goes through the template and the insert it builds from the injected data source. persistJob
 * adds a row and returns its generated JOB_NUM; updateJob and the two finders read and write rows
 * through bean property names; executeJob never touches the table.
 */
package com.melvalia.quartz.ejb3;

import com.melvalia.quartz.dto.ExecuteJobDTO;
import com.melvalia.quartz.dto.FindJobConditionDTO;
import com.melvalia.quartz.dto.FindJobResultDTO;
import com.melvalia.quartz.dto.PeJobDTO;
import com.melvalia.quartz.dto.UpdateJobDTO;
import com.melvalia.quartz.exceptions.QuartzException;

import java.math.BigDecimal;
import java.util.Collections;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.sql.DataSource;

import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

/**
 * Session bean behind QuartzSFRemote: stores jobs in the PE_JOB table and runs them in Quartz.
 */
@Stateless
public class QuartzSF implements QuartzSFRemote {

	/**
	 * Matches columns to properties ignoring case and underscores, so JOB_STATUS fills jobStatus;
	 * one instance serves every query.
	 */
	private static final RowMapper<PeJobDTO> JOB_MAPPER = BeanPropertyRowMapper
			.newInstance(PeJobDTO.class);

	@Resource(name = "quartzDS")
	private DataSource dataSource;

	private NamedParameterJdbcTemplate jdbcTemplate;

	private SimpleJdbcInsert jobInsert;

	/**
	 * Runs after quartzDS is injected; at construction dataSource is still null.
	 */
	@PostConstruct
	public void init() {
		jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// JOB_NUM is left to the database, and its value comes back from executeAndReturnKey.
		jobInsert = new SimpleJdbcInsert(dataSource).withTableName("PE_JOB")
				.usingGeneratedKeyColumns("JOB_NUM");
	}

	public BigDecimal persistJob(ExecuteJobDTO executeJobDTO) {
		// Every ExecuteJobDTO property whose name matches a PE_JOB column is inserted; the cast
		// requires the driver to report the key as a BigDecimal.
		return (BigDecimal) jobInsert
				.executeAndReturnKey(new BeanPropertySqlParameterSource(
						executeJobDTO));
	}

	public void executeJob(ExecuteJobDTO executeJobDTO) throws QuartzException {
		try {
			JobDataMap jobDataMap = new JobDataMap();
			// Caller parameters go in first, so the two fixed keys below overwrite any same-named
			// entries.
			if (executeJobDTO.getJobParams() != null) {
				jobDataMap.putAll(executeJobDTO.getJobParams());
			}
			jobDataMap.put("jobSrcFile", executeJobDTO.getJobSrcFile());
			jobDataMap.put("jobResultFile", executeJobDTO.getJobResultFile());
			// The default scheduler is shared by the whole JVM and is started on the first call
			// only.
			Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
			if (!scheduler.isStarted()) {
				scheduler.start();
			}
			// jobPath must name a loadable Job class (Class.forName fails otherwise); without
			// explicit keys Quartz generates unique job and trigger names, so repeated calls don't
			// collide, and the trigger fires once immediately.
			scheduler.scheduleJob(JobBuilder.newJob(
					Class.forName(executeJobDTO.getJobPath()).asSubclass(
							Job.class)).usingJobData(jobDataMap).build(),
					TriggerBuilder.newTrigger().startNow().build());
		} catch (Exception e) {
			// Every failure, including a missing class, is rethrown with the DTO text and the
			// original cause.
			throw new QuartzException("executeJob(executeJobDTO = "
					+ executeJobDTO + ") - Catch Exception", e);
		}
	}

	public void updateJob(UpdateJobDTO updateJobDTO) {
		// The affected-row count is discarded.
		jdbcTemplate.update(
				"UPDATE PE_JOB SET JOB_STATUS = :jobStatus WHERE JOB_NUM = :jobNum",
				new BeanPropertySqlParameterSource(updateJobDTO));
	}

	public PeJobDTO findJobByJobNum(BigDecimal jobNum) {
		// Spring throws EmptyResultDataAccessException when no row matches.
		return jdbcTemplate.queryForObject(
				"SELECT * FROM PE_JOB WHERE JOB_NUM = :jobNum", Collections
						.singletonMap("jobNum", jobNum), JOB_MAPPER);
	}

	public FindJobResultDTO findJobsByCondition(
			FindJobConditionDTO conditionDTO) {
		// WHERE 1 = 1 lets each optional filter start with AND; both queries share this clause, so
		// the total and the page see the same rows.
		StringBuilder where = new StringBuilder(" FROM PE_JOB WHERE 1 = 1");
		if (conditionDTO.getAppNum() != null) {
			where.append(" AND APP_NUM = :appNum");
		}
		if (conditionDTO.getUsrNum() != null) {
			where.append(" AND USR_NUM = :usrNum");
		}
		// Each query resolves only the names it uses, so the count query ignores start and
		// pageSize.
		BeanPropertySqlParameterSource params = new BeanPropertySqlParameterSource(
				conditionDTO);
		FindJobResultDTO resultDTO = new FindJobResultDTO();
		resultDTO.setTotalSize(jdbcTemplate.queryForObject("SELECT COUNT(*)"
				+ where, params, Integer.class));
		// Ordering by JOB_NUM keeps pages stable; with two matches and start 1, only the second is
		// returned.
		resultDTO.setPageList(jdbcTemplate.query("SELECT *" + where
				+ " ORDER BY JOB_NUM LIMIT :pageSize OFFSET :start", params,
				JOB_MAPPER));
		return resultDTO;
	}

}
