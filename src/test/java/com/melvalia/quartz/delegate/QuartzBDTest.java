/*
 * Tests QuartzBD end to end against the real table and scheduler: stored jobs read back unchanged,
 * status updates touch one row, filtered counts and pages, asynchronous execution of a job class,
 * and failures surfacing as QuartzException. Rows stay in the table after each test, so assertions
 * rest on the keys each test gets back from persistJob.
 */
package com.melvalia.quartz.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvalia.quartz.dto.ExecuteJobDTO;
import com.melvalia.quartz.dto.FindJobConditionDTO;
import com.melvalia.quartz.dto.FindJobResultDTO;
import com.melvalia.quartz.dto.PeJobDTO;
import com.melvalia.quartz.dto.UpdateJobDTO;
import com.melvalia.quartz.exceptions.QuartzException;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class QuartzBDTest {

	private final QuartzBD quartzBD = QuartzBD.getInstance();

	/** The caller's own job: writes its source file and greeting to its result file. */
	public static class WriteJob implements Job {

		/**
		 * Quartz creates this class by name, so it must be public, static and have a no-argument
		 * constructor; with no trigger data, the merged map holds exactly what executeJob put in.
		 */
		public void execute(JobExecutionContext context)
				throws JobExecutionException {
			JobDataMap data = context.getMergedJobDataMap();
			try {
				// For the source file in.txt and the greeting hello, this writes "in.txt hello".
				Files.write(Paths.get(data.getString("jobResultFile")), (data
						.getString("jobSrcFile") + " " + data.getString("greeting"))
						.getBytes());
			} catch (IOException e) {
				// Reports the failure to Quartz; the waiting test then times out and fails on an
				// empty file.
				throw new JobExecutionException(e);
			}
		}
	}

	/**
	 * usrNum 2 gives the name job2; the source and result files stay unset.
	 */
	private static ExecuteJobDTO job(int appNum, int usrNum, String jobPath) {
		ExecuteJobDTO executeJobDTO = new ExecuteJobDTO();
		executeJobDTO.setAppNum(BigDecimal.valueOf(appNum));
		executeJobDTO.setUsrNum(BigDecimal.valueOf(usrNum));
		executeJobDTO.setJobName("job" + usrNum);
		executeJobDTO.setJobPath(jobPath);
		executeJobDTO.setJobParams(Collections.singletonMap("greeting", "hello"));
		return executeJobDTO;
	}

	@Test
	public void persistedJobIsFoundByItsNumber() throws QuartzException {
		ExecuteJobDTO executeJobDTO = job(1, 2, WriteJob.class.getName());
		executeJobDTO.setJobSrcFile("in.txt");
		BigDecimal jobNum = quartzBD.persistJob(executeJobDTO);

		PeJobDTO found = quartzBD.findJobByJobNum(jobNum);
		// Rebuilds the expected text from the input: swap the class prefix, then add the generated
		// key and the status, which persistJob never sets.
		assertEquals(executeJobDTO.toString().replace("ExecuteJobDTO[",
				"PeJobDTO[").replace("]", ",jobNum=" + jobNum
				+ ",jobStatus=<null>]"), found.toString());
	}

	@Test
	public void updateSetsTheStatusOfThatJobOnly() throws QuartzException {
		BigDecimal jobNum = quartzBD.persistJob(job(1, 2, "a.Job"));
		// An identical second row shows the WHERE clause confines the update to one job.
		BigDecimal otherNum = quartzBD.persistJob(job(1, 2, "a.Job"));
		UpdateJobDTO updateJobDTO = new UpdateJobDTO();
		updateJobDTO.setJobNum(jobNum);
		updateJobDTO.setJobStatus("DONE");
		quartzBD.updateJob(updateJobDTO);

		assertEquals("DONE", quartzBD.findJobByJobNum(jobNum).getJobStatus());
		assertEquals(null, quartzBD.findJobByJobNum(otherNum).getJobStatus());
	}

	@Test
	public void findByConditionFiltersAndPages() throws QuartzException {
		// Of the four rows, only the first and third match app 77 and user 1.
		BigDecimal first = quartzBD.persistJob(job(77, 1, "a.Job"));
		quartzBD.persistJob(job(78, 1, "a.Job"));
		quartzBD.persistJob(job(77, 2, "a.Job"));
		BigDecimal third = quartzBD.persistJob(job(77, 1, "a.Job"));
		FindJobConditionDTO conditionDTO = new FindJobConditionDTO();
		conditionDTO.setAppNum(BigDecimal.valueOf(77));
		conditionDTO.setUsrNum(BigDecimal.ONE);
		// Skipping one of the two matches leaves a single row, fewer than the page size of 5.
		conditionDTO.setStart(1);
		conditionDTO.setPageSize(5);

		FindJobResultDTO resultDTO = quartzBD.findJobsByCondition(conditionDTO);
		assertEquals(2, resultDTO.getTotalSize());
		assertEquals(1, resultDTO.getPageList().size());
		assertEquals(third, resultDTO.getPageList().get(0).getJobNum());

		// Without the user filter, three rows of app 77 match; a one-row page at offset 0 holds
		// the lowest key, which the test expects to be the first insert.
		conditionDTO.setUsrNum(null);
		conditionDTO.setStart(0);
		conditionDTO.setPageSize(1);
		resultDTO = quartzBD.findJobsByCondition(conditionDTO);
		assertEquals(3, resultDTO.getTotalSize());
		assertEquals(first, resultDTO.getPageList().get(0).getJobNum());
	}

	@Test
	public void executedJobRunsWithItsData() throws Exception {
		File resultFile = File.createTempFile("quartz", ".txt");
		// Deleting the reserved temp file keeps its length at 0 until the job writes it.
		resultFile.delete();
		ExecuteJobDTO executeJobDTO = job(1, 2, WriteJob.class.getName());
		executeJobDTO.setJobSrcFile("in.txt");
		executeJobDTO.setJobResultFile(resultFile.getPath());
		quartzBD.executeJob(executeJobDTO);

		// The job runs on a scheduler thread, so this polls for up to 100 × 100 ms.
		for (int i = 0; i < 100 && resultFile.length() == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("in.txt hello", new String(Files.readAllBytes(resultFile
				.toPath())));
		resultFile.delete();
	}

	@Test
	public void failuresReachTheCallerAsQuartzException() {
		try {
			quartzBD.findJobByJobNum(BigDecimal.valueOf(-1));
			// AssertionError is not a QuartzException, so it escapes the catch and fails the test.
			throw new AssertionError("unknown job number was found");
		} catch (QuartzException e) {
			assertTrue(e.getMessage().startsWith("findJobByJobNum(jobNum = -1)"));
		}
		try {
			quartzBD.executeJob(job(1, 2, "no.such.Job"));
			throw new AssertionError("unknown job class was run");
		} catch (QuartzException e) {
			// The expected cause is the ClassNotFoundException raised by Class.forName inside
			// executeJob.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}

}
