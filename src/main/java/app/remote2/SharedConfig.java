/*
 * Carries a mutable name, with a volatile static slot for one shared instance.
 */
package app.remote2;

public final class SharedConfig {


	public static volatile SharedConfig instance;
	public String name;



}
