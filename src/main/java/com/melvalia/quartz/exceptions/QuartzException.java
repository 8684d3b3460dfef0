/*
 * Defines the checked exception declared by each remote method and each public QuartzBD method,
 * carrying a message and, optionally, a nested cause.
 */
package com.melvalia.quartz.exceptions;

import javax.ejb.ApplicationException;

import org.springframework.core.NestedCheckedException;

/**
 * 应用异常：抛出时容器回滚当前事务。
 */
@ApplicationException(rollback = true)
public class QuartzException extends NestedCheckedException {

	private static final long serialVersionUID = 5613439630219749617L;

	public QuartzException(String msg) {
		super(msg);
	}

	public QuartzException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
