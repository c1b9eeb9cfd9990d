/*
 * Abstract base for manager beans: Spring injects a MessageSource and a TransactionTemplate, then
 * calls afterPropertiesSet, which does nothing here so subclasses can override it for their own
 * setup. Messages always resolve in the Chinese locale.
 */
package com.ec.common.manger;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * @Description 系统所有的Manager的基类
 *              <p>
 *              支持抽象的Lazy初始化机制<br>
 *              内部提供了查询MessageSource的方法，在Manger可以根据需要使用
 *              </p>
 * 
 */
public abstract class BaseManager implements InitializingBean {

	
	/**
	 * Named after getClass(), so entries show the concrete subclass rather than BaseManager.
	 */
	protected Log log = LogFactory.getLog(getClass());

	@Autowired
	private MessageSource messageSource;

	@Autowired
	protected TransactionTemplate transactionTemplate;

	/**
	 * @Description 子类覆盖以实现应用系统的Lazy初始化
	 * 
	 */
	@Override
	public void afterPropertiesSet() throws Exception {

	}

	/**
	 * A code with no message lets the lookup exception reach the caller.
	 */
	protected String getMessage(String code, String... args) {
		return messageSource.getMessage(code, args, Locale.CHINA);
	}

	protected String getMessageSafe(String code, String defaultValue,
			String... args) {
		// Returned unchanged when the lookup throws, e.g. an undefined code with default "n/a"
		// yields "n/a" after a warning is logged.
		String ret = defaultValue;
		try {
			ret = messageSource.getMessage(code, args, Locale.CHINA);
		} catch (Exception e) {
			this.log.warn("message not find code is:" + code);
		}
		return ret;
	}

}
