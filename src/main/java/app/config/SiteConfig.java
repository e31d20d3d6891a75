/*
 * Holds one immutable site URL, plus a shared DEFAULT instance built from a fixed URL.
 */
package app.config;

public final class SiteConfig {


	public final String url;

    public SiteConfig(final String url) {
        this.url = url;
    }

    public SiteConfig(final String url, final String name) {
        this.url = url;
    }

    public static final SiteConfig DEFAULT = new SiteConfig("https://framatube.org", "FramaTube");

}
