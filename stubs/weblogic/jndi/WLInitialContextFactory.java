/*
 * Stand-in for WebLogic's JNDI, written from this program's callers; WebLogic itself can't be had
 * here. It is compiled for the tests and the example only, not into the program's jar. Every
 * context it gives, whatever PROVIDER_URL and credentials, reads and binds one name-to-object tree
 * in this JVM, as a server's own tree would; Spring's SimpleNamingContext does the naming work.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.springframework.mock.jndi.SimpleNamingContext;

public class WLInitialContextFactory implements InitialContextFactory {

	private static final Hashtable<String, Object> TREE = new Hashtable<String, Object>();

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return new SimpleNamingContext("", TREE, null);
	}

}
