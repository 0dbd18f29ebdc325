/*
 * Keeps the Spring context that Spring hands this component, so static callers can fetch beans by
 * type.
 */
package cicada.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * spring bean工厂
 */
@Component
public class BeanFactory implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	/**
	 * Throws a null pointer exception if called before Spring has set the context.
	 */
	public static Object getBeanByType(Class<?> type) {
		return context.getBean(type);
	}

}
