/*
 * Spring Java configuration that builds the whole context for the tests and for main: a static
 * message source, an in-memory H2 database with JDBC and transaction templates over it, and one
 * subclass each of BaseManager and BaseService. GreetingManager creates the item table during its
 * startup and resolves messages. ItemService inserts and counts rows in that table, so its methods
 * depend on the context having finished refreshing.
 */
package com.ec.common;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabase;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.support.TransactionTemplate;

import com.ec.common.manger.BaseManager;
import com.ec.common.service.BaseService;

/**
 * A caller's Spring context: the beans the base classes need, and one subclass of each.
 */
@Configuration
public class Example {

	@Bean
	public MessageSource messageSource() {
		StaticMessageSource source = new StaticMessageSource();
		// MessageFormat fills {0} from the arguments, so "world" gives "ni hao, world".
		source.addMessage("greeting", Locale.CHINA, "ni hao, {0}");
		source.addMessage("greeting", Locale.US, "hello, {0}");
		return source;
	}

	@Bean
	public EmbeddedDatabase dataSource() {
		// Starts empty with no schema script; the item table comes from
		// GreetingManager.afterPropertiesSet.
		return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).build();
	}

	@Bean
	public JdbcTemplate jdbcTemplate(EmbeddedDatabase dataSource) {
		return new JdbcTemplate(dataSource);
	}

	@Bean
	public TransactionTemplate transactionTemplate(EmbeddedDatabase dataSource) {
		// Uses the same data source as the JdbcTemplate, so JdbcTemplate calls made inside its
		// callbacks join the transaction and roll back with it.
		return new TransactionTemplate(new DataSourceTransactionManager(dataSource));
	}

	@Bean
	public GreetingManager greetingManager() {
		return new GreetingManager();
	}

	@Bean
	public ItemService itemService() {
		return new ItemService();
	}

	public static class GreetingManager extends BaseManager {

		@Autowired
		private JdbcTemplate jdbc;

		/**
		 * Set once in afterPropertiesSet; the test reads it directly.
		 */
		String welcome;

		@Override
		public void afterPropertiesSet() {
			// The inherited transactionTemplate and the injected jdbc must both be set here; the
			// table must exist before any ItemService call.
			transactionTemplate.executeWithoutResult(status -> jdbc.execute("create table item(name varchar(20))"));
			welcome = getMessage("greeting", "Spring");
		}

		public String message(String code, String... args) {
			return getMessage(code, args);
		}

		public String messageSafe(String code, String defaultValue, String... args) {
			return getMessageSafe(code, defaultValue, args);
		}
	}

	public static class ItemService extends BaseService {

		@Autowired
		private JdbcTemplate jdbc;

		/**
		 * Inserts the item in a transaction and returns the row count; fail rolls it back.
		 */
		public int add(String name, boolean fail) {
			// A runtime exception from the callback rolls back and propagates. With 2 rows,
			// add("x", false) returns 3; add("y", true) inserts, throws, and leaves 2 rows.
			return transactionTemplate.execute(status -> {
				jdbc.update("insert into item(name) values (?)", name);
				if (fail) {
					throw new IllegalStateException("rolled back: " + name);
				}
				// Runs inside the same transaction, so the count includes the uncommitted insert.
				return count();
			});
		}

		public int count() {
			// The Integer result is unboxed into the int return value.
			return jdbc.queryForObject("select count(*) from item", Integer.class);
		}
	}

	public static void main(String[] args) {
		// Try-with-resources closes the context, and with it the beans, after the three prints.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class)) {
			GreetingManager manager = context.getBean(GreetingManager.class);
			System.out.println(manager.message("greeting", "world"));
			// The code is unknown, so the default text is printed.
			System.out.println(manager.messageSafe("unknown", "default message"));
			// Prints 1 on the fresh, empty table.
			System.out.println("items after insert: " + context.getBean(ItemService.class).add("first", false));
		}
	}
}
