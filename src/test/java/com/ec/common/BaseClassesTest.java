/*
 * JUnit 5 test that starts the Example configuration once for the whole class and checks, through
 * its two beans, message lookup, fallback to a default, injection before initialization, and
 * transaction commit and rollback. Every test shares one context and one in-memory database, so
 * row counts are checked against a value read at the start of the test.
 */
package com.ec.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

import com.ec.common.Example.GreetingManager;
import com.ec.common.Example.ItemService;

class BaseClassesTest {

	/**
	 * Opened in start and closed in stop, so all tests see the same beans and rows.
	 */
	static AnnotationConfigApplicationContext context;
	static GreetingManager manager;

	@BeforeAll
	static void start() {
		// Set before the context starts; a US "hello" message exists, so the "ni hao" expectations
		// check that lookups do not follow the JVM default locale.
		Locale.setDefault(Locale.US);
		context = new AnnotationConfigApplicationContext(Example.class);
		manager = context.getBean(GreetingManager.class);
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void getMessageResolvesInChinaLocaleAndThrowsOnUnknownCode() {
		assertEquals("ni hao, world", manager.message("greeting", "world"));
		// An unknown code must throw rather than fall back to the code itself.
		assertThrows(NoSuchMessageException.class, () -> manager.message("unknown"));
	}

	@Test
	void getMessageSafeFallsBackToDefaultOnlyForUnknownCode() {
		assertEquals("ni hao, x", manager.messageSafe("greeting", "default", "x"));
		// The default is used only here; for the known code above it is ignored.
		assertEquals("default", manager.messageSafe("unknown", "default"));
	}

	@Test
	void managerIsInjectedBeforeAfterPropertiesSet() {
		// A filled-in welcome shows the jdbc field and message source were already set when
		// afterPropertiesSet ran.
		assertEquals("ni hao, Spring", manager.welcome);
	}

	@Test
	void serviceTransactionCommitsAndRollsBack() {
		ItemService service = context.getBean(ItemService.class);
		assertSame(context.getBean(TransactionTemplate.class), service.getTransactionTemplate());
		// Read first because other tests may already have added rows to the shared table.
		int before = service.count();
		assertEquals(before + 1, service.add("kept", false));
		// The failing insert runs and is then rolled back, so the count must stay at before + 1.
		assertThrows(IllegalStateException.class, () -> service.add("dropped", true));
		assertEquals(before + 1, service.count());
	}
}
