/*
 * Abstract base for service classes that gives each subclass a logger named after its concrete
 * class and a TransactionTemplate.
 */
package com.ec.common.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

public abstract class BaseService {
	

	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * Stays null until Spring calls the annotated setter below.
	 */
	protected TransactionTemplate transactionTemplate;

	/**
	 * @return the transactionTemplate
	 */
	public TransactionTemplate getTransactionTemplate() {
		return transactionTemplate;
	}

	/**
	 * @param transactionTemplate
	 *            the transactionTemplate to set
	 */
	@Autowired
	public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
		this.transactionTemplate = transactionTemplate;
	}

}
